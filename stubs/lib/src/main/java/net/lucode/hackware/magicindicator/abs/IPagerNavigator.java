package net.lucode.hackware.magicindicator.abs;

/** Stand-in for MagicIndicator (not on Maven Central): what a MagicIndicator hands the pager's events to. */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

// Stand-in for MagicIndicator (not on Maven Central): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Stand-in for MagicIndicator (not on Maven Central): gives a CommonNavigator its titles and indicator. */
public abstract class CommonNavigatorAdapter {

    private Runnable mObserver;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /** Rebuilds the navigator showing this adapter. */
    public final void notifyDataSetChanged() {
        if (mObserver != null) {
            mObserver.run();
        }
    }

    public final void setObserver(Runnable observer) {
        mObserver = observer;
    }
}

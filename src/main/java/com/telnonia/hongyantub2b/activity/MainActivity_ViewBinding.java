/*
 * Binds views from the main activity's layout into MainActivity's fields and routes clicks on six
 * tab containers (guide, home, classify, brand, shop car, my) to the activity's single
 * onViewClicked method. The constructor looks up every view by resource id and casts it to its
 * field type, then installs a debounced click listener on each container and remembers that
 * container. unbind reverses all of this: it nulls the fields, detaches the listeners and then
 * lets the base binding clean up. It is a one-shot cycle, because a second unbind throws.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity_ViewBinding;
import com.telnonia.hongyantub2b.custom.CustomScrollViewPager;

public class MainActivity_ViewBinding extends HYTBaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Each container is kept so unbind can remove its listener without looking the view up again.
   */
  private View guideClickView;

  private View homeClickView;

  private View classifyClickView;

  private View brandClickView;

  private View shopCarClickView;

  private View myClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity) {
    // Uses the window's decor view as the search root, so the ids are resolved across the
    // activity's whole view hierarchy.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The base binding binds its own fields before this class binds MainActivity's.
    super(target, source);

    this.target = target;

    View view;
    // The description string only appears in the failure raised when the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.rl_guide, "field 'mRlGuide' and method 'onViewClicked'");
    // Checks that the found view is a RelativeLayout before it is stored in the field.
    target.mRlGuide = Utils.castView(view, R.id.rl_guide, "field 'mRlGuide'", RelativeLayout.class);
    guideClickView = view;
    // The debouncing listener swallows rapid repeat taps, so the activity does not react twice to
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six containers call the same method, which therefore has to tell them apart by
        // clickedView.
        target.onViewClicked(clickedView);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'viewPager'", CustomScrollViewPager.class);
    target.mIvHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mIvHome'", ImageView.class);
    target.mTvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mTvHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_home, "field 'mRlHome' and method 'onViewClicked'");
    target.mRlHome = Utils.castView(view, R.id.rl_home, "field 'mRlHome'", RelativeLayout.class);
    homeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvClassify = Utils.findRequiredViewAsType(source, R.id.iv_classify, "field 'mIvClassify'", ImageView.class);
    target.mTvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'mTvClassify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_classify, "field 'mRlClassify' and method 'onViewClicked'");
    target.mRlClassify = Utils.castView(view, R.id.rl_classify, "field 'mRlClassify'", RelativeLayout.class);
    classifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The brand icon field is looked up by the iv_quotation id, not a brand id, so a change to
    // that id in the layout must be matched here.
    target.mIvBrand = Utils.findRequiredViewAsType(source, R.id.iv_quotation, "field 'mIvBrand'", ImageView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_brand, "field 'mRlBrand' and method 'onViewClicked'");
    target.mRlBrand = Utils.castView(view, R.id.rl_brand, "field 'mRlBrand'", RelativeLayout.class);
    brandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvShopCar = Utils.findRequiredViewAsType(source, R.id.iv_shop_car, "field 'mIvShopCar'", ImageView.class);
    target.mTvShopCarNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_car_num, "field 'mTvShopCarNum'", TextView.class);
    target.mTvShopCar = Utils.findRequiredViewAsType(source, R.id.tv_shop_car, "field 'mTvShopCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shop_car, "field 'mRlShopCar' and method 'onViewClicked'");
    target.mRlShopCar = Utils.castView(view, R.id.rl_shop_car, "field 'mRlShopCar'", RelativeLayout.class);
    shopCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'mIvMy'", ImageView.class);
    target.mTvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'mTvMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my, "field 'mRlMy' and method 'onViewClicked'");
    target.mRlMy = Utils.castView(view, R.id.rl_my, "field 'mRlMy'", RelativeLayout.class);
    myClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for the clearing below after the field is nulled.
    MainActivity target = this.target;
    // A repeated unbind fails fast instead of working on a null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlGuide = null;
    target.viewPager = null;
    target.mIvHome = null;
    target.mTvHome = null;
    target.mRlHome = null;
    target.mIvClassify = null;
    target.mTvClassify = null;
    target.mRlClassify = null;
    target.mIvBrand = null;
    target.mTvBrand = null;
    target.mRlBrand = null;
    target.mIvShopCar = null;
    target.mTvShopCarNum = null;
    target.mTvShopCar = null;
    target.mRlShopCar = null;
    target.mIvMy = null;
    target.mTvMy = null;
    target.mRlMy = null;

    // Detaching each listener drops its reference to the activity, because the anonymous listeners
    // capture target.
    guideClickView.setOnClickListener(null);
    guideClickView = null;
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    classifyClickView.setOnClickListener(null);
    classifyClickView = null;
    brandClickView.setOnClickListener(null);
    brandClickView = null;
    shopCarClickView.setOnClickListener(null);
    shopCarClickView = null;
    myClickView.setOnClickListener(null);
    myClickView = null;

    // The base binding is cleared last, after this class has released everything it bound.
    super.unbind();
  }
}

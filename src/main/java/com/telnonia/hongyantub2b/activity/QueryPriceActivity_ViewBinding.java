/*
 * Binds QueryPriceActivity's annotated fields to their views with ButterKnife and forwards clicks
 * to onViewClicked. The constructor looks up each required view by id in the source view (the
 * window's decor view by default) and casts it to the field's type. The five clickable views get a
 * debouncing listener and are also kept here, so unbind can detach their listeners. unbind clears
 * the activity's fields and these references, then calls the parent unbind; calling it a second
 * time throws.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity_ViewBinding;

public class QueryPriceActivity_ViewBinding extends HYTBaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private QueryPriceActivity target;

  /**
   * This and the other view fields below hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View viewIbBack;

  private View viewDangerGoods;

  private View viewLoadingPlace;

  private View viewDischargePlace;

  private View viewSearch;

  @UiThread
  public QueryPriceActivity_ViewBinding(QueryPriceActivity target) {
    // Defaults the lookup root to the activity's decor view, so every bound id must exist in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryPriceActivity_ViewBinding(final QueryPriceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups fail with the quoted field description when the id is absent or the view
    // has the wrong type.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    viewIbBack = view;
    // DebouncingOnClickListener passes on a click only through doClick, which hands the clicked
    // view to onViewClicked to branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mIvFreight = Utils.findRequiredViewAsType(source, R.id.iv_freight, "field 'mIvFreight'", ImageView.class);
    target.mIvLogistics = Utils.findRequiredViewAsType(source, R.id.iv_logistics, "field 'mIvLogistics'", ImageView.class);
    target.mRlFindLogistics = Utils.findRequiredViewAsType(source, R.id.rl_find_logistics, "field 'mRlFindLogistics'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loading_place, "field 'mRlLoadingPlace' and method 'onViewClicked'");
    target.mRlLoadingPlace = Utils.castView(view, R.id.rl_loading_place, "field 'mRlLoadingPlace'", RelativeLayout.class);
    viewLoadingPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_discharge_place, "field 'mRlDischargePlace' and method 'onViewClicked'");
    target.mRlDischargePlace = Utils.castView(view, R.id.rl_discharge_place, "field 'mRlDischargePlace'", RelativeLayout.class);
    viewDischargePlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The weight field and the danger icon get no click listener here; the danger toggle is
    // handled through its row, rl_danger_goods.
    target.mGoodWeight = Utils.findRequiredViewAsType(source, R.id.et_good_weight, "field 'mGoodWeight'", EditText.class);
    target.mIvIsDanger = Utils.findRequiredViewAsType(source, R.id.iv_is_danger, "field 'mIvIsDanger'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_danger_goods, "field 'mRlDangerGoods' and method 'onViewClicked'");
    target.mRlDangerGoods = Utils.castView(view, R.id.rl_danger_goods, "field 'mRlDangerGoods'", RelativeLayout.class);
    viewDangerGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'mTvCompanyAddress'", TextView.class);
    target.mTvDisCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_dis_company_name, "field 'mTvDisCompanyName'", TextView.class);
    target.mTvDisCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_dis_company_address, "field 'mTvDisCompanyAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    QueryPriceActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRootView = null;
    target.mIbBack = null;
    target.mIvBanner = null;
    target.mIvFreight = null;
    target.mIvLogistics = null;
    target.mRlFindLogistics = null;
    target.mRlLoadingPlace = null;
    target.mRlDischargePlace = null;
    target.mGoodWeight = null;
    target.mIvIsDanger = null;
    target.mRlDangerGoods = null;
    target.mTvSearch = null;
    target.mTvCompanyName = null;
    target.mTvCompanyAddress = null;
    target.mTvDisCompanyName = null;
    target.mTvDisCompanyAddress = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewLoadingPlace.setOnClickListener(null);
    viewLoadingPlace = null;
    viewDischargePlace.setOnClickListener(null);
    viewDischargePlace = null;
    viewDangerGoods.setOnClickListener(null);
    viewDangerGoods = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    // The parent unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}

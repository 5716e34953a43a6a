/*
 * Connects BaiDuMapActivity's view fields to views found in a given root and sends clicks on the
 * back, city and confirm views to onViewClicked. The constructor looks up each required view by id
 * and type and keeps the three clickable views so unbind can detach their listeners later. unbind
 * clears the fields and listeners once; a second call throws.
 */
package com.telnonia.hongyantub2b.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.telnonia.hongyantub2b.R;

public class BaiDuMapActivity_ViewBinding implements Unbinder {
  private BaiDuMapActivity target;

  private View rlBackView;

  private View tvLocalCityView;

  private View tvCompeteleView;

  @UiThread
  public BaiDuMapActivity_ViewBinding(BaiDuMapActivity target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaiDuMapActivity_ViewBinding(final BaiDuMapActivity target, View source) {
    this.target = target;

    View view;
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    // The view is fetched untyped first because it serves both as a field and as a click target,
    // then cast to its field type.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSearchPlace = Utils.findRequiredViewAsType(source, R.id.et_search_place, "field 'mEtSearchPlace'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_local_city, "field 'mTvLocalCity' and method 'onViewClicked'");
    target.mTvLocalCity = Utils.castView(view, R.id.tv_local_city, "field 'mTvLocalCity'", TextView.class);
    tvLocalCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBaiduMap = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'mBaiduMap'", MapView.class);
    target.mRvCommonAddress = Utils.findRequiredViewAsType(source, R.id.rv_common_address, "field 'mRvCommonAddress'", RecyclerView.class);
    target.mRlSearchView = Utils.findRequiredViewAsType(source, R.id.rl_search_view, "field 'mRlSearchView'", LinearLayout.class);
    target.ll_nothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'll_nothing'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_competele, "field 'mTvCompetele' and method 'onViewClicked'");
    target.mTvCompetele = Utils.castView(view, R.id.tv_competele, "field 'mTvCompetele'", TextView.class);
    tvCompeteleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiDuMapActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later call hit the check above.
    this.target = null;

    target.rlRootView = null;
    target.mRlBack = null;
    target.mEtSearchPlace = null;
    target.mTvLocalCity = null;
    target.mBaiduMap = null;
    target.mRvCommonAddress = null;
    target.mRlSearchView = null;
    target.ll_nothing = null;
    target.mTvCompetele = null;

    // Listeners are removed from the kept views so the clicks no longer reach the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvLocalCityView.setOnClickListener(null);
    tvLocalCityView = null;
    tvCompeteleView.setOnClickListener(null);
    tvCompeteleView = null;
  }
}

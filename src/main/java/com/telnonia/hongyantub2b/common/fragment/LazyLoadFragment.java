/*
 * Delays a subclass's data load until the fragment both has a view and has been marked visible
 * through setUserVisibleHint. Whichever of onCreateView and setUserVisibleHint completes that pair
 * second calls lazyLoad. onDestroyView resets both flags, tears down the loading dialog and then
 * calls clearViews. Its loading dialog and status bar helpers work the same way as in
 * HYTBaseFragment.
 */
package com.telnonia.hongyantub2b.common.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.util.ToastUtils;

public abstract class LazyLoadFragment extends Fragment {
    protected boolean userVisible;
    protected boolean viewCreated;

    private Dialog loadingDialog;
    private ImageView loadingImage;
    private Animation loadingAnimation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView();
        viewCreated = true;
        // Covers a visible hint that arrived before the view existed.
        if(this.userVisible) {
            lazyLoad();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Clearing userVisible means a recreated view waits for a new visible hint before loading
        // again.
        userVisible = false;
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
            loadingAnimation = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        clearViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.userVisible = isVisibleToUser;
        // Every hint of true with a view present calls lazyLoad again. The else branch runs
        // whenever either flag is false. For example, a hint of true before onCreateView calls
        // onUserInvisible even though the page is becoming visible.
        if(this.viewCreated && this.userVisible) {
            lazyLoad();
        } else {
            onUserInvisible();
        }
    }

    protected abstract View createView();

    protected abstract void lazyLoad();

    /**
     * Optional hook; the default does nothing.
     */
    protected void onUserInvisible() {
    }

    protected abstract void clearViews();

    public void showLoading(){
        if (loadingDialog!=null && loadingDialog.isShowing()) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new Dialog(getContext(), R.style.myDialogStyle);
            Window window = loadingDialog.getWindow();
            View contentView = View.inflate(getContext(), R.layout.dialog_loading, null);
            loadingImage = (ImageView) contentView.findViewById(R.id.iv_loading);
            loadingAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.loading_dialog_progressbar);
            loadingImage.setAnimation(loadingAnimation);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0);

            window.setContentView(contentView);
        }else {
            loadingImage.setAnimation(loadingAnimation);
        }
        loadingDialog.show();
    }

    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void hideLoading(boolean toast){
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
            loadingAnimation = null;
        }
        if (loadingDialog!=null){
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (toast)
            ToastUtils.show(App.getInstance(),App.getInstance().getString(R.string.warm_not_net));
    }
}

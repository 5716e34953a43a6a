/*
 * Base fragment that inflates the layout from getLayoutId, binds its optional actionbar views, and
 * registers with the default EventBus for the login and logout events. Once the activity exists it
 * loads the default preferences and calls init. Subclasses can pass Rx subscriptions to
 * addSubscription, and onDestroy cancels them all together. One loading dialog with a spinning
 * image is built when first needed and torn down by hideLoading or onDestroy. JS messages are
 * forwarded to the hosting HYTBaseActivity, and a "HytUpdate" message also calls onHytUpdate.
 */
package com.telnonia.hongyantub2b.common.fragment;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.JsMessage;
import com.telnonia.hongyantub2b.bean.UserBean;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.util.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class HYTBaseFragment extends Fragment {

    protected View rootView;
    private Unbinder unbinder;

    public App app;
    @Nullable
    @BindView(R.id.tv_actionbar_title)
    TextView actionbarTitle;
    @Nullable
    @BindView(R.id.ibtn_actionbar_left)
    ImageButton actionbarBack;
    protected SharedPreferences preferences;
    private CompositeSubscription subscriptions;

    private Dialog loadingDialog;
    private ImageView loadingImage;
    private Animation loadingAnimation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroyView, so the subscription spans
        // the view's lifetime and is made again if the view is recreated.
        EventBus.getDefault().register(this);
        app = App.getInstance();
        rootView = inflater.inflate(getLayoutId(), container, false);
        // The unbinder is kept so onDestroy can clear the bound fields later.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
            loadingAnimation = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        // Runs after onDestroyView, so the bound views stay referenced until the fragment itself
        // is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Preferences are set here, after onCreateView, so they can be used from init onward but
        // not during view creation.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        init(savedInstanceState);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Hook that runs once views, app and preferences are all set; the default does nothing.
     */
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Looks up the platform's status_bar_height dimen by name; getIdentifier returns 0 when it is
     * not found, and then the method returns 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void setTitle(@Nullable CharSequence title) {
        // A null title is ignored and the current text is kept.
        if (actionbarTitle != null && title != null)
            actionbarTitle.setText(title);
    }

    public void setBackVisible(boolean value) {
        if (actionbarBack != null)
            actionbarBack.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    public void addSubscription(Subscription subscription) {
        // The composite is created on first use; after onDestroy nulls it, a later call starts a
        // new one.
        if (null == subscriptions) subscriptions = new CompositeSubscription();
        subscriptions.add(subscription);
    }

    public void showToast(CharSequence text) {
        ToastUtils.show(App.getInstance(),text);
    }

    public boolean isLoggedIn() {
        // Logged in simply means the App instance currently holds a user bean.
        return app.getUserBean() != null;
    }

    public void handleJsMessage(JsMessage message){
        // The message is handled only when the host is an HYTBaseActivity; otherwise nothing
        // happens, not even onHytUpdate.
        if (getActivity() instanceof HYTBaseActivity){
            ((HYTBaseActivity)getActivity()).handleJsMessage(message);
            if ("HytUpdate".equals(message.getName())){
                onHytUpdate();
            }
        }
    }

    public void onHytUpdate() {
    }

    /**
     * Empty handler for subclasses to override; EventBus calls it for events posted with this tag
     * while the view exists.
     */
    @Subscriber(tag = "EVENT_USER_LOGIN")
    protected void onUserLogin(UserBean user) {
    }

    @Subscriber(tag = "EVENT_USER_LOGOUT")
    protected void onUserLogout(String empty) {
    }


    /**
     * A dialog that is already showing is left alone, so repeated calls do not stack dialogs.
     */
    public void showLoading(){
        if (loadingDialog!=null && loadingDialog.isShowing()) {
            return;
        }

        // Built once: a transparent background and a dim amount of 0 keep the screen behind it
        // undarkened.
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
            // Reached when the dialog still exists but is not showing, for example after it was
            // dismissed without hideLoading; the same animation is attached to the image again.
            loadingImage.setAnimation(loadingAnimation);
        }
        loadingDialog.show();
    }

    /**
     * Nulls both dialog and animation, so the next showLoading builds a new dialog. With toast
     * true, the warm_not_net string is also shown.
     */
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
        if (toast) {
            ToastUtils.show(App.getInstance(), App.getInstance().getString(R.string.warm_not_net));
        }
    }

}

/*
 * Wraps OkGo string callbacks for requests made from an activity or a fragment. On success it
 * hides the owner's loading indicator, rewrites empty strings and empty arrays in the body to
 * null, and passes the result to handleResponse, but only while the owner is still alive.
 * Exceptions thrown there are logged and routed to onFailedCleanup. On a network error it logs,
 * hides the loading indicator and calls onFailedCleanup, then onFailedResponse.
 */
package com.telnonia.hongyantub2b.callback;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.common.fragment.LazyLoadFragment;
import com.telnonia.hongyantub2b.util.LogUtils;

public abstract class ApiCallback extends StringCallback {
    private Activity activity;
    private Fragment fragment;
    /**
     * Set by whichever constructor was used; decides whether liveness is checked on the activity
     * or on the fragment's host activity.
     */
    private boolean useActivity;

    public ApiCallback(Activity activity) {
        this.activity = activity;
        useActivity = true;
    }

    public ApiCallback(Fragment fragment) {
        this.fragment = fragment;
        useActivity = false;
    }

    /**
     * 子类实现请求成功后的回调函数
     *
     * @param str 返回的JSON数据
     */
    protected abstract void handleResponse(String str);

    /**
     * 清理失败请求的回调，供子类重写
     */
    protected void onFailedCleanup() {
    }

    /**
     * 请求失败时默认回调
     */
    protected void onFailedResponse(Response<String> response) {
    }

    /**
     * 处理成功响应的默认回调
     */
    @Override
    public void onSuccess(Response<String> response) {
        String str = response.body().toString();
        try {
            if (useActivity) {
                if (null != activity && !activity.isFinishing()) {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).hideLoadingDialog(false);
                    }
                    // Replacing "" and [] with null lets Gson map empty values to null fields;
                    // e.g. {"msg":"","list":[]} reaches handleResponse as
                    // {"msg":null,"list":null}.
                    handleResponse(str.replaceAll("\"\"", "null").replaceAll("\\[\\]".toString(), "null"));
                }
            } else {
                if (null != fragment && null != fragment.getActivity() && !fragment.getActivity().isFinishing()) {
                    if (fragment instanceof LazyLoadFragment) {
                        ((LazyLoadFragment) fragment).hideLoading(false);
                    }
                    handleResponse(str.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null"));
                }
            }
        } catch (Exception e) {
            // Any exception from reading the body or from handleResponse lands here, so subclasses
            // learn of it only through onFailedCleanup.
            if (null != activity) {
                LogUtils.error(activity.getClass().getSimpleName() + " onSuccess异常");
            } else if (null != fragment) {
                LogUtils.error(fragment.getClass().getSimpleName() + " onSuccess异常");
            }
            e.printStackTrace();
            onFailedCleanup();
        }
    }

    /**
     * 处理失败响应的默认回调
     */
    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        Throwable throwable = response.getException();
        if (activity != null) {
            LogUtils.error(activity.getClass().getSimpleName() + " 异常: " + throwable.getMessage());
        } else if (fragment != null) {
            LogUtils.error(fragment.getClass().getSimpleName() + " 异常:" + throwable.getMessage());
        }
        throwable.printStackTrace();
        if (useActivity) {
            // On the activity path the loading dialog is hidden even while the activity is
            // finishing, but the failure hooks run only for a live activity; the fragment path
            // needs a visible fragment for both.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).hideLoadingDialog(true);
            }
            if (activity != null && !activity.isFinishing()) {
                onFailedCleanup();
                onFailedResponse(response);
            }
        } else {
            if (fragment != null && fragment.getUserVisibleHint()) {
                if (fragment instanceof LazyLoadFragment) {
                    ((LazyLoadFragment) fragment).hideLoading(true);
                }
                onFailedCleanup();
                onFailedResponse(response);
            }
        }
    }
}

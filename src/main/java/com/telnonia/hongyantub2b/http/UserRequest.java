/*
 * Fetches the current user's data by POSTing the app's stored token to the User.GetUser action
 * through OkGo. The two overloads differ only in whether the ApiCallback is bound to a Fragment or
 * an Activity. Each passes the raw response text to the caller's OnCallBackListener through
 * onCallBackSuccess.
 */
package com.telnonia.hongyantub2b.http;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.listener.OnCallBackListener;

/**
 * 描述：用户接口
 */
public class UserRequest {

    /**
     * 获取用户信息
     */
    public static void getUser(Fragment fragment, OnCallBackListener callback) {
        ((PostRequest) OkGo
                .post("https://api.app.example/commonapi/index.php?action=User.GetUser")
                .params("token", App.getInstance().getToken()))
                .execute(new ApiCallback(fragment) {
                    @Override
                    protected void handleResponse(String result) {
                        // The result string goes to the listener unparsed, so the caller has to
                        // decode it.
                        callback.onCallBackSuccess(result);
                    }
                });
    }

    /**
     * Same request as the Fragment overload, with the callback bound to an Activity instead.
     */
    public static void getUser(Activity activity, OnCallBackListener callback) {
        ((PostRequest) OkGo
                .post("https://api.app.example/commonapi/index.php?action=User.GetUser")
                .params("token", App.getInstance().getToken()))
                .execute(new ApiCallback(activity) {
                    @Override
                    protected void handleResponse(String result) {
                        callback.onCallBackSuccess(result);
                    }
                });
    }
}

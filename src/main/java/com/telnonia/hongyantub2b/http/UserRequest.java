package com.telnonia.hongyantub2b.http;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.c.a.b_2;
import com.c.a.k.f;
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
        ((f) b_2
                .b("https://api.app.example/commonapi/index.php?action=User.GetUser")
                .a("token", App.getInstance().getToken()))
                .b(new ApiCallback(fragment) {
                    @Override
                    protected void handleResponse(String result) {
                        callback.onCallBackSuccess(result);
                    }
                });
    }

    public static void getUser(Activity activity, OnCallBackListener callback) {
        ((f) b_2
                .b("https://api.app.example/commonapi/index.php?action=User.GetUser")
                .a("token", App.getInstance().getToken()))
                .b(new ApiCallback(activity) {
                    @Override
                    protected void handleResponse(String result) {
                        callback.onCallBackSuccess(result);
                    }
                });
    }
}

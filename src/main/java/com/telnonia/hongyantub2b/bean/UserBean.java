/*
 * Holds a user's id, name and password, and derives a Base64 form of the name through Base64Utils,
 * caching it on the first read that finds a name.
 */
package com.telnonia.hongyantub2b.bean;

import android.text.TextUtils;

import com.telnonia.hongyantub2b.util.Base64Utils;

public class UserBean {
    private int UserId;
    private String UserName;
    private String UserPass;
    private String base64Uname;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserPass() {
        return UserPass;
    }

    public void setUserPass(String userPass) {
        UserPass = userPass;
    }

    /**
     * Returns the cached value if non-empty; with no name it returns "" without caching, otherwise
     * it encodes and stores the result. A later setUserName does not refresh a value already
     * cached.
     */
    public String getBase64Uname() {
        if(!TextUtils.isEmpty(base64Uname))return base64Uname;
        if(TextUtils.isEmpty(UserName))return "";
        return base64Uname= Base64Utils.base64Encode(UserName);
    }
}

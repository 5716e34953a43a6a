/** Stand-in for Umeng U-Share (com.umeng.umsdk:share-*, not on Maven Central): a plain stand-in, no share or sign-in service. */
package com.umeng.socialize.media;

/** A WeChat mini program: page path and the program's user name, with a fallback url. */
public class UMMin extends BaseMediaObject {
    private String path;
    private String userName;

    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }
}

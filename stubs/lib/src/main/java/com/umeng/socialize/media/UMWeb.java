/** Stand-in for Umeng U-Share (com.umeng.umsdk:share-*, not on Maven Central): a plain stand-in, no share or sign-in service. */
package com.umeng.socialize.media;

/** A web page link. */
public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}

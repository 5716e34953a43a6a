/** Stand-in for Umeng U-Share (com.umeng.umsdk:share-*, not on Maven Central): a plain stand-in, no share or sign-in service. */
package com.umeng.socialize.media;

import android.content.Context;

/** An image given by url. */
public class UMImage extends BaseMediaObject {

    public UMImage(Context context, String url) {
        super(url);
    }
}

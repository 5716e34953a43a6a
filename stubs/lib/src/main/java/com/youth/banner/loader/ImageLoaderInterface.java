// Stand-in for youth Banner 1.x (not on Maven Central): only the members this app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Stand-in for youth Banner 1.x (not on Maven Central): makes a banner page's view and shows an image in it. */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}

/** Stand-in for the in-house image facade com.image.loader (no published artifact): hands on to Glide. */
package com.image.loader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/** Loads an image url into an ImageView through Glide. */
public class ImageLoader {
    private final RequestManager requestManager;
    private String url;
    private RequestOptions options = new RequestOptions();

    private ImageLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static ImageLoader with(Activity activity) {
        return new ImageLoader(Glide.with(activity));
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    /** Loads fresh from the url each time: no memory or disk cache (for images that change). */
    public ImageLoader prepare() {
        options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        return this;
    }

    public void into(ImageView imageView) {
        requestManager.load(url).apply(options).into(imageView);
    }
}

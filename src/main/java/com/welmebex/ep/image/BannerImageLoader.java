/*
 * Loads the given path or resource into the view through Glide, scoped to the context's lifecycle.
 */
package com.welmebex.ep.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BannerImageLoader {
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}

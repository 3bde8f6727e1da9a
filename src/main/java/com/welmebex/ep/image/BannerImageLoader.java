package com.welmebex.ep.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.b;

public class BannerImageLoader extends com.youth.banner.h.a {
    @Override
    public void a(Context context, Object path, ImageView imageView) {
        b.e(context).a(path).a(imageView);
    }
}

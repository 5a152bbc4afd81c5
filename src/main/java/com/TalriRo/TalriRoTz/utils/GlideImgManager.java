/*
 * Static helpers that hand an image path to Glide and load it into an ImageView, optionally
 * center-cropping it and then reshaping it into a circle or rounded corners. Each overload builds
 * one Glide request chain from the given context, and the shaped variants pick their transform
 * from an integer tag.
 */
package com.TalriRo.TalriRoTz.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 类描述：图片加载管理类（注意还未加入缓存处理）
 */

public class GlideImgManager {

    /**
     * 加载图片
     * @param context 上下文
     * @param path 图片地址
     * @param errorImg 缺省图
     * @param imageView ImageView
     */
    public static void glideLoader(Context context, String path,
                                   int errorImg, ImageView imageView) {
        // errorImg is set only as the placeholder shown while loading; no separate error image is
        // configured.
        Glide.with(context)
                .load(path)
                .placeholder(errorImg)//缺省图
                .into(imageView);
    }

    /**
     * 加圆形或圆角
     * @param context 上下文
     * @param path 图片地址
     * @param errorImg 缺省图
     * @param imageView ImageView
     * @param tag 0：圆形 1：圆角
     */
    public static void glideLoader(Context context, String path,
                                   int errorImg, ImageView imageView, int tag) {
        // Tag 0 gives a circle and tag 1 rounded corners; any other value skips the load entirely
        // and leaves the ImageView untouched.
        if (0 == tag) {
            Glide.with(context)
                    .load(path)
                    .placeholder(errorImg)
                    .transform(new CenterCrop(context), new GlideCircleTransform(context))
                    .into(imageView);
        } else if (1 == tag) {
            // CenterCrop runs first, so the round transform, built here with the value 4, works on
            // the already cropped image.
            Glide.with(context)
                    .load(path)
                    .placeholder(errorImg)
                    .transform(new CenterCrop(context), new GlideRoundTransform(context,4))
                    .into(imageView);
        }

    }

    /**
     * 无缺省图，加圆形或圆角（tag 0：圆形 1：圆角）
     */
    public static void glideLoader(Context context, String path,
                                   ImageView imageView, int tag) {
        // Same tag dispatch as the overload above but without a placeholder; unknown tags again
        // load nothing.
        if (0 == tag) {
            Glide.with(context)
                    .load(path)
                    .transform(new CenterCrop(context), new GlideCircleTransform(context))
                    .into(imageView);
        } else if (1 == tag){
            Glide.with(context)
                    .load(path)
                    .transform(new CenterCrop(context), new GlideRoundTransform(context,4))
                    .into(imageView);
        }

    }


}

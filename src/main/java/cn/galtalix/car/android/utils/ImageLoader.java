/*
 * Wraps Glide to load a resource, URL, file or circular avatar into an ImageView. Exceptions
 * thrown while the request is set up are printed and not rethrown. Load failures show up only as
 * Glide's error image, in the methods that supply one.
 */
package cn.galtalix.car.android.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.mingruiyun.car.chuxing.R;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageLoader
{

    public static void loadResource(Context context, int resourceId, ImageView imageView)
    {
        try
        {
            Glide.with(context).load(resourceId).into(imageView);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void loadUrl(Context context, String url, ImageView imageView)
    {
        try
        {
            Glide.with(context).load(url).into(imageView);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public static void loadUrlWithFallback(Context context, String url, int errorSrcResId, ImageView imageView)
    {
        try
        {
            // An id of 0 or below falls back to bg_nodata, so an error image is always set.
            errorSrcResId = errorSrcResId > 0? errorSrcResId : R.mipmap.bg_nodata;
            Glide.with(context).load(url).error(errorSrcResId).into(imageView);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public static void loadFile(Context context, File file, int errorSrcResId, ImageView imageView)
    {
        try
        {
            // Unlike loadUrlWithFallback, this method passes errorSrcResId to Glide unchecked.
            Glide.with(context).load(file).error(errorSrcResId).into(imageView);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public static void loadAvatar(Context context, String url, ImageView imageView)
    {
        try
        {
            // Crops the avatar into a circle through CircleTransformation and shows the default
            // avatar if the load fails.
            Glide.with(context)
                .load(url)
                .error(R.mipmap.a_icon_default_avatar_nologin)
                .transform(new CircleTransformation(context))
                .into(imageView);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}

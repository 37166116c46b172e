/*
 * Resources subclass that replaces drawables with ones from a downloaded skin package. For each
 * drawable id it looks up the resource's type and entry name in its own tables, finds the same
 * name in the fallback Resources under the skin package name, and returns that drawable. It
 * returns its own drawable instead when skinning is off, no fallback is set or the skin has no
 * match.
 */
package cn.galtalix.car.android.utils.skin;

import android.annotation.TargetApi;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.DisplayMetrics;

import cn.galtalix.car.android.utils.AppGlobals;

public class SkinResources extends Resources {

    /**
     * One shared instance; after the first call, getInstance ignores its arguments.
     */
    private static SkinResources instance;
    private Resources fallback;

    public SkinResources(AssetManager assets, DisplayMetrics metrics, Configuration config) {
        super(assets, metrics, config);
    }

    public static SkinResources getInstance(AssetManager assets, DisplayMetrics metrics, Configuration config) {
        if (instance == null) {
            instance = new SkinResources(assets, metrics, config);
        }
        return instance;
    }

    public void setFallback(Resources fallback) {
        this.fallback = fallback;
    }

    @Nullable
    @Override
    public Drawable getDrawable(int id) {
        Drawable drawable = loadSkinDrawable(id, null);
        // The one-argument form passes a null theme to the skin lookup.
        return drawable == null ? super.getDrawable(id) : drawable;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public Drawable getDrawable(int id, Theme theme) {
        Drawable drawable = loadSkinDrawable(id, theme);
        return drawable == null ? super.getDrawable(id, theme) : drawable;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Drawable loadSkinDrawable(int id, Theme theme) {
        Drawable drawable = null;
        // The global flag is read on every call, so turning it on or off affects the next lookup
        // without rebuilding this object.
        if (fallback != null && AppGlobals.isSkinEnabled) {
            String entryName = getResourceEntryName(id);
            String typeName = getResourceTypeName(id);

            // Look up the same resource by name in the downloaded skin package
            int skinResId = fallback.getIdentifier(entryName, typeName, "cn.galtalix.car.android.skin");
            // getIdentifier returns 0 when no resource has that name, so only a positive id is
            // loaded.
            if (skinResId > 0) {
                try {
                    drawable = ResourcesCompat.getDrawable(fallback, skinResId, theme);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }
}

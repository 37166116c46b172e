/*
 * Context wrapper whose getResources returns the shared SkinResources, built on first use from the
 * base context's assets, metrics and configuration, with SkinManager's skin Resources as its
 * fallback.
 */
package cn.galtalix.car.android.utils.skin;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public class SkinContextWrapper extends ContextWrapper {

    private SkinResources skinResources;

    public SkinContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();

        // SkinResources.getInstance keeps one instance per process, so wrappers created after the
        // first get the instance built from the first wrapper's assets.
        if (skinResources == null) {
            skinResources = SkinResources.getInstance(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
            skinResources.setFallback(SkinManager.getInstance(this).getResources());
        }

        return skinResources;
    }
}

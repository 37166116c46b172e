// stand-in (push host): no push server exists here. It starts the push service it is given,
// remembers the intent service that receives push events and tells it the service's process id,
// and keeps the bound alias in memory.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

public class PushManager {
    private static final String TAG = "PushManager";
    private static PushManager instance;

    private boolean initialized;
    private Class<?> intentServiceClass;
    private String alias;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /** Starts the app's push service. */
    public void initialize(Context context, Class<?> serviceClass) {
        context.startService(new Intent(context, serviceClass));
        initialized = true;
        reportServicePid(context);
    }

    /** The service given here (a GTIntentService) receives the push events. */
    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
        this.intentServiceClass = intentServiceClass;
        reportServicePid(context);
    }

    /** Once both are known, the intent service gets onReceiveServicePid (the service runs in this process). */
    private void reportServicePid(Context context) {
        if (initialized && intentServiceClass != null) {
            context.startService(new Intent(context, intentServiceClass)
                    .putExtra(GTIntentService.KEY_ACTION, GTIntentService.ACTION_SERVICE_PID)
                    .putExtra(GTIntentService.KEY_PID, Process.myPid()));
        }
    }

    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        Log.d(TAG, "bindAlias " + alias);
        return true;
    }

    /** Unbinds only the alias that is bound; isSeft (this device only) makes no difference here. */
    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        if (this.alias == null || !this.alias.equals(alias)) {
            return false;
        }
        this.alias = null;
        Log.d(TAG, "unBindAlias " + alias);
        return true;
    }
}

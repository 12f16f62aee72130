/*
 * Clears the SDK's assets cache with the delegate's context, and does nothing when the context
 * reference is absent or its context has been garbage collected.
 */
package app.instabug;

import android.content.Context;

import com.instabug.library.internal.storage.cache.AssetsCacheManager;
import com.instabug.library.util.InstabugSDKLogger;

import java.lang.ref.WeakReference;

public class CacheDumpTask implements Runnable {

    public final InstabugDelegate delegate;

    public CacheDumpTask(InstabugDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        InstabugSDKLogger.d("InstabugDelegate", "Dumping caches");
        // The reference is read once into a local, so the null check and get() act on the same
        // object.
        WeakReference<Context> contextReference = delegate.contextReference;
        if (contextReference != null) {
            Context context = contextReference.get();
            if (context != null) {
                AssetsCacheManager.cleanUpCache(context);
            }
        }
    }

}

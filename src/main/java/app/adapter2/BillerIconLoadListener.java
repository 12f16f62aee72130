/*
 * Glide listener attached to each biller icon load. Both callbacks return false, so Glide keeps
 * its default handling: a loaded icon is set into the target, and a failed load gets Glide's usual
 * failure handling.
 */
package app.adapter2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class BillerIconLoadListener implements RequestListener<Drawable> {
    public BillerIconLoadListener(BillerListAdapter adapter) {
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}

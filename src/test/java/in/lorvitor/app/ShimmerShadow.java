package in.lorvitor.app;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays a device's loading shimmer for the host: once started it stays started until it is stopped
 * (on a device it repeats without end). Robolectric runs an animation at once and ends a repeating
 * one after its second round, so a screen whose reply came later would find its shimmer stopped.
 * The shimmer is not animated here. Named in robolectric.properties.
 */
@Implements(ShimmerDrawable.class)
public class ShimmerShadow extends ShadowDrawable {

    @RealObject
    private ShimmerDrawable drawable;

    private boolean started;

    @Implementation
    protected void startShimmer() {
        started |= drawable.getCallback() != null;
    }

    @Implementation
    protected void maybeStartShimmer() {
        Shimmer shimmer = ReflectionHelpers.getField(drawable, "mShimmer");
        started |= shimmer != null && ReflectionHelpers.<Boolean>getField(shimmer, "autoStart") && drawable.getCallback() != null;
    }

    @Implementation
    protected void stopShimmer() {
        started = false;
    }

    @Implementation
    protected boolean isShimmerStarted() {
        return started;
    }
}

package app.adapter2;

import android.graphics.drawable.Drawable;

import c.c.a.m.a_2;
import c.c.a.m.s.r;
import c.c.a.q.e_2;
import c.c.a.q.j.h_2;

/**
 * Both callbacks return false, and the adapter passed in is not kept.
 */
public class BillerIconLoadListener implements e_2<Drawable> {
    public BillerIconLoadListener(BillerListAdapter adapter) {
    }

    @Override
    public boolean a(Drawable resource, Object model, h_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean b(r e, Object model, h_2<Drawable> target, boolean isFirstResource) {
        return false;
    }
}

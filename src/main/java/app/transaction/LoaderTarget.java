package app.transaction;

import android.graphics.drawable.Drawable;

import b.e0.a.a.b_2;

import c.c.a.q.e_2;

/**
 * The listener argument is not kept, and a ignores its drawable.
 */
public class LoaderTarget extends b_2 {
    public LoaderTarget(e_2 listener) {
    }

    @Override
    public void a(Drawable drawable) {
    }

}

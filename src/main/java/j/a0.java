package j;

import java.io.File;
import java.io.IOException;

import javax.annotation.Nullable;

import j.h0.b_2;
import k.f_2;
import k.n;
import k.w;

/** A body that streams the contents of a file. */
public class a0 extends b0 {

    public final t a;
    public final File b;

    public a0(t mediaType, File file) {
        this.a = mediaType;
        this.b = file;
    }

    @Override
    public long a() {
        // This is the file length at call time. A missing file gives 0, and a change to the file
        // before d() makes the count differ.
        return b.length();
    }

    @Nullable
    @Override
    public t b() {
        return a;
    }

    @Override
    public void d(f_2 sink) throws IOException {
        w source = null;
        try {
            source = n.f(b);
            sink.i(source);
        } finally {
            b_2.f(source);
        }
    }
}

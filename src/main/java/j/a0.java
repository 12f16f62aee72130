/*
 * A request body backed by a file: its length comes from the file, its media type is the one
 * given, and writing copies the file into the sink through Okio, closing the source even on
 * failure.
 */
package j;

import java.io.File;
import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.internal.Util;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/** A body that streams the contents of a file. */
public class a0 extends b0 {

    public final MediaType a;
    public final File b;

    public a0(MediaType mediaType, File file) {
        this.a = mediaType;
        this.b = file;
    }

    @Override
    public long a() {
        // File.length returns 0 for a missing file, so the stated length can be 0 while d throws.
        return b.length();
    }

    @Nullable
    @Override
    public MediaType b() {
        return a;
    }

    @Override
    public void d(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(b);
            sink.writeAll(source);
        } finally {
            Util.closeQuietly(source);
        }
    }
}

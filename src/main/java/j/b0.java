package j;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.internal.Util;
import okio.BufferedSink;

/**
 * A representation of the request body for an HTTP request. Call {@link #c} to create one from a
 * string.
 */
public abstract class b0 {
    /**
     * Returns a new body containing content encoded in the media type's charset, or in UTF-8 if
     * the media type names no usable charset.
     */
    public static b0 c(@Nullable MediaType contentType, String content) {
        // With a null contentType, the body keeps no media type and no charset is added.
        Charset charset = Util.UTF_8;
        if (contentType != null) {
            // IllegalCharsetNameException and UnsupportedCharsetException both extend
            // IllegalArgumentException, so one catch covers both.
            try {
                charset = contentType.charset();
            } catch (IllegalArgumentException e) {
                // Unsupported or malformed charset; fall back to UTF-8 below.
                charset = null;
            }
            if (charset == null) {
                charset = Util.UTF_8;
                // Records the charset actually used. For example, "text/plain" becomes
                // "text/plain; charset=utf-8". A bad charset parameter stays in the text before
                // the appended one.
                contentType = MediaType.parse(contentType + "; charset=utf-8");
            }
        }
        // A null content throws here.
        byte[] bytes = content.getBytes(charset);
        int byteCount = bytes.length;
        // The offset is 0 and the count equals the array length, so this range always fits.
        Util.checkOffsetAndCount(bytes.length, 0, byteCount);
        final MediaType mediaType = contentType;
        return new b0() {
            @Override
            public long a() {
                return byteCount;
            }

            @Nullable
            @Override
            public MediaType b() {
                return mediaType;
            }

            @Override
            public void d(BufferedSink sink) throws IOException {
                sink.write(bytes, 0, byteCount);
            }
        };
    }

    /** Returns the number of bytes that will be written by {@link #d}. */
    public abstract long a() throws IOException;

    /** Returns the media type of this body, or null if it is unknown. */
    @Nullable
    public abstract MediaType b();

    /** Writes the content to the given sink. */
    public abstract void d(BufferedSink sink) throws IOException;
}

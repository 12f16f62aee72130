package j;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.annotation.Nullable;

import j.h0.b_2;
import k.f_2;

/**
 * A representation of the request body for an HTTP request. Call {@link #c} to create one from a
 * string.
 */
public abstract class b0 {
    /**
     * Returns a new body containing content encoded in the media type's charset, or in UTF-8 if
     * the media type names no usable charset.
     */
    public static b0 c(@Nullable t contentType, String content) {
        // With a null contentType, the body keeps no media type and no charset is added.
        Charset charset = b_2.i;
        if (contentType != null) {
            // IllegalCharsetNameException and UnsupportedCharsetException both extend
            // IllegalArgumentException, so one catch covers both.
            try {
                String charsetName = contentType.e;
                if (charsetName != null) {
                    charset = Charset.forName(charsetName);
                } else {
                    charset = null;
                }
            } catch (IllegalArgumentException e) {
                // Unsupported or malformed charset; fall back to UTF-8 below.
                charset = null;
            }
            if (charset == null) {
                charset = b_2.i;
                // Records the charset actually used. For example, "text/plain" becomes
                // "text/plain; charset=utf-8". A bad charset parameter stays in the text before
                // the appended one.
                contentType = t.b(contentType + "; charset=utf-8");
            }
        }
        // A null content throws here.
        byte[] bytes = content.getBytes(charset);
        int byteCount = bytes.length;
        // The offset is 0 and the count equals the array length, so this range always fits.
        b_2.e(bytes.length, 0, byteCount);
        return new z(contentType, byteCount, bytes, 0);
    }

    /** Returns the number of bytes that will be written by {@link #d}. */
    public abstract long a() throws IOException;

    /** Returns the media type of this body, or null if it is unknown. */
    @Nullable
    public abstract t b();

    /** Writes the content to the given sink. */
    public abstract void d(f_2 sink) throws IOException;
}

/*
 * Derives a short fixed-length key from a package name and a signature string by running SHA-256
 * over packageName, a space and signatureData as UTF-8 bytes, then cutting and Base64-encoding the
 * digest. The wrapper class holds no state, and packageHash is static.
 */
package app.response;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class PackageHashContext extends ContextWrapper {
    public PackageHashContext(Context base) {
        super(base);
    }

    @Nullable
    public static String packageHash(@NonNull String packageName, @NonNull String signatureData) {
        String m_fixedData = packageName + " " + signatureData;
        String key = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(m_fixedData.getBytes(StandardCharsets.UTF_8));
            // The first 9 digest bytes (72 bits) encode to exactly 12 Base64 characters with no
            // padding, and keeping 11 of them gives the 11-character result.
            key = Base64.encodeToString(Arrays.copyOfRange(digest.digest(), 0, 9),
                    Base64.NO_PADDING | Base64.NO_WRAP);
            key = key.substring(0, 11);
            Log.d(TAG, String.format("pkg: %s -- hash: %s", packageName, key));
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e);
        }
        // null comes back only when SHA-256 is unavailable.
        return key;
    }

    public static final String TAG = PackageHashContext.class.getSimpleName();
}

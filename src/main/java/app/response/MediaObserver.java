package app.response;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the media store through the given resolver; AppController registers contentObserver.
 */
public class MediaObserver {

    /**
     * Told about media changes.
     */
    public interface Listener {
        void onChange(android.net.Uri uri);
    }

    public final ContentResolver contentResolver;
    public final Listener listener;
    public final ContentObserver contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, android.net.Uri uri) {
            listener.onChange(uri);
        }
    };

    public MediaObserver(ContentResolver contentResolver, Listener listener) {
        this.contentResolver = contentResolver;
        this.listener = listener;
    }
}

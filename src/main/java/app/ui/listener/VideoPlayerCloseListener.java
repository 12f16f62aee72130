package app.ui.listener;

import android.view.View;

import in.lorvitor.app.activity.VideoPlayer;

/**
 * Custom click listener for the video player, to close the activity of player.
 *
 * <p>Use for the video play activity.</p>
 */
public final class VideoPlayerCloseListener implements View.OnClickListener {
    public final VideoPlayer activity; // Reference to activity.

    /**
     * Create a new instance of click listener for the video player in given activity.
     *
     * @param activity Reference to activity instance.
     */
    public VideoPlayerCloseListener(final VideoPlayer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Finishing returns to the previous screen. No result is set, so a caller sees it as
        // canceled.
        this.activity.finish();
    }
}

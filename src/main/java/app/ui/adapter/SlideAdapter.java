package app.ui.adapter;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import app.base.core.model.SlideItem;

import java.util.ArrayList;

/**
 * Pages of the saving-account introduction. Each page shows its image; when a page becomes the
 * current one its narration (if it has one) starts and the previous narration stops.
 */
public class SlideAdapter extends PagerAdapter {

    private static final String TAG = SlideAdapter.class.getSimpleName();

    /** Implemented by the host screen; it needs no callbacks of its own. */
    public interface SlideAdapterListener {
    }

    public final ArrayList<SlideItem> slides;
    public final Context context;
    public final SlideAdapterListener listener;
    public MediaPlayer mediaPlayer;
    public int playingPosition = -1;

    public SlideAdapter(ArrayList<SlideItem> slides, Context context, SlideAdapterListener listener) {
        this.slides = slides;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(slides.get(position).imageUrl).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (position != playingPosition) {
            playingPosition = position;
            play(slides.get(position).audioUrl);
        }
    }

    /** Stops the current narration and starts url (nothing when url is empty). */
    public void play(String url) {
        stop();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "play: " + e.getMessage());
            stop();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception e) {
                Log.e(TAG, "stop: " + e.getMessage());
            }
            mediaPlayer = null;
        }
    }
}

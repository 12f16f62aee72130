/*
 * Drives a full-screen, non-cancelable progress dialog for a transaction. showLoader must run
 * first, because every other method looks up views in the dialog it creates. Afterwards, callers
 * can update the progress text and swap the circular progress bar for a one-shot success or error
 * GIF. They can also choose whether the Done button and divider or the warning text are visible.
 */
package app.transaction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class TransactionDialog {
    public static TransactionDialog instance;
    public Dialog dialog;

    /**
     * Success shows btnHome and the bottom divider and hides the warning; failure does the
     * reverse.
     */
    public void setResultState(boolean isSuccess) {
        Button btnHome = dialog.findViewById(in.lorvitor.app.dmt.R.id.btnHome);
        View vBottomDivider = dialog.findViewById(in.lorvitor.app.dmt.R.id.vBottomDivider);
        TextView tvWarning = dialog.findViewById(in.lorvitor.app.dmt.R.id.tvWarning);
        if (isSuccess){
            btnHome.setVisibility(View.VISIBLE);
            vBottomDivider.setVisibility(View.VISIBLE);
            tvWarning.setVisibility(View.GONE);
        }
        else {
            btnHome.setVisibility(View.GONE);
            vBottomDivider.setVisibility(View.GONE);
            tvWarning.setVisibility(View.VISIBLE);
        }
    }

    public void setProgressText(String msg) {
        // Throws if called before showLoader, because dialog is still null then.
        TextView tvPosProgress = dialog.findViewById(in.lorvitor.app.dmt.R.id.tvPosProgress);
        tvPosProgress.setText(msg);
    }

    public void showStatusAnimation(final Context context, final boolean isSuccess) {
        final CircularProgressBar circularProgressBar = dialog.findViewById(in.lorvitor.app.dmt.R.id.circularProgressBar);
        final ImageView imageView = dialog.findViewById(in.lorvitor.app.dmt.R.id.imgStatus);
        // The progress bar is hidden at once, but the image view becomes visible only when Glide
        // delivers the GIF; if loading fails, it stays as the layout left it.
        circularProgressBar.setVisibility(View.GONE);

        if (isSuccess) {
            Glide.with(context)
                    .asGif()
                    .load(in.lorvitor.app.dmt.R.drawable.transaction_success)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide continue with its default handling of the
                            // failed load.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            GifDrawable drawable = resource;
                            imageView.setVisibility(View.VISIBLE);
                            // A loop count of 1 plays the animation once instead of looping.
                            drawable.setLoopCount(1);
                            // this refers to the anonymous RequestListener, not the
                            // TransactionDialog.
                            drawable.registerAnimationCallback(new DrawableCallbackAdapter(this));
                            // Returning false lets Glide still place the drawable into imageView.
                            return false;
                        }
                    }).into(imageView);
        } else {
            Glide.with(context)
                    .asGif()
                    .load(in.lorvitor.app.dmt.R.drawable.transaction_error)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            GifDrawable drawable = resource;
                            imageView.setVisibility(View.VISIBLE);
                            drawable.setLoopCount(1);
                            // The error path registers LoaderTarget, whose callbacks take no
                            // action.
                            drawable.registerAnimationCallback(new LoaderTarget(this));
                            return false;
                        }
                    }).into(imageView);
        }

    }

    public void showLoader(final Activity activity) {
        View view = LayoutInflater.from(activity).inflate(in.lorvitor.app.dmt.R.layout.custom_loader_dialog, null);
        Button btnHome = view.findViewById(in.lorvitor.app.dmt.R.id.btnHome);
        btnHome.setText(activity.getResources().getString(in.lorvitor.app.dmt.R.string.Done));
        // Each call creates a new Dialog and drops the reference to any earlier one without
        // dismissing it.
        dialog = new Dialog(activity, in.lorvitor.app.dmt.R.style.AlertDialogTheme);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        app.ui.UiHelpers.setWindowBackgroundColor(Color.TRANSPARENT, dialog.getWindow());
        dialog.show();
        // Stretches the shown dialog's window to the full screen width and height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The Done button gets a DialogCancelClickListener bound to this helper.
        btnHome.setOnClickListener(new DialogCancelClickListener(this));
    }

}

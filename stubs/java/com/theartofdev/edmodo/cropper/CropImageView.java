package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Stand-in for the image cropper view (android-image-cropper is not served by Maven Central).
 * It shows the loaded image, rotates it, and "crops" to the whole (rotated) image.
 */
public class CropImageView extends ImageView {

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The outcome of a crop: the bitmap, or the error that stopped it. */
    public static class CropResult {
        private final Bitmap bitmap;
        private final Uri originalUri;
        private final Exception error;

        public CropResult(Bitmap bitmap, Uri originalUri, Exception error) {
            this.bitmap = bitmap;
            this.originalUri = originalUri;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Uri getOriginalUri() {
            return originalUri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    private OnCropImageCompleteListener listener;
    private Bitmap bitmap;
    private Uri imageUri;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    public void setImageUriAsync(Uri uri) {
        imageUri = uri;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            bitmap = null;
        }
        setImageBitmap(bitmap);
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        setImageBitmap(bitmap);
    }

    public Bitmap getCroppedImage() {
        return bitmap;
    }

    public void getCroppedImageAsync() {
        if (listener == null) {
            return;
        }
        Exception error = bitmap == null ? new IllegalStateException("No image loaded") : null;
        listener.onCropImageComplete(this, new CropResult(bitmap, imageUri, error));
    }
}

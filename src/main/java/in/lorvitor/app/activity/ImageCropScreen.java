/*
 * Loads an image file named by the SourcePath extra into a CropImageView and lets the user turn it
 * in quarter steps. On save it crops asynchronously and writes the result to DestinationPath. The
 * save button only starts the crop; the outcome reaches onCropImageComplete through the listener
 * registered in onCreate, which sets the activity result and closes the screen.
 */
package in.lorvitor.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.UiHelpers;

import com.theartofdev.edmodo.cropper.CropImageView;

import in.lorvitor.app.R;

import java.io.File;

public class ImageCropScreen extends AppCompatActivity implements CropImageView.OnCropImageCompleteListener {

    public CropImageView cropImageView;
    public ImageView rotateLeftButton, rotateRightButton, cancelButton, saveButton;

    /**
     * Log tag for the UiHelpers messages below.
     */
    public String tag=ImageCropScreen.class.getSimpleName();
    public String sourcePath, destinationPath;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop_screen);
        cropImageView= findViewById(R.id.cropImageView);
        rotateLeftButton = findViewById(R.id.imgRotateLeft);
        rotateRightButton = findViewById(R.id.imgRotateRight);
        cancelButton = findViewById(R.id.imgCancel);
        saveButton = findViewById(R.id.imgSave);

        // Registered before any button can be pressed, so each getCroppedImageAsync result is
        // delivered to onCropImageComplete.
        cropImageView.setOnCropImageCompleteListener(this);

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            if(bundle.containsKey("RequestCode")) {
                // The request code is only logged.
                int requestCode = bundle.getInt("RequestCode");
                UiHelpers.logAppended(UiHelpers.newBuilderWith("ImageCrop RequestCode: "), String.valueOf(requestCode), tag);
            }

            if(bundle.containsKey("SourcePath")) {
                sourcePath= bundle.getString("SourcePath");
                UiHelpers.logAppended(UiHelpers.newBuilderWith("ImageCrop Path: "), sourcePath, tag);
                if (sourcePath != null) {
                    // Loaded asynchronously from a file URI built from the path.
                    cropImageView.setImageUriAsync(Uri.fromFile(new File(sourcePath)));
                }
            }
            if(bundle.containsKey("DestinationPath")) {
                destinationPath= bundle.getString("DestinationPath");
                UiHelpers.logAppended(UiHelpers.newBuilderWith("DestinationPath: "), destinationPath, tag);
            }

        }
        rotateLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -90 and 90 turn the image by a quarter in opposite directions.
                cropImageView.rotateImage(-90);
            }
        });

        rotateRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.rotateImage(90);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the crop asynchronously; the bitmap arrives in onCropImageComplete.
                cropImageView.getCroppedImageAsync();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * The crop is written as a JPEG to DestinationPath and the path goes back to the caller with
     * RESULT_OK; a failed crop or a missing destination closes the screen with RESULT_CANCELED.
     */
    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // A missing destination is checked here, so the write below always has a path.
        if (result == null || !result.isSuccessful() || result.getBitmap() == null || destinationPath == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // try-with-resources closes the stream whether the compress succeeds or throws; the file
        // is created or overwritten.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(destinationPath)) {
            // Quality 90 on the 0 to 100 JPEG scale.
            result.getBitmap().compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            android.content.Intent data = new android.content.Intent();
            data.putExtra("DestinationPath", destinationPath);
            setResult(RESULT_OK, data);
        } catch (java.io.IOException e) {
            e.printStackTrace();
            // A failed write reports cancellation, yet the screen still closes below.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

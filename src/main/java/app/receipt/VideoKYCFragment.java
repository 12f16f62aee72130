package app.receipt;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import e.a.a.callback.TextCallback;

import in.lorvitor.app.R;

/**
 * Video KYC: shows the "VideoMessage" the user has to say, records it with the camera app and
 * hands the video's path to the host (TextCallback.onText).
 */
public class VideoKYCFragment extends Fragment {
    public static final int REQUEST_VIDEO = 4101;
    public TextView messageText;
    public Button recordButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_kyc, container, false);
        messageText = view.findViewById(R.id.tvVideoMessage);
        recordButton = view.findViewById(R.id.btnRecordVideo);
        Bundle args = getArguments();
        if (args != null && args.getString("VideoMessage") != null) {
            messageText.setText(args.getString("VideoMessage"));
        }
        recordButton.setOnClickListener(v -> {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
            if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_VIDEO);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VIDEO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = pathOf(data.getData());
        if (getActivity() instanceof TextCallback) {
            ((TextCallback) getActivity()).onText(path);
        }
    }

    /** The file path of a content Uri when the media store knows it, else the Uri itself. */
    public String pathOf(Uri uri) {
        String[] projection = {MediaStore.Video.Media.DATA};
        try (Cursor cursor = requireContext().getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri.toString();
    }
}

package app.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import live.mpay.R;

/**
 * A plain receipt screen (fragment_receipt_text); alignColumns lays out one two-column line of the printed receipt.
 */
public class ReceiptDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_receipt_text, container, false);
    }

    /**
     * first on the left and second on the right of a line of lineWidth characters; when they do
     * not fit with two spaces between them, each goes on its own line.
     */
    public String alignColumns(String first, String second, int lineWidth) {
        int spaces = lineWidth - first.length() - second.length();
        if (spaces >= 2) {
            StringBuilder padding = new StringBuilder();
            for (int n = 1; n <= spaces; n++) {
                padding.append(" ");
            }
            return first + padding + second + "\n";
        }
        return first + "\n" + second + "\n";
    }
}

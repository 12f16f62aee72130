package app.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;

import in.lorvitor.app.R;

/**
 * Status filter: a row of chips; the "pending" shortcut (ChipClickListener) selects the second chip.
 */
public class ChipFilterFragment extends ListenerFragment {

    public static final String TAG = ChipFilterFragment.class.getSimpleName();
    public ChipGroup chipGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chip_filter, container, false);
        chipGroup = view.findViewById(R.id.cgChipFilter);
        view.findViewById(R.id.btnChipFilterPending).setOnClickListener(new ChipClickListener(this));
        return view;
    }

    /** Checks the chip at index (0 = first). */
    public void selectChip(int index) {
        if (chipGroup != null && index >= 0 && index < chipGroup.getChildCount()) {
            chipGroup.check(chipGroup.getChildAt(index).getId());
        }
    }
}

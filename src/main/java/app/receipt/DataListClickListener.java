/*
 * On click, builds a bottom sheet with the fragment's listener and passes it the fragment's data
 * list as a parcelable list under the key "DataList". It then shows the sheet on the fragment's
 * child fragment manager using DataListFragment.TAG.
 */
package app.receipt;

import android.os.Bundle;
import android.view.View;

public class DataListClickListener implements View.OnClickListener {
    public final DataListFragment fragment;

    public DataListClickListener(DataListFragment dataListFragment) {
        this.fragment = dataListFragment;
    }

    @Override
    public void onClick(View view) {
        DataListBottomSheetFragment bottomSheetFragment = new DataListBottomSheetFragment(fragment.listener);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("DataList", fragment.dataList);
        bottomSheetFragment.setArguments(bundle);
        bottomSheetFragment.show(fragment.getChildFragmentManager(), DataListFragment.TAG);
    }
}

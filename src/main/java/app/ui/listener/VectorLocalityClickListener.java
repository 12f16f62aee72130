/*
 * Opens the locality picker as a bottom sheet listing the cities and districts already fetched for
 * the entered PIN code; before that data is loaded, a click only shows a snackbar asking for a
 * valid PIN code.
 */
package app.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.LocalityAdapter;
import in.lorvitor.app.activity.VectorDetailsActivity;

import live.mpay.R;

public class VectorLocalityClickListener implements View.OnClickListener {
        public final VectorDetailsActivity activity;
        public VectorLocalityClickListener(VectorDetailsActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View v) {
            if (activity.dataLoaded) {
                // The bottom sheet is created once and reused, but its content, layout manager and
                // adapter are rebuilt on every click from the current cityDistricts list.
                if (activity.secondaryDialog == null) {
                    activity.secondaryDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(activity, 0);
                }
                activity.secondaryDialog.setContentView(R.layout.select_locality_layout);
                RecyclerView recyclerView = activity.secondaryDialog.findViewById(R.id.rv_vector_locality);
                activity.linearLayoutManager = new LinearLayoutManager(activity.getApplicationContext(), RecyclerView.VERTICAL, false);
                LocalityAdapter adapter = new LocalityAdapter(activity.getApplicationContext(), activity.cityDistrictResponse.responseData.cityDistricts);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(activity.linearLayoutManager);
                recyclerView.setItemViewCacheSize(20);
                recyclerView.setAdapter(adapter);
                // Showing a dialog for an activity that is finishing can fail, so the sheet is
                // shown only while the activity is still active.
                if (!activity.isFinishing()) {
                    activity.secondaryDialog.show();
                }
            } else {
                activity.showSnackbar(activity.getString(R.string.enter_valid_pin_code));
            }
        }
    }

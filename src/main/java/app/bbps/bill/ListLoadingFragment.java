package app.bbps.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.lorvitor.app.bbps.R;

/** A list with a shimmer shown while it loads (HideLoaderRunnable reveals the list). */
public class ListLoadingFragment extends Fragment {
    public ShimmerFrameLayout loadingView;
    public RecyclerView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list_loading, container, false);
        loadingView = root.findViewById(R.id.shimmerList);
        listView = root.findViewById(R.id.rvList);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        loadingView.startShimmer();
        return root;
    }
}

package app.bbps.bill;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.core.data.model.BillerCategory;
import app.network.ApiClient;
import app.network.AuthTokenManager;

import in.lorvitor.app.bbps.R;

import java.util.ArrayList;
import java.util.HashMap;

/** BBPS home: the biller categories; a tap opens BillPaymentFragment for that category. */
public class BillerListFragment extends ListenerFragment {
    public String tag = BillerListFragment.class.getSimpleName();
    public ShimmerFrameLayout loadingView;
    public RecyclerView listView;
    public ArrayList<BillerCategory> billerCategories = new ArrayList<>();
    public CategoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_biller_list, container, false);
        loadingView = root.findViewById(R.id.shimmerBillerCategories);
        listView = root.findViewById(R.id.rvBillerCategories);
        listView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new CategoryAdapter();
        listView.setAdapter(adapter);
        loadingView.startShimmer();
        loadCategories();
        return root;
    }

    /** Asks the categories; BillerCategoryResponse fills the grid. */
    public void loadCategories() {
        Context context = getContext();
        String url = "https://payments.example/api/bbps/biller-categories";
        Log.e(tag, "mURL: " + url);
        ApiClient.sendRequest(context, url, 0, null, new HashMap<String, String>(), AuthTokenManager.authHeaders(context), new BillerCategoryResponse(this));
    }

    public void openCategory(BillerCategory category) {
        BillPaymentFragment billPaymentFragment = new BillPaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Category", category);
        billPaymentFragment.setArguments(bundle);
        if (listener != null) listener.showFragment(billPaymentFragment);
    }

    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_biller_category, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final BillerCategory category = billerCategories.get(position);
            holder.name.setText(category.categoryName);
            if (category.iconResId != 0) holder.icon.setImageResource(category.iconResId);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCategory(category);
                }
            });
        }

        @Override
        public int getItemCount() {
            return billerCategories.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public TextView name;
            public ImageView icon;

            public Holder(View v) {
                super(v);
                name = v.findViewById(R.id.tvCategoryName);
                icon = v.findViewById(R.id.imgCategoryIcon);
            }
        }
    }
}

package in.lorvitor.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.core.data.model.BankEntry;
import app.transaction.ItemClickSupport;
import app.ui.adapter.BankListAdapter2;
import app.ui.listener.BankListAdapterRunnable;
import app.ui.listener.BankListItemClickListener;
import app.ui.listener.BankListSearchListener;

import in.lorvitor.app.R;

import java.util.ArrayList;

/**
 * Net-banking bank picker: shows the banks handed in under "BankList" (BankListAdapterRunnable),
 * filters them by the search text (BankListSearchListener) and returns the tapped one under
 * "SelBank" (BankListItemClickListener).
 */
public class BankListScreen extends AppCompatActivity {
    public Context context;
    public ShimmerFrameLayout shimmerLayout;
    public RecyclerView recyclerView;
    public SearchView searchView;
    public ArrayList<BankEntry> bankList = new ArrayList<>();
    public BankListAdapter2 adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        context = this;

        ArrayList<BankEntry> extra = getIntent().getParcelableArrayListExtra("BankList");
        if (extra != null) {
            bankList = extra;
        }

        recyclerView = findViewById(R.id.myRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setVisibility(View.GONE);
        shimmerLayout = findViewById(R.id.aeps_shimmer_lyt);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();

        searchView = findViewById(R.id.mSearch);
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new BankListSearchListener(this));
        ItemClickSupport.attach(recyclerView).listener = new BankListItemClickListener(this)::onItemClick;

        new Handler(Looper.getMainLooper()).post(new BankListAdapterRunnable(this));
    }
}

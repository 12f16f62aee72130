package app.dmt.transfer.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;

import app.feature.payment.aeps.model.ComplaintReport;
import app.config.ApiConfig;
import app.transaction.ApiClient;
import app.transaction.ItemClickSupport;
import app.ui.adapter2.DmtReportAdapter;
import app.ui.adapter2.HostActivity;

import in.lorvitor.app.dmt.R;

import java.util.ArrayList;

/**
 * DMT history tab: the agent's transfers (TransactionListCallback), searched by the text typed
 * (ReloadTransactionsTask) and reloaded on pull-to-refresh or when a status check asks for it
 * (handler message 0). A row opens its status check (HostActivity).
 */
public class MessageHandlerHolder extends Fragment implements ReloadableScreen {
    public static final String TAG = MessageHandlerHolder.class.getSimpleName();
    public static Context context;
    public static Handler handler;
    public TextInputEditText searchInput;
    public ShimmerFrameLayout loadingLayout;
    public RecyclerView recyclerView;
    public View emptyView;
    public ImageView emptyImage;
    public TextView emptyTitle, emptyMessage;
    public SwipeRefreshLayout swipeRefreshLayout;
    public DmtReportAdapter adapter;
    public ArrayList<ComplaintReport> transactions = new ArrayList<>();
    public ArrayList<ComplaintReport> displayedTransactions = new ArrayList<>();

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = ctx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dmt_history, container, false);
        searchInput = root.findViewById(R.id.edtSearchTransaction);
        loadingLayout = root.findViewById(R.id.shimmerHistory);
        recyclerView = root.findViewById(R.id.rvHistory);
        emptyView = root.findViewById(R.id.llEmptyView);
        emptyImage = root.findViewById(R.id.imgEmpty);
        emptyTitle = root.findViewById(R.id.tvEmptyTitle);
        emptyMessage = root.findViewById(R.id.tvEmptyMessage);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshHistory);
        adapter = new DmtReportAdapter(context, displayedTransactions);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        emptyView.setVisibility(View.GONE);
        ItemClickSupport.attach(recyclerView).listener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView list, int position, View view) {
                startActivity(new Intent(context, HostActivity.class).putExtra("TransactionId", displayedTransactions.get(position).transactionId));
            }
        };
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) new ReloadRunnable(MessageHandlerHolder.this).run();
            }
        };
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                reload();
            }
        });
        loadingLayout.startShimmer();
        ApiClient.sendWithToken(context, ApiConfig.DMT_TRANSACTIONS_URL, 0, null, new TransactionListCallback(this));
        return root;
    }

    /** Shows the shimmer and asks the list again for the search text. */
    @Override
    public void reload() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.startShimmer();
        new ReloadTransactionsTask(this).run();
    }

    /** Fills the empty view (shown in place of the list). */
    public void showEmptyView(Drawable drawable, String title, String message) {
        emptyImage.setImageDrawable(drawable);
        emptyTitle.setText(title);
        emptyMessage.setText(message);
    }
}

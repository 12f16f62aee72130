package app.receipt;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.lorvitor.app.R;

/**
 * MediBuddy transaction lookup: the agent types a transaction id and TransactionFetcher asks the
 * report endpoint for it; TransactionResponseListener shows the transaction or the error panel.
 * Pull-to-refresh repeats the lookup.
 */
public class TopTransactionFragment extends ListenerFragment {

    public static Activity activity;
    public final String logTag = TopTransactionFragment.class.getSimpleName();
    public Context context;
    public EditText searchInput;
    public ShimmerFrameLayout progress;
    public TextView contentView;
    public View errorView;
    public ImageView errorIcon;
    public TextView errorTitle, errorMessage;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        TopTransactionFragment.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_top_transaction, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchInput = view.findViewById(R.id.etTopTransactionSearch);
        progress = view.findViewById(R.id.shimmerTopTransaction);
        contentView = view.findViewById(R.id.tvTopTransactionContent);
        errorView = view.findViewById(R.id.llTopTransactionError);
        errorIcon = view.findViewById(R.id.ivTopTransactionError);
        errorTitle = view.findViewById(R.id.tvTopTransactionErrorTitle);
        errorMessage = view.findViewById(R.id.tvTopTransactionErrorMessage);
        swipeRefresh = view.findViewById(R.id.srlTopTransaction);
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                fetch();
                return true;
            }
            return false;
        });
        swipeRefresh.setOnRefreshListener(this::fetch);
    }

    /** Starts the lookup of the typed id (nothing when the field is empty). */
    public void fetch() {
        if (searchInput.getText().toString().trim().isEmpty()) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        progress.startShimmer();
        new Handler(Looper.getMainLooper()).post(new TransactionFetcher(this));
    }

    /** Fills the error panel. */
    public void showError(Drawable icon, String title, String message) {
        errorIcon.setImageDrawable(icon);
        errorTitle.setText(title);
        errorMessage.setText(message);
    }
}

package app.receipt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.config.ApiConfig;
import app.network.ApiClient;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;

import in.lorvitor.app.R;

import java.util.HashMap;

/**
 * Two-field lookup (FieldsTextWatcher starts it once both fields hold text): asks the report
 * endpoint of the query service for the two values and shows the answer, or the empty panel.
 */
public class SearchFormFragment extends ListenerFragment {

    public Context context;
    /** The service looked up (set by the host before the page is shown). */
    public String query = "";
    public EditText firstField, secondField;
    public TextView resultLayout;
    public View emptyLayout;
    public ShimmerFrameLayout loadingLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_form, container, false);
        firstField = view.findViewById(R.id.etSearchFormFirst);
        secondField = view.findViewById(R.id.etSearchFormSecond);
        resultLayout = view.findViewById(R.id.tvSearchFormResult);
        emptyLayout = view.findViewById(R.id.tvSearchFormEmpty);
        loadingLayout = view.findViewById(R.id.shimmerSearchForm);
        secondField.addTextChangedListener(new FieldsTextWatcher(this));
        return view;
    }

    public void search(String service) {
        new PrefsManager(context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        String url = ApiConfig.TRANSACTION_URL + service + "?first=" + android.net.Uri.encode(firstField.getText().toString().trim())
                + "&second=" + android.net.Uri.encode(secondField.getText().toString().trim());
        ApiClient.sendRequest(context, url, 0, "", new HashMap<>(), headers, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                show(ResponseParser.isSuccessResponse(response) ? ResponseParser.parseActionString(response) : null);
            }

            @Override
            public void onError(String error) {
                show(null);
            }
        });
    }

    private void show(String text) {
        loadingLayout.stopShimmer();
        loadingLayout.setVisibility(View.GONE);
        boolean empty = text == null || text.isEmpty();
        resultLayout.setText(empty ? "" : text);
        resultLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}

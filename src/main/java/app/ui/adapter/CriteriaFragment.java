package app.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.agent.core.model.Rating;
import app.agent.core.model.RatingBenefit;
import app.receipt.ListenerFragment;
import in.lorvitor.app.R;

/**
 * Rating criteria page: the ratings of the reply CriteriaResponseHandler handles, the benefits of
 * the first one (top list) and the merged criteria rows (list). Nothing in this source opens it or
 * sends its request, so it only holds what the handler fills.
 */
public class CriteriaFragment extends ListenerFragment {
    public Context context;
    public final ArrayList<Rating> ratings = new ArrayList<>();
    public ArrayList<RatingBenefit> criteriaList = new ArrayList<>();
    public CriteriaAdapter criteriaAdapter;
    public CriteriaListAdapter criteriaListAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_page, container, false);
    }
}

/*
 * Shows a consumer summary. The layout is inflated in onCreateView, and the three text views are
 * bound in onViewCreated once the view exists. Each view is then filled from its own argument
 * string ("Category", "CustomerName", "CustomerNumber") when that key is present.
 */
package app.bbps.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.lorvitor.app.bbps.R;

public class ConsumerDetailsFragment extends Fragment {

    public TextView categoryText,customerNameText,customerNumberText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_consumer_details,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        categoryText = view.findViewById(R.id.tvCategory);
        customerNameText = view.findViewById(R.id.tvCustomerName);
        customerNumberText = view.findViewById(R.id.tvCustomerNo);

        // With no arguments, or a missing key, the layout's default text stays. Each key is
        // checked on its own, so any subset can be passed.
        Bundle data = getArguments();

        if(data != null){
            if(data.containsKey("Category")){
                // The value is read with getString, so a key stored as another type yields null,
                // which leaves the view empty.
                categoryText.setText(data.getString("Category"));
            }
            if(data.containsKey("CustomerName")){
                customerNameText.setText(data.getString("CustomerName"));
            }
            if(data.containsKey("CustomerNumber")){
                customerNumberText.setText(data.getString("CustomerNumber"));
            }

        }
    }
}

package app.bbps.bill;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.bbps.model.BillParameter;
import app.bbps.model.District;
import app.core.data.model.BillerCategory;
import app.model.Biller;
import app.model.State;
import app.network.ApiClient;
import app.network.AuthTokenManager;
import app.network.ErrorMessageParser;
import app.response.ResultCallback;
import app.transaction.AppUtils;

import in.lorvitor.app.bbps.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Bill of one category: state and biller, the customer number, the biller's own inputs and, for
 * some billers, district and distributor. The button fetches the bill first (isFetchMode) and then
 * pays it (FetchBillClickListener). The state, district and distributor are picked in a
 * SelectionDialog (shown under the tag "State", "District" or logTag), the biller in the
 * ListLoadingFragment sheet.
 */
public class BillPaymentFragment extends Fragment {
    public String logTag = BillPaymentFragment.class.getSimpleName();
    public Context context;
    public BillerCategory category;
    public boolean stateRequired;
    public boolean districtRequired;
    public boolean isFetchMode = true;
    public State selectedState;
    public Biller selectedBiller;
    public District selectedDistrict;
    public District selectedDistributor;
    public TextInputEditText customerNumberInput;
    public TextInputEditText amountInput;
    public TextInputEditText distributorInput;
    public TextInputEditText stateInput, billerInput, districtInput;
    public View stateLayout, districtLayout, distributorLayout;
    public LinearLayout parametersLayout;
    public ArrayList<TextInputLayout> inputLayouts = new ArrayList<>();
    public ArrayList<BillParameter> billParameters = new ArrayList<>();
    public MaterialButton statusText;
    public ProgressBar progressView;
    public String dialogTitle = "";
    public ArrayList<District> distributorList = new ArrayList<>();
    public ArrayList<District> districts = new ArrayList<>();
    /** Every distributor of the districts; distributorList holds those of the picked district. */
    public ArrayList<District> distributors = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bill_payment, container, false);
        TextView categoryText = root.findViewById(R.id.tvBillCategory);
        customerNumberInput = root.findViewById(R.id.edtCustomerNumber);
        amountInput = root.findViewById(R.id.edtBillAmount);
        distributorInput = root.findViewById(R.id.edtDistributor);
        parametersLayout = root.findViewById(R.id.llBillParameters);
        statusText = root.findViewById(R.id.btnFetchBill);
        progressView = root.findViewById(R.id.pbBillPayment);
        stateInput = root.findViewById(R.id.edtState);
        billerInput = root.findViewById(R.id.edtBiller);
        districtInput = root.findViewById(R.id.edtDistrict);
        stateLayout = root.findViewById(R.id.edtLytState);
        districtLayout = root.findViewById(R.id.edtLytDistrict);
        distributorLayout = root.findViewById(R.id.edtLytDistributor);
        progressView.setVisibility(View.GONE);
        if (getArguments() != null) category = getArguments().getParcelable("Category");
        if (category != null) categoryText.setText(category.categoryName);
        stateRequired = category != null && category.stateRequired;
        stateLayout.setVisibility(stateRequired ? View.VISIBLE : View.GONE);
        showDistrictFields();
        dialogTitle = getString(R.string.Please_select_distributor);
        statusText.setOnClickListener(new FetchBillClickListener(this));
        distributorInput.setOnClickListener(new DistrictPickClickListener(this));
        stateInput.setOnClickListener(v -> new SelectionDialog(getString(R.string.Please_select_state)).show(getChildFragmentManager(), "State"));
        billerInput.setOnClickListener(v -> {
            if (stateRequired && selectedState == null) {
                showMessage(getString(R.string.Please_select_state));
            } else {
                new ListLoadingFragment().show(getChildFragmentManager(), "Biller");
            }
        });
        districtInput.setOnClickListener(v -> {
            SelectionDialog dialog = new SelectionDialog(getString(R.string.Please_select_district));
            Bundle args = new Bundle();
            args.putParcelableArrayList("DataList", districts);
            dialog.setArguments(args);
            dialog.show(getChildFragmentManager(), "District");
        });
        return root;
    }

    /** A row picked in a SelectionDialog: the state (the biller is picked again), the district or the distributor. */
    public void onSelected(String tag, Parcelable item) {
        if (item instanceof State) {
            selectedState = (State) item;
            stateInput.setText(selectedState.name);
            selectedBiller = null;
            billerInput.setText("");
            showParameters(new ArrayList<BillParameter>());
        } else if (logTag.equals(tag)) {
            selectedDistributor = (District) item;
            distributorInput.setText(selectedDistributor.name);
        } else {
            selectedDistrict = (District) item;
            districtInput.setText(selectedDistrict.name);
            selectedDistributor = null;
            distributorInput.setText("");
        }
    }

    /** The biller picked in the sheet: its inputs are shown, and its districts loaded when it asks for one. */
    public void selectBiller(Biller biller) {
        selectedBiller = biller;
        billerInput.setText(biller.name);
        isFetchMode = true;
        statusText.setText(getString(R.string.Fetch_Bill));
        showParameters(biller.parameters);
        districtRequired = biller.districtRequired;
        selectedDistrict = null;
        selectedDistributor = null;
        districtInput.setText("");
        distributorInput.setText("");
        showDistrictFields();
        if (districtRequired) {
            ApiClient.sendRequest(context, "https://payments.example/api/bbps/districts", 0, null, new HashMap<String, String>(),
                    AuthTokenManager.authHeaders(context), new ResultCallback() {
                        @Override
                        public void onSuccess(String response) {
                            if (!isAdded()) return;
                            if (!ErrorMessageParser.isValidResponse(response)) {
                                showMessage(ErrorMessageParser.parse(response));
                                return;
                            }
                            distributors.clear();
                            districts = ErrorMessageParser.parseDistricts(response, distributors);
                        }

                        @Override
                        public void onError(String error) {
                            if (!isAdded()) return;
                            showMessage(error);
                        }
                    });
        }
    }

    private void showDistrictFields() {
        districtLayout.setVisibility(districtRequired ? View.VISIBLE : View.GONE);
        distributorLayout.setVisibility(districtRequired ? View.VISIBLE : View.GONE);
    }

    /** Adds one input per biller parameter; the layout's tag is the parameter id. */
    public void showParameters(ArrayList<BillParameter> parameters) {
        billParameters = parameters;
        inputLayouts.clear();
        parametersLayout.removeAllViews();
        for (BillParameter parameter : parameters) {
            TextInputLayout layout = new TextInputLayout(context);
            TextInputEditText input = new TextInputEditText(layout.getContext());
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            layout.addView(input);
            layout.setHint(parameter.name);
            layout.setTag(parameter.id);
            parametersLayout.addView(layout);
            inputLayouts.add(layout);
        }
    }

    public void showMessage(String message) {
        AppUtils.showStatusDialog(context, getString(R.string.Error), message, 0);
    }

    /** Checks a biller parameter's value against its length limits and pattern. */
    public boolean validateInput(String value, BillParameter parameter) {
        boolean valid = value != null
                && (parameter.minLength <= 0 || value.length() >= parameter.minLength)
                && (parameter.maxLength <= 0 || value.length() <= parameter.maxLength)
                && (parameter.regex == null || parameter.regex.isEmpty() || Pattern.compile(parameter.regex).matcher(value).matches());
        if (!valid) showMessage(getString(R.string.Please_enter_valid) + " " + parameter.name);
        return valid;
    }

    /** The distributors of a district, from all those loaded with the districts. */
    public static ArrayList<District> loadDistributors(BillPaymentFragment fragment, String districtId) {
        ArrayList<District> list = new ArrayList<>();
        for (District d : fragment.distributors) {
            if (districtId == null || districtId.equals(d.id)) list.add(d);
        }
        return list;
    }
}

/*
 * Fragment for prepaid card operations. It inflates its layout, binds each widget to a public
 * field and hides the card details, top-up, status, history and balance message panels. Each
 * button or picker field then gets a click listener that receives this fragment, and those
 * listeners act through the shared fields, so onViewCreated must finish before any of them fires.
 * Both date fields start at today's date, and the reason and remark fields only accept letters,
 * digits and spaces. showSnackbar is a static way to post a message over the root layout.
 */
package app.receipt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.response.CommissionResponse;
import app.transaction.AppUtils;
import app.ui.adapter.CardHistoryAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import live.mpay.R;

/**
 * Fragment for searching and managing prepaid cards.
 * <p>
 * Provides functionality for card operations including:
 * - Card search and information viewing
 * - Balance inquiry and status updates
 * - Transaction history viewing
 * - PIN reset and top-up operations
 * </p>
 */
public class PrepaidSearchCardFragment extends ListenerFragment {

    /**
     * An instance field, so each fragment holds its own copy of the simple class name.
     */
    public String TAG = PrepaidSearchCardFragment.class.getSimpleName();
    public EditText searchCardInfoField;
    public Button searchButton, fetchStatusButton, balanceEnquiryButton, historyButton, topUpCardButton, resetPinButton, updateStatusButton, vCardSendButton, updateCardStatusButton, showCardHistoryButton, rPinButton, cardTopUpButton;
    public RelativeLayout buttonLayout, cardViewLayout, topUpLayout, balanceQueryMsgLayout, updateStatusLayout, cardHistoryLayout, resetPinLayout;
    public ProgressBar cardViewProgress, balanceEnquiryProgress, fetchStatusProgress, resetPinProgress, vCardSendProgress, updateCardStatusProgress, showCardHistoryProgress, rPinProgress, cardTopUpProgress;
    public EditText otpField, newPinField, fromDateField, toDateField, paymentModeField, reasonField, remarkField, cardStatusField, topUpAmountField;
    public NestedScrollView rootLayout;
    public TextView cardNumberText, dobText, emailIdText, linkDateText, genderText, fullNameText, nameOnCardText, transactionIdText, mobileNoText, balanceQueryMsgText;
    /**
     * Filled in onAttach, so it is null before the fragment is attached. showSnackbar reads
     * context for the OK label.
     */
    public Activity activity;
    public Context context;
    public Gson gson = new Gson();
    /**
     * Built once, with the current date and time, when the fragment is constructed. Being final,
     * it can only be changed by setting its fields, not replaced.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Rejects a whole insertion if any character in it is neither a letter or digit nor a space
     * character.
     */
    public InputFilter alphanumericFilter = new InputFilter() {

        public CharSequence filter(CharSequence src, int start,
                                   int end, Spanned dst, int dstart, int dend) {

            // Only the newly inserted range from start to end is scanned. The text already in dst
            // is not checked.
            for (int i = start; i < end; i++) {
                if (!Character.isLetterOrDigit(src.charAt(i)) && !Character.isSpaceChar(src.charAt(i))) {
                    // An empty string drops the entire inserted chunk, not just the bad character:
                    // pasting ab#c inserts nothing, while a single typed symbol is simply blocked.
                    return "";
                }
            }
            // Null keeps the source text unchanged, so input such as ab c with a space goes
            // through.
            return null;
        }
    };

    /**
     * cardModel, historyAdapter, layoutManager and commissionResponse are never assigned in this
     * class; only historyRecyclerView is bound, in onViewCreated.
     */
    public BottomSheetDialog cardModel;
    public RecyclerView historyRecyclerView;
    public CardHistoryAdapter historyAdapter;
    public LinearLayoutManager layoutManager;
    public CommissionResponse commissionResponse;


    public static final int STATE_DEFAULT = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Cached once on attach, so listeners and showSnackbar use these fields instead of calling
        // getActivity or getContext again.
        this.activity = getActivity();
        this.context = getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Only inflates the layout; finding and wiring widgets waits for onViewCreated. attachToRoot
     * is false because the fragment system adds the returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(
                R.layout.fragment_prepaid_search_card, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every lookup runs before any listener is created below. Those listeners receive this
        // fragment and can reach these fields as soon as they are registered.
        searchCardInfoField = view.findViewById(R.id.edt_searchCardInfo);
        cardViewProgress = view.findViewById(R.id.pb_CardViewInfo);
        searchButton = view.findViewById(R.id.btn_CardViewInfo);
        rootLayout = view.findViewById(R.id.rootLayout);
        cardNumberText = view.findViewById(R.id.txt_cardNumber);
        dobText = view.findViewById(R.id.txt_dob);
        emailIdText = view.findViewById(R.id.txt_emailId);
        fullNameText = view.findViewById(R.id.txt_fullName);
        genderText = view.findViewById(R.id.txt_gender);
        linkDateText = view.findViewById(R.id.txt_linkDate);
        transactionIdText = view.findViewById(R.id.txt_transactionId);
        nameOnCardText = view.findViewById(R.id.txt_nameOnCard);
        mobileNoText = view.findViewById(R.id.txt_mobileNo);
        cardViewLayout = view.findViewById(R.id.rl_cardViewLayout);
        // The detail panels start hidden. resetPinLayout is bound but keeps the visibility its
        // layout gives it.
        cardViewLayout.setVisibility(View.GONE);
        buttonLayout = view.findViewById(R.id.button_layout);
        topUpLayout = view.findViewById(R.id.rl_topUpLayout);
        topUpLayout.setVisibility(View.GONE);
        updateStatusLayout = view.findViewById(R.id.rlUpdateStatus);
        updateStatusLayout.setVisibility(View.GONE);
        cardHistoryLayout = view.findViewById(R.id.rlCardHistory);
        cardHistoryLayout.setVisibility(View.GONE);
        resetPinLayout = view.findViewById(R.id.rlResetPin);
        balanceEnquiryButton = view.findViewById(R.id.btn_balanceEnq);
        fetchStatusButton = view.findViewById(R.id.btn_fetchStatus);
        historyButton = view.findViewById(R.id.btn_history);
        topUpCardButton = view.findViewById(R.id.btn_topUpCard);
        resetPinButton = view.findViewById(R.id.btn_resetPin);
        updateStatusButton = view.findViewById(R.id.updateStatus);
        vCardSendButton = view.findViewById(R.id.btn_vCardSend);
        updateCardStatusButton = view.findViewById(R.id.btn_updateCardStatus);
        showCardHistoryButton = view.findViewById(R.id.btn_showCardHistory);
        rPinButton = view.findViewById(R.id.btn_rPin);
        balanceQueryMsgLayout = view.findViewById(R.id.rl_balanceQueryMsgLayout);
        balanceQueryMsgLayout.setVisibility(View.GONE);
        balanceQueryMsgText = view.findViewById(R.id.txt_balanceQueryMsg);
        balanceEnquiryProgress = view.findViewById(R.id.pb_balanceEnq);
        fetchStatusProgress = view.findViewById(R.id.pb_fetchStatus);
        ProgressBar historyProgress = view.findViewById(R.id.pb_history);
        ProgressBar topUpCardProgress = view.findViewById(R.id.pb_topUpCard);
        resetPinProgress = view.findViewById(R.id.pb_resetPin);
        vCardSendProgress = view.findViewById(R.id.pb_vCardSend);
        ProgressBar updateStatusProgress = view.findViewById(R.id.pb_updateStatus);
        updateCardStatusProgress = view.findViewById(R.id.pb_updateCardStatus);
        showCardHistoryProgress = view.findViewById(R.id.pb_showCardHistory);
        cardTopUpProgress =view.findViewById(R.id.pb_cardTopUp);
        rPinProgress = view.findViewById(R.id.pb_rPin);
        paymentModeField = view.findViewById(R.id.edt_paymentMode);
        topUpAmountField = view.findViewById(R.id.edt_topUpAmount);
        cardStatusField = view.findViewById(R.id.edt_cardStatus);
        reasonField = view.findViewById(R.id.edt_reason);
        remarkField = view.findViewById(R.id.edt_remark);
        fromDateField = view.findViewById(R.id.edt_fromDate);
        toDateField = view.findViewById(R.id.edt_toDate);
        newPinField = view.findViewById(R.id.edt_newPin);
        otpField = view.findViewById(R.id.edt_Otp);
        historyRecyclerView = view.findViewById(R.id.rv_showHistoryRecords);
        cardTopUpButton = view.findViewById(R.id.btn_cardTopUp);

        // Each listener is built with this fragment as its only context, except the date pickers,
        // which also get the formatter and their target field.
        cardTopUpButton.setOnClickListener(new CardTopUpClickListener(this));


        paymentModeField.setOnClickListener(new PaymentModeClickListener(this));
        searchButton.setOnClickListener(new CardSearchClickListener(this));
        balanceEnquiryButton.setOnClickListener(new BalanceEnquiryClickListener(this));
        fetchStatusButton.setOnClickListener(new FetchStatusClickListener(this));
        topUpCardButton.setOnClickListener(new TopUpCardClickListener(this));
        updateStatusButton.setOnClickListener(new UpdateStatusClickListener(this));
        cardStatusField.setOnClickListener(new CardStatusClickListener(this));
        updateCardStatusButton.setOnClickListener(new UpdateCardStatusClickListener(this));

        // One US-locale formatter serves both the initial text and both pickers. Month
        // abbreviations therefore come out in English whatever the device language is.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        fromDateField.setOnClickListener(new PickDateClickListener(this, dateFormatter, fromDateField));
        // A single Date is read once, so both fields show the same day even if the clock passes
        // midnight between the two calls.
        Date date = new Date();
        // Long.valueOf boxes the time so that DateFormat.format(Object) accepts it as a Number.
        // The pattern output is then converted by formatUsDateToDisplay before it is shown.
        fromDateField.setText(AppUtils.formatUsDateToDisplay(dateFormatter.format(Long.valueOf(date.getTime()))));
        toDateField.setOnClickListener(new PickDateClickListener(this, dateFormatter, toDateField));
        toDateField.setText(AppUtils.formatUsDateToDisplay(dateFormatter.format(Long.valueOf(date.getTime()))));
        showCardHistoryButton.setOnClickListener(new ShowCardHistoryClickListener(this));
        historyButton.setOnClickListener(new HistoryClickListener(this));
        vCardSendButton.setOnClickListener(new VCardSendClickListener(this));
        resetPinButton.setOnClickListener(new ResetPinClickListener(this));
        rPinButton.setOnClickListener(new RPinClickListener(this));

        // setFilters replaces any filters the layout already set, such as a maxLength limit. Both
        // fields share the same filter instance, each in its own array.
        reasonField.setFilters(new InputFilter[]{alphanumericFilter});
        remarkField.setFilters(new InputFilter[]{alphanumericFilter});
    }

    /**
     * The fragment arrives in a parameter named context. Because the method reads rootLayout and
     * the context field, it needs both onAttach and onViewCreated to have run.
     */
    public static void showSnackbar(PrepaidSearchCardFragment context, final String message) {
        // Duration 0 is Snackbar.LENGTH_LONG.
        Snackbar mSnackbar = Snackbar.make(context.rootLayout, message, 0);
        // The action's listener has an empty body, but tapping OK still closes the snackbar,
        // because Snackbar dismisses itself after an action click.
        mSnackbar.setAction(context.context.getResources().getString(R.string.ok), new View.OnClickListener() {
            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {

            }
        });
        mSnackbar.show();
    }

}

package in.lorvitor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.client.core.model.ReminderItem;
import app.config.ApiConfig;
import app.model.KhataAccount;
import app.network.ApiClient;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;
import app.ui.adapter.ReminderAdapter;
import app.ui.listener.KhataDashboardFinishClick;
import app.ui.listener.KhataDashboardTabListener;

import in.lorvitor.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Khata (credit ledger) dashboard: a toolbar and the Khata tabs. On the first tab the toolbar's
 * navigation closes the screen; on the other tabs it returns to the first tab
 * (KhataDashboardTabListener). The first tab lists the accounts (each opens its new entry screen,
 * payable or receivable by the account's type, or its ledger), the second the reminders of what is due.
 */
public class KhataDashboard extends AppCompatActivity {

    public MaterialToolbar toolbar;
    public TabLayout tabLayout;
    public RecyclerView recyclerView;
    public TextView messageView;
    public ArrayList<KhataAccount> accounts = new ArrayList<>();
    public ArrayList<ReminderItem> reminders = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khata_dashboard);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new KhataDashboardFinishClick(this));
        recyclerView = findViewById(R.id.rvKhata);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageView = findViewById(R.id.tvKhataMessage);

        tabLayout = findViewById(R.id.tabLayout);
        for (String title : getResources().getStringArray(R.array.khata_tabs)) {
            tabLayout.addTab(tabLayout.newTab().setText(title), tabLayout.getTabCount() == 0);
        }
        tabLayout.addOnTabSelectedListener(new KhataDashboardTabListener(this));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                load(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        load(0);
    }

    /** Asks for the accounts (tab 0) or the reminders (tab 1) and lists them. */
    public void load(int tab) {
        recyclerView.setAdapter(null);
        messageView.setText(R.string.Please_Wait___);
        new PrefsManager(this);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        ApiClient.sendRequest(this, tab == 0 ? ApiConfig.khataAccountsUrl : ApiConfig.khataRemindersUrl, 0, "",
                new HashMap<>(), headers, new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (tabLayout.getSelectedTabPosition() != tab) {
                            return;
                        }
                        if (!ResponseParser.isSuccessResponse(response)) {
                            onError(ResponseParser.parseErrorMessage(response));
                            return;
                        }
                        int count;
                        if (tab == 0) {
                            ArrayList<KhataAccount> list = ResponseParser.parseKhataAccounts(response);
                            accounts = list != null ? list : new ArrayList<>();
                            recyclerView.setAdapter(new AccountAdapter());
                            count = accounts.size();
                        } else {
                            ArrayList<ReminderItem> list = ResponseParser.parseTransactions2(response);
                            reminders = list != null ? list : new ArrayList<>();
                            recyclerView.setAdapter(new ReminderAdapter(KhataDashboard.this, reminders));
                            count = reminders.size();
                        }
                        messageView.setText(count == 0 ? getString(R.string.No_Data_Found) : "");
                    }

                    @Override
                    public void onError(String error) {
                        messageView.setText(error != null ? error : getString(R.string.something_wrong));
                    }
                });
    }

    /** A saved entry changes what is due: the accounts are asked for again. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && tabLayout.getSelectedTabPosition() == 0) {
            load(0);
        }
    }

    /** The account's details, as the entry and ledger screens read them. */
    public Intent accountIntent(KhataAccount account, Class<?> screen) {
        return new Intent(this, screen).putExtra("khataAccountId", account.khataAccountId).putExtra("name", account.name)
                .putExtra("mobile", account.mobile).putExtra("mail", account.mail)
                .putExtra("total_due", String.format(Locale.US, "%.2f", account.totalAmount));
    }

    /** One row per account: name, mobile, amount due, and its new entry and ledger buttons. */
    public class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_khata_account, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            KhataAccount account = accounts.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.tvKhataAccountName)).setText(account.name + " (" + account.accountType + ")");
            ((TextView) row.findViewById(R.id.tvKhataAccountMobile)).setText(account.mobile);
            ((TextView) row.findViewById(R.id.tvKhataAccountDue)).setText(String.format(Locale.US, "\u20b9 %.2f", account.totalAmount));
            Class<?> entryScreen = "Payable".equalsIgnoreCase(account.accountType)
                    ? KhataPayableNewEntryActivity.class : KhataReceivableNewEntryActivity.class;
            row.findViewById(R.id.btKhataAccountEntry).setOnClickListener(v -> startActivityForResult(accountIntent(account, entryScreen), 1));
            row.findViewById(R.id.btKhataAccountLedger).setOnClickListener(v -> startActivity(accountIntent(account, KhataLedgerActivity.class)));
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }
    }
}

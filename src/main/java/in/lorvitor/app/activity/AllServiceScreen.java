/*
 * Builds a three-column grid of eight quick-action tiles, each with a title, icon and a strong and
 * a light color string. A tap is matched to a screen by its list position. Mobile, DTH and
 * Services open activities directly. The other positions call ModuleLauncher with a dashboard type
 * plus the user token and credential read from PrefsManager at tap time. The back arrow is handled
 * by AllServiceCloseListener.
 */
package in.lorvitor.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.listener.AllServiceCloseListener;
import app.base.features.adapter.QuickActionAdapter;
import app.base.features.model.QuickActionItem;
import app.response.PrefsManager;
import app.response.ModuleLauncher;
import app.response.SpacingItemDecoration;
import app.transaction.ItemClickSupport;

import in.lorvitor.app.R;

import java.util.ArrayList;

public class AllServiceScreen extends AppCompatActivity {

    public MaterialToolbar toolbar;
    public Context context;
    public Activity activity;

    public RecyclerView quickActions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_service_screen);

        context = this;
        activity = this;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AllServiceCloseListener(this));

        quickActions = findViewById(R.id.rvQuickActions);
        quickActions.setHasFixedSize(true);
        // Three columns lay the eight tiles out in rows of 3, 3 and 2.
        RecyclerView.LayoutManager quickActionsManager = new GridLayoutManager(context, 3);
        quickActions.setLayoutManager(quickActionsManager);
        quickActions.setItemAnimator(new DefaultItemAnimator());
        quickActions.addItemDecoration(new SpacingItemDecoration(4, 4));

        // Typed as Object because that is the list type the adapter constructor takes.
        ArrayList<Object> quickActionsList = new ArrayList<>();
        // Built first but added fifth, so AEPS ends up at position 4 in the grid.
        QuickActionItem obj1 = new QuickActionItem();
        obj1.title = context.getResources().getString(R.string.AEPS);
        obj1.icon = R.drawable.ic_fingerprint;
        obj1.color = "#FDA058";
        obj1.lightColor = "#FFF1DD";

        QuickActionItem obj2 = new QuickActionItem();
        obj2.title = context.getResources().getString(R.string.Mobile);
        obj2.icon = R.drawable.ic_smartphone;
        obj2.color = "#B958FA";
        obj2.lightColor = "#F1DBFF";

        QuickActionItem obj3 = new QuickActionItem();
        obj3.title = context.getResources().getString(R.string.DTH);
        obj3.icon = R.drawable.ic_television;
        obj3.color = "#628EF6";
        obj3.lightColor = "#B7D0FF";

        QuickActionItem obj4 = new QuickActionItem();
        obj4.title = context.getResources().getString(R.string.BBPS);
        obj4.icon = R.drawable.ic_light_bulb;
        obj4.color = "#4CC2AF";
        obj4.lightColor = "#B5F2E8";

        QuickActionItem obj5 = new QuickActionItem();
        obj5.title = context.getResources().getString(R.string.DMT);
        obj5.icon = R.drawable.ic_transfer;
        obj5.color = "#FC5859";
        obj5.lightColor = "#FFE6E5";

        QuickActionItem obj6 = new QuickActionItem();
        obj6.title = context.getResources().getString(R.string.Services);
        obj6.icon = R.drawable.ic_add_service;
        obj6.color = "#FFD700";
        obj6.lightColor = "#FFFF8A";

        QuickActionItem obj7 = new QuickActionItem();
        obj7.title = context.getResources().getString(R.string.SALE);
        obj7.icon = R.drawable.ic_credit_card;
        obj7.color = "#189AB4";
        obj7.lightColor = "#cbe9f3";

        QuickActionItem obj8 = new QuickActionItem();
        obj8.title = context.getResources().getString(R.string.MATM);
        obj8.icon = R.drawable.ic_pos;
        obj8.color = "#ED4F70";
        obj8.lightColor = "#ffcbd7";

        // The order of these adds fixes each tile's position: 0 Mobile, 1 DTH, 2 BBPS, 3 DMT, 4
        // AEPS, 5 Services, 6 SALE, 7 MATM. The click handler below must change whenever this
        // order does.
        quickActionsList.add(obj2);
        quickActionsList.add(obj3);
        quickActionsList.add(obj4);
        quickActionsList.add(obj5);
        quickActionsList.add(obj1);
        quickActionsList.add(obj6);
        quickActionsList.add(obj7);
        quickActionsList.add(obj8);

        QuickActionAdapter quickActionsAdapter = new QuickActionAdapter(context, quickActionsList);
        quickActions.setAdapter(quickActionsAdapter);
        // Positions follow the order of quickActionsList
        ItemClickSupport.attach(quickActions)
                .listener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View view) {
                PrefsManager sharedPref = new PrefsManager(activity);

                if (position == 0) {
                    Intent intent = new Intent(activity, MobileRechargeDashboard.class);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(activity, DTHRechargeDashboard.class);
                    startActivity(intent);
                } else if (position == 2) {
                    // The token and credential are fetched on every tap, so each launch uses the
                    // values current at that moment.
                    ModuleLauncher.launchModule(activity, ModuleLauncher.DashboardType.BBPS, PrefsManager.getUserToken(),
                            PrefsManager.getXDataCred());
                } else if (position == 3) {
                    ModuleLauncher.launchModule(activity, ModuleLauncher.DashboardType.DMT, PrefsManager.getUserToken(),
                            PrefsManager.getXDataCred());
                } else if (position == 4) {
                    ModuleLauncher.launchModule(activity, ModuleLauncher.DashboardType.AEPS, PrefsManager.getUserToken(),
                            PrefsManager.getXDataCred());
                } else if (position == 5) {
                    // The Services tile opens the tabbed add-service screen with no extras, so it
                    // starts on its first tab.
                    Intent intent = new Intent(activity, AddServiceScreen.class);
                    startActivity(intent);
                } else if (position == 6) {
                    ModuleLauncher.launchModule(activity, ModuleLauncher.DashboardType.SALE, PrefsManager.getUserToken(), PrefsManager.getXDataCred());
                } else if (position == 7) {
                    // Position 7, the MATM tile, launches the WITHDRAW dashboard type; any
                    // position above 7 falls through every branch and does nothing.
                    ModuleLauncher.launchModule(activity, ModuleLauncher.DashboardType.WITHDRAW, PrefsManager.getUserToken(), PrefsManager.getXDataCred());
                }
            }
        };
    }
}

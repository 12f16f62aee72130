/*
 * Builds the navigation drawer menu and turns taps on it into pending dashboard actions.
 * onCreateView creates one DrawerItem per entry with id, title, icon and a visible flag, adds the
 * visible ones to menuItems in a fixed order, binds that list to a DrawerAdapter and shows the app
 * version. RecyclerTouchListener watches touches on the list and reports a tap as onClick with the
 * adapter position. ItemClickListener then builds a DashboardMenuRunnable for the chosen item,
 * stores it on the dashboard and closes the drawer. drawerLayout, drawerView and callback are not
 * assigned here, so the host must set them before any tap.
 */
package in.lorvitor.app.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.NetworkUtils;

import app.db.LocalStore;
import app.ui.adapter.DrawerAdapter;
import app.ui.listener.DashboardMenuRunnable;

import androidx.appcompat.app.ActionBarDrawerToggle;

import app.model.DrawerItem;

import in.lorvitor.app.R;
import in.lorvitor.app.activity.DashboardScreen;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFragment extends Fragment {

    public static String tag = NavigationDrawerFragment.class.getSimpleName();
    public Context context;
    public DrawerLayout drawerLayout;
    public View drawerView;
    public RecyclerView recyclerView;
    public DrawerAdapter adapter;
    /**
     * On a tap this is cast to DashboardScreen, so any other implementation throws
     * ClassCastException.
     */
    public NavigationCallback callback;
    public TextView versionText;
    public boolean itemSelected = false;
    /**
     * The same list is given to the adapter, so a position reported by the adapter indexes it
     * directly.
     */
    public List<DrawerItem> menuItems = new ArrayList<>();
    public Runnable pendingRunnable;
    public Handler handler;
    public ActionBarDrawerToggle drawerListener;

    public NavigationDrawerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);


        // getActivity() is used without a check, so the view must be created while the fragment is
        // attached.
        context = getActivity();
        recyclerView = view.findViewById(R.id.drawerList);
        versionText = view.findViewById(R.id.tvAppVersion);
        handler = new Handler();

        // menuItems is a field that outlives the view, so without clearing it a re-created view
        // would list every entry twice.
        menuItems.clear();

        // Service lookups whose results are not used by the drawer
        context.getResources().getString(R.string.DMT);
        NetworkUtils.isServiceEnabled(context, 1);
        context.getResources().getString(R.string.Bill_Payment);
        NetworkUtils.isServiceEnabled(context, 6);
        context.getResources().getString(R.string.Mobile_Recharge);
        NetworkUtils.isServiceEnabled(context, 9);
        context.getResources().getString(R.string.DTH_Recharge);
        NetworkUtils.isServiceEnabled(context, 11);
        context.getResources().getString(R.string.AEPS);
        NetworkUtils.isServiceEnabled(context, 7);

        // add service
        DrawerItem addService = new DrawerItem();
        addService.id = 16;
        addService.title = context.getResources().getString(R.string.Add_Service);
        addService.visible = false;
        addService.icon = R.drawable.ic_add_service;
        // Add Service is the only entry whose visibility depends on a service check, here service
        // id 16.
        if (NetworkUtils.isServiceEnabled(context, addService.id))
            addService.visible = true;

        DrawerItem ledgerItem = new DrawerItem();
        ledgerItem.id = 0;
        ledgerItem.title = context.getResources().getString(R.string.Ledger);
        ledgerItem.icon = R.drawable.ic_reports;
        ledgerItem.visible = true;

        DrawerItem helpCenterItem = new DrawerItem();
        helpCenterItem.id = 100;
        helpCenterItem.title = context.getResources().getString(R.string.Help_Center);
        helpCenterItem.icon = R.drawable.ic_help_center;
        helpCenterItem.visible = true;

        DrawerItem dealSheetItem = new DrawerItem();
        dealSheetItem.id = 922;
        dealSheetItem.title = context.getResources().getString(R.string.Deal_Sheet);
        dealSheetItem.icon = R.drawable.ic_user_dealsheet;
        dealSheetItem.visible = true;

        DrawerItem downloadsItem = new DrawerItem();
        downloadsItem.id = 101;
        downloadsItem.title = context.getResources().getString(R.string.Downloads);
        downloadsItem.icon = R.drawable.ic_download;
        downloadsItem.visible = true;

        DrawerItem walletTransferItem = new DrawerItem();
        walletTransferItem.id = 102;
        walletTransferItem.title = context.getResources().getString(R.string.Wallet_Transfer);
        walletTransferItem.icon = R.drawable.ic_payment_acceptance;
        walletTransferItem.visible = true;

        DrawerItem withdrawRequestItem = new DrawerItem();
        withdrawRequestItem.id = 103;
        withdrawRequestItem.title = context.getResources().getString(R.string.Withdraw_Request);
        withdrawRequestItem.icon = R.drawable.ic_withdraw_request;
        withdrawRequestItem.visible = true;

        DrawerItem profileItem = new DrawerItem();
        profileItem.id = 104;
        profileItem.title = context.getResources().getString(R.string.Profile);
        profileItem.icon = R.drawable.ic_profile;
        profileItem.visible = true;

        DrawerItem resetPasswordItem = new DrawerItem();
        resetPasswordItem.id = 105;
        resetPasswordItem.title = context.getResources().getString(R.string.Reset_Password);
        resetPasswordItem.icon = R.drawable.ic_password;
        resetPasswordItem.visible = true;

        DrawerItem resetPinItem = new DrawerItem();
        resetPinItem.id = 106;
        resetPinItem.title = context.getResources().getString(R.string.Reset_Pin);
        resetPinItem.icon = R.drawable.ic_login_pin;
        resetPinItem.visible = true;

        context.getResources().getString(R.string.Rooted_Device);
        context.getResources().getString(R.string.Khata);
        context.getResources().getString(R.string.Language);

        DrawerItem logoutItem = new DrawerItem();
        logoutItem.id = 921;
        logoutItem.title = context.getResources().getString(R.string.Logout);
        logoutItem.icon = R.drawable.ic_logout;
        logoutItem.visible = true;

        DrawerItem completeKYC = new DrawerItem();
        completeKYC.id = 5001;
        completeKYC.title = context.getResources().getString(R.string.complete_kyc);
        completeKYC.icon = R.drawable.ic_user_dealsheet;
        completeKYC.visible = true;


        // Entries are added in this order: Profile, Complete KYC, Reset Password, Reset PIN, Add
        // Service, Ledger, Help Center, Deal Sheet, Downloads, Wallet Transfer, Withdraw Request,
        // Logout. Ten are always visible, so the list has 10 to 12 entries depending on KYC and
        // service 16.
        if (profileItem.visible) {
            menuItems.add(profileItem);
        }

        // A new LocalStore is read on each view creation. The KYC entry appears only while the
        // stored user's KYC is not complete.
        if (!new LocalStore(context).getUser().isKycComplete && completeKYC.visible) {
            menuItems.add(completeKYC);
        }

        if (resetPasswordItem.visible) {
            menuItems.add(resetPasswordItem);
        }

        if (resetPinItem.visible) {
            menuItems.add(resetPinItem);
        }


        // add service
        if (addService.visible) {
            menuItems.add(addService);
        }

        if (ledgerItem.visible) {
            menuItems.add(ledgerItem);
        }

        if (helpCenterItem.visible) {
            menuItems.add(helpCenterItem);
        }

        if (dealSheetItem.visible) {
            menuItems.add(dealSheetItem);
        }

        if (downloadsItem.visible) {
            menuItems.add(downloadsItem);
        }

        if (walletTransferItem.visible) {
            menuItems.add(walletTransferItem);
        }

        if (withdrawRequestItem.visible) {
            menuItems.add(withdrawRequestItem);
        }
        if (logoutItem.visible) {
            menuItems.add(logoutItem);
        }

        adapter = new DrawerAdapter(getActivity(), menuItems);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Taps are caught by the touch listener rather than by click handlers in the adapter.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new ItemClickListener()));

        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            // The label is the Version_colon resource with versionName appended directly after it.
            // If the package lookup fails, the version text is left unchanged.
            versionText.setText(context.getResources().getString(R.string.Version_colon) + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A tap does not act right away: it only stores the chosen action and closes the drawer.
     */
    private class ItemClickListener implements FragmentItemClickListener {

        @Override
        public void onClick(View view, int position) {

            itemSelected = true;

            // position comes from getChildAdapterPosition on the same RecyclerView, so it matches
            // the order of menuItems.
            DrawerItem selected = menuItems.get(position);

            DashboardScreen screen = (DashboardScreen) callback;
            DashboardMenuRunnable menuRunnable = new DashboardMenuRunnable(screen, selected);
            // The same runnable is stored on the screen and on its navigationDrawer, so both hold
            // the chosen action once the drawer is closing.
            screen.pendingRunnable = menuRunnable;
            screen.navigationDrawer.pendingRunnable = menuRunnable;

            // close the drawer
            drawerLayout.closeDrawer(drawerView, true);

        }

        @Override
        public void onLongClick(View view, int position) {
        }
    }

    /**
     * Watches touches without taking them: onInterceptTouchEvent always returns false, so
     * scrolling and child views still receive every event.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        public GestureDetector gestureDetector;
        public FragmentItemClickListener listener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView,
                                     final FragmentItemClickListener listener) {
            this.listener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    // Returning true makes gestureDetector.onTouchEvent return true when the
                    // finger lifts after a single tap, which is the moment onClick fires.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press is matched to the child under the press point, not under a
                    // later finger position.
                    View clickedView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (clickedView != null && listener != null) {
                        int position = recyclerView.getChildAdapterPosition(clickedView);
                        listener.onLongClick(clickedView, position);
                    }
                }
            });
        }


        /**
         * Never called for events, since interception is never claimed.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View clickedView = rv.findChildViewUnder(e.getX(), e.getY());

            // Because of the && chain, the detector is only given events over a child view and
            // only when a listener is set.
            if (clickedView != null && listener != null && gestureDetector.onTouchEvent(e)) {
                int position = rv.getChildAdapterPosition(clickedView);
                listener.onClick(clickedView, position);
            }

            return false;
        }
    }

    /**
     * Declares no methods; ItemClickListener casts it to DashboardScreen.
     */
    public interface NavigationCallback {
    }

    /**
     * onClick gets a tap and onLongClick a long press, each with the adapter position of the
     * touched row.
     */
    public interface FragmentItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}

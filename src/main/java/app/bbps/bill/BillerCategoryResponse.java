/*
 * Handles the reply to a biller-category request made for a BillerListFragment, reading and
 * writing only that fragment's public fields. When the reply is non-null and passes
 * ErrorMessageParser.isValidResponse, it replaces the fragment's category list with the parsed
 * categories and caches the raw reply if it held any. It then gives each category a drawable by a
 * case-insensitive name match and refreshes the adapter. When the dashboard's selected module is
 * "ElectricityBill", it also opens a BillPaymentFragment for one category. On error it stops the
 * shimmer and hides both the loader and the list.
 */
package app.bbps.bill;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.db.LocalStore;
import app.response.ResultCallback;
import app.network.ErrorMessageParser;

import in.lorvitor.app.bbps.R;
import in.lorvitor.app.bbps.activity.BBPSDashboard;

public class BillerCategoryResponse implements ResultCallback {

        /**
         * Every view and list touched below belongs to this fragment, so the callback only makes
         * sense while that fragment is the one showing the request's result.
         */
        public final BillerListFragment fragment;

        public BillerCategoryResponse(BillerListFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(String response) {
            // A null reply is ignored entirely, so the shimmer keeps running.
            if (response != null) {
                try {
                    Log.e("onSuccessResponse: ", response);
                    // The loader is swapped for the list only while the shimmer is still running,
                    // so a second reply does not toggle visibility again.
                    if (fragment.loadingView.isShimmerStarted()) {
                        fragment.loadingView.stopShimmer();
                        fragment.loadingView.setVisibility(View.GONE);
                        fragment.listView.setVisibility(View.VISIBLE);
                    }
                    // An invalid reply leaves the previous categories and adapter untouched,
                    // although the loader has already been hidden above.
                    if (ErrorMessageParser.isValidResponse(response)) {
                        // The list is cleared and refilled rather than reassigned, so the same
                        // list object now holds only this reply's categories, with no leftovers
                        // from an earlier load.
                        fragment.billerCategories.clear();
                        fragment.billerCategories.addAll(ErrorMessageParser.parseBillerCategories(response.trim()));

                        Log.e(fragment.tag, "BillerCategories : "+fragment.billerCategories.size());

                        if (fragment.billerCategories.size() > 0) {
                            // The untrimmed reply is cached under slot 61, and only when at least
                            // one category was parsed, so an empty result never overwrites a
                            // cached list.
                            new LocalStore(fragment.getContext()).saveCacheData(61, response);
                        }
                        // Pick an icon for each category by its name
                        for(int i=0; i< fragment.billerCategories.size(); i++){
                            System.out.println("cat_name"+fragment.billerCategories.get(i).categoryName);
                            // The match ignores case, so "Cable Tv" gets the cable icon, and a
                            // name matching no branch keeps its existing iconResId. A null name
                            // throws here, and the catch below swallows it, so later categories
                            // get no icon and the adapter is not refreshed.
                            String cat_name = fragment.billerCategories.get(i).categoryName;
                            if(cat_name.equalsIgnoreCase("BROADBAND POSTPAID")){
                                fragment.billerCategories.get(i).iconResId = R.drawable.ic_broadband_postpaid_bbps;
                            }
                            else if(cat_name.equalsIgnoreCase("CABLE TV")){
                                fragment.billerCategories.get(i).iconResId = R.drawable.ic_cable_tv_bbps;
                            }
                            else if(cat_name.equalsIgnoreCase("DTH")){
                                fragment.billerCategories.get(i).iconResId = R.drawable.ic_dth_recharge_bbps;
                            }
                            else if(cat_name.equalsIgnoreCase("EDUCATION FEES")){
                                fragment.billerCategories.get(i).iconResId = R.drawable.ic_education_fees_bbps;
                            }
                            else if(cat_name.equalsIgnoreCase("ELECTRICITY")){
                                fragment.billerCategories.get(i).iconResId = R.drawable.ic_electricity_bill_bbps;
                            }
                            else if(cat_name.equalsIgnoreCase("FASTAG")){
                                fragment.billerCategories.get(i).iconResId = R.drawable.ic_fastag_bbps;
                            }
                            else if(cat_name.equalsIgnoreCase("GAS")){
                                fragment.billerCategories.get(i).iconResId = R.drawable.ic_gas_bbps;
                            }
                            else if(cat_name.equalsIgnoreCase("HEALTH INSURANCE")){
                                fragment.billerCategories.get(i).iconResId = R.drawable.ic_health_insurance_bbps;
                            }
                            else if(cat_name.equalsIgnoreCase("LANDLINE POSTPAID")){
                                fragment.billerCategories.get(i).iconResId = R.drawable.ic_landline_postpaid_bbps;
                            }
                            else if(cat_name.equalsIgnoreCase("LIFE INSURANCE")){
                                fragment.billerCategories.get(i).iconResId = R.drawable.ic_life_insurance_bbps;
                            }
                            else if(cat_name.equalsIgnoreCase("LOAN REPAYMENT")){
                                fragment.billerCategories.get(i).iconResId = R.drawable.ic_loan_repayment_bbps;
                            }
                            else if(cat_name.equalsIgnoreCase("LPG GAS")){
                                fragment.billerCategories.get(i).iconResId = R.drawable.ic_lpg_gas_bbps;
                            }
                            else if(cat_name.equalsIgnoreCase("MOBILE POSTPAID")){
                                fragment.billerCategories.get(i).iconResId = R.drawable.ic_mobile_postpaid_bbps;
                            }
                            else if(cat_name.equalsIgnoreCase("MOBILE PREPAID")){
                                fragment.billerCategories.get(i).iconResId = R.drawable.ic_mobile_prepaid_bbps;
                            }
                            else if(cat_name.equalsIgnoreCase("MUNICIPAL TAXES")){
                                fragment.billerCategories.get(i).iconResId = R.drawable.ic_municipal_taxes_bbps;
                            }
                            else if(cat_name.equalsIgnoreCase("WATER")){
                                fragment.billerCategories.get(i).iconResId = R.drawable.ic_water_bbps;
                            }

                    }

                        // The refresh comes after the icon loop, so rows are drawn with their
                        // icons already set.
                        fragment.adapter.notifyDataSetChanged();

                        if (BBPSDashboard.selectedModule.equalsIgnoreCase("ElectricityBill")) {

                            // Open the last category flagged with "1"
                            int position = 0;
                            // Each flagged category overwrites position, so the last one wins.
                            // With flags at indexes 2 and 5, index 5 is opened, and with no flags,
                            // index 0 is. An empty list makes get(0) throw, which the catch below
                            // absorbs.
                            for(int i=0; i<fragment.billerCategories.size(); i++){
                                if(fragment.billerCategories.get(i).highlight.equalsIgnoreCase("1")){
                                    position = i;
                                }

                            }

                            BillPaymentFragment billPaymentFragment = new BillPaymentFragment();
                            Bundle bundle = new Bundle();
                            // The whole category object is passed as a Parcelable under "Category"
                            // for the payment screen to read.
                            bundle.putParcelable("Category",fragment.billerCategories.get(position));

                            billPaymentFragment.setArguments(bundle);
                            fragment.listener.showFragment(billPaymentFragment);


                        }

                    }

                } catch (Exception e) {
                    // Any failure is only printed, and the views stay as they were at the point of
                    // the throw.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(String error) {
            // Unlike the success path, the list is hidden as well, so nothing is shown after an
            // error; this happens only if the shimmer was still running.
            if (fragment.loadingView.isShimmerStarted()) {
                fragment.loadingView.stopShimmer();
                fragment.loadingView.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.GONE);
            }
        }
    }

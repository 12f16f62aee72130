/*
 * Click handler on BillPaymentFragment that opens a distributor SelectionDialog for the selected
 * district, or shows a "select district" message when no district has been chosen yet.
 */
package app.bbps.bill;

import android.os.Bundle;
import android.view.View;

import in.lorvitor.app.bbps.R;

public class DistrictPickClickListener implements View.OnClickListener{

    public final BillPaymentFragment fragment;

    public DistrictPickClickListener(BillPaymentFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){


        boolean isSelected;

        if((fragment.selectedDistrict != null)){
            isSelected = true;
        }else {
            isSelected = false;
        }
        if(isSelected) {
            // The current list is emptied before being replaced by distributors loaded for the
            // selected district's id.
            fragment.distributorList.clear();
            fragment.distributorList = BillPaymentFragment.loadDistributors(fragment, fragment.selectedDistrict.id);
            SelectionDialog selectionDialog = new SelectionDialog(fragment.dialogTitle);
            Bundle b = new Bundle();
            // The dialog receives the list as its "DataList" argument. It is shown in the
            // fragment's child fragment manager under the fragment's log tag.
            b.putParcelableArrayList("DataList", fragment.distributorList);
            selectionDialog.setArguments(b);
            selectionDialog.show(fragment.getChildFragmentManager(), fragment.logTag);
        }else{
            fragment.showMessage(fragment.context.getResources().getString(R.string.Please_select_district));
        }
    }
}

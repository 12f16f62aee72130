package app.bbps.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bbps.model.District;
import app.transaction.ItemClickSupport;

import java.util.ArrayList;

/** Picks a district for a BBPS complaint (ComplaintItemClickListener). */
public class DistrictPickerDialog extends DialogFragment {
    public ArrayList<District> districts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        ArrayList<String> names = new ArrayList<>();
        for (District d : districts) names.add(d.name);
        list.setAdapter(new DistributorPickerDialog.NameListAdapter(names));
        ItemClickSupport.attach(list).listener = new ComplaintItemClickListener(this);
        return list;
    }
}

package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.network.response.CityDistrictResponse;
import in.lorvitor.app.activity.VectorDetailsActivity;
import in.lorvitor.app.R;

/**
 * Localities found for the entered pin code. Tapping one puts it into the form's locality field
 * and closes the locality sheet.
 */
public class LocalityAdapter extends RecyclerView.Adapter<LocalityAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<CityDistrictResponse.CityDistrictData.CityDistrict> localities;

    public LocalityAdapter(Context context, ArrayList<CityDistrictResponse.CityDistrictData.CityDistrict> localities) {
        this.context = context;
        this.localities = localities != null ? localities : new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.locality_row_dashboard, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String locality = localities.get(position).pincodeLocality;
        holder.name.setText(locality);
        holder.itemView.setOnClickListener(v -> {
            if (VectorDetailsActivity.localityField != null) {
                VectorDetailsActivity.localityField.setText(locality);
            }
            if (VectorDetailsActivity.secondaryDialog != null) {
                VectorDetailsActivity.secondaryDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return localities.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvLocalityName);
        }
    }
}

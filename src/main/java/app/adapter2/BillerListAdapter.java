/*
 * RecyclerView adapter for the biller picker list, where each row shows a biller's trimmed name
 * and its icon loaded by Glide from a URL. It keeps the full list in billers and the visible rows
 * in filteredBillers, and both start as the same list. BillerFilter replaces filteredBillers when
 * a search runs. The item count and binding read only filteredBillers, so every position indexes
 * the filtered list.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import in.lorvitor.app.bbps.R;

import java.util.ArrayList;
import java.util.List;

import app.model.Biller;

public class BillerListAdapter extends RecyclerView.Adapter implements Filterable {
    public Context context;
    public ArrayList<Biller> billers;
    public List<Biller> filteredBillers;

    public BillerListAdapter(Context context, ArrayList<Biller> billers) {
        this.context = context;
        this.billers = billers;
        this.filteredBillers = billers;
    }

    @Override
    public Filter getFilter() {
        // Each call makes a new filter, and the filter keeps no state of its own beyond this
        // adapter.
        return new BillerFilter(this);
    }

    @Override
    public int getItemCount() {
        return filteredBillers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BillerViewHolder(LayoutInflater.from(context).inflate(R.layout.row_biller_bottom_sheet, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BillerViewHolder viewHolder = (BillerViewHolder) holder;
        Biller item = filteredBillers.get(position);

        viewHolder.nameText.setText(item.name.toString().trim());
        // Spaces in the icon URL are encoded before loading, so "a b.png" becomes "a%20b.png". The
        // blank circle shows until the image arrives, and the image then cross-fades in.
        com.bumptech.glide.Glide.with(context).load(item.iconUrl.replaceAll(" ", "%20"))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.ic_blank_circle)
                .listener(new BillerIconLoadListener(this)

                ).into(viewHolder.iconImage);
    }

    public class BillerViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public MaterialTextView nameText;

        public BillerViewHolder(View v) {
            super(v);
            iconImage = v.findViewById(R.id.imgBillerIcon);
            nameText = v.findViewById(R.id.tvBillerName);
        }
    }
}

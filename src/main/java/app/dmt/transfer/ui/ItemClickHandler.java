/*
 * Handles taps on rows of the DateFragment list by looking up the tapped entry in fragment.items
 * at the row's adapter position.
 */
package app.dmt.transfer.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.transaction.ItemClickSupport;

public final class ItemClickHandler implements ItemClickSupport.OnItemClickListener {
    public final DateFragment fragment;

    public ItemClickHandler(DateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position, View view) {
        fragment.items.get(position);
    }
}

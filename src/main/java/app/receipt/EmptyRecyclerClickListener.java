/*
 * Item click callback whose handler has no visible effect. A single shared instance is kept in
 * INSTANCE.
 */
package app.receipt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.response.recycler.ItemClickCallback;

public final class EmptyRecyclerClickListener implements ItemClickCallback {
    public static final EmptyRecyclerClickListener INSTANCE = new EmptyRecyclerClickListener();

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position, View view) {
        // Reads ItemListScreen.TAG into a local that is never used, so clicks change nothing.
        String str = ItemListScreen.TAG;
    }
}

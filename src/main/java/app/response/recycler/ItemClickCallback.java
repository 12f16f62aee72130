package app.response.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when a row of a RecyclerView is tapped.
 */
public interface ItemClickCallback {
    void onItemClick(RecyclerView recyclerView, int position, View view);
}

/*
 * Adds item-click callbacks to a RecyclerView without changing its adapter. The instance is saved
 * as the view's item_click_support tag. Each child that attaches to the window while a listener is
 * set gets the shared click listener, which looks up the child's adapter position and passes it
 * on. attach reuses the tagged instance, so repeated calls on one RecyclerView return the same
 * object.
 */
package app.transaction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.lorvitor.app.dmt.R;

public class ItemClickSupport {
    public OnItemClickListener listener;
    public final RecyclerView recyclerView;
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The listener is read at click time, so setting it to null stops callbacks even for
            // children that were already wired.
            if (listener != null) {
                RecyclerView.ViewHolder v = recyclerView.getChildViewHolder(view);
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
                // current position, and that value is passed on unchanged.
                listener.onItemClick(recyclerView, v.getAdapterPosition(), view);
            }
        }
    };

    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    };

    public RecyclerView.OnChildAttachStateChangeListener scrollListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Children that attached before a listener was set get no click listener until they
            // attach again.
            if (listener != null) {
                view.setOnClickListener(clickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {}
    };

    public ItemClickSupport(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(scrollListener);
    }

    public static ItemClickSupport attach(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int i, View view);
    }
}

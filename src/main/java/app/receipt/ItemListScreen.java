package app.receipt;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.response.recycler.ItemClickCallback;

import in.lorvitor.app.R;

/**
 * A list page whose row taps go to an ItemClickCallback (by default EmptyRecyclerClickListener,
 * which ignores them).
 */
public class ItemListScreen extends ListenerFragment {

    public static final String TAG = ItemListScreen.class.getSimpleName();
    public RecyclerView recyclerView;
    public ItemClickCallback itemClickCallback = EmptyRecyclerClickListener.INSTANCE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        recyclerView = view.findViewById(R.id.rvItemList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final GestureDetector tap = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && tap.onTouchEvent(e) && itemClickCallback != null) {
                    itemClickCallback.onItemClick(rv, rv.getChildAdapterPosition(child), child);
                }
                return false;
            }
        });
        return view;
    }
}

package app.money.transfer.dmt.listener;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.transaction.ItemClickSupport;

/** A bottom sheet listing the rows of an adapter; a tap reports the row and closes the sheet. */
public class SelectionSheet {

    public interface OnPick {
        void onPick(int position);
    }

    public static BottomSheetDialog show(Context context, RecyclerView.Adapter<?> adapter, final OnPick onPick) {
        final BottomSheetDialog sheet = new BottomSheetDialog(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        ItemClickSupport.attach(list).listener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View view) {
                if (position >= 0) onPick.onPick(position);
                sheet.dismiss();
            }
        };
        sheet.setContentView(list);
        sheet.show();
        return sheet;
    }
}

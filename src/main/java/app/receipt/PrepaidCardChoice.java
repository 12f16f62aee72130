package app.receipt;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet listing fixed choices (payment modes, card statuses) for a field of the
 * prepaid-card screen; the tapped choice is written into the field.
 */
public final class PrepaidCardChoice {

    private PrepaidCardChoice() {
    }

    public static void choose(PrepaidSearchCardFragment fragment, EditText field, int arrayRes) {
        final String[] choices = fragment.context.getResources().getStringArray(arrayRes);
        ListView list = new ListView(fragment.context);
        list.setAdapter(new ArrayAdapter<>(fragment.context, android.R.layout.simple_list_item_1, choices));
        fragment.cardModel = new BottomSheetDialog(fragment.context);
        fragment.cardModel.setContentView(list);
        list.setOnItemClickListener((parent, view, position, id) -> {
            field.setText(choices[position]);
            fragment.cardModel.dismiss();
        });
        fragment.cardModel.show();
    }
}

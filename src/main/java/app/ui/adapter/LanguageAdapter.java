package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.model.LanguageItem;

import in.lorvitor.app.R;
import in.lorvitor.app.activity.LanguageActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The language cards of LanguageActivity; a tap selects one. The saved language starts selected.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {
    /** The locale codes of the languages, in the order LanguageActivity lists them. */
    public static final String[] CODES = {"en", "hi", "mr", "gu", "bn", "te", "ta", "kn", "ml", "or"};

    public final LanguageActivity activity;
    public final ArrayList<LanguageItem> languages;
    public int selectedPosition;

    public LanguageAdapter(LanguageActivity activity, ArrayList<LanguageItem> languages) {
        this.activity = activity;
        this.languages = languages;
        String saved = LanguageActivity.preferences == null ? "" : LanguageActivity.preferences.getString("Saved Locale", "");
        selectedPosition = Math.max(0, Arrays.asList(CODES).indexOf(saved));
    }

    /** The locale code of the selected language. */
    public String selectedCode() {
        return selectedPosition >= 0 && selectedPosition < CODES.length ? CODES[selectedPosition] : CODES[0];
    }

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_language, parent, false);
        return new LanguageHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageHolder holder, int position) {
        holder.nameText.setText(languages.get(position).name);
        holder.card.setChecked(position == selectedPosition);
        holder.card.setOnClickListener(v -> {
            int old = selectedPosition;
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(old);
            notifyItemChanged(selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static class LanguageHolder extends RecyclerView.ViewHolder {
        public final MaterialCardView card;
        public final TextView nameText;

        public LanguageHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.cvLanguage);
            nameText = itemView.findViewById(R.id.tvLanguageName);
        }
    }
}

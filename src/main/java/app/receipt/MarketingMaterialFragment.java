package app.receipt;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.config.ApiConfig;
import app.main.core.model.MaterialDocument;
import app.main.core.model.MaterialGroup;
import app.network.ApiClient;
import app.response.FileDownloadTask;
import app.response.PrefsManager;
import app.response.ResponseParser;
import app.response.ResultCallback;
import in.lorvitor.app.R;

/**
 * Downloads' Marketing Material tab: the server's materials (BO and B2B), one row each; the row's
 * download icon saves its document into the Documents folder "Marketing Material" and shows the
 * row's success or error icon.
 */
public class MarketingMaterialFragment extends Fragment {
    public static final String TAG = MarketingMaterialFragment.class.getSimpleName();
    public static final String FOLDER = "Marketing Material";
    public RecyclerView materialList;
    public ArrayList<MaterialDocument> materials = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        materialList = (RecyclerView) inflater.inflate(R.layout.fragment_marketing_material, container, false);
        materialList.setLayoutManager(new LinearLayoutManager(getContext()));
        materialList.setAdapter(new MaterialAdapter());
        new PrefsManager(requireContext());
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsManager.getUserToken());
        ApiClient.request(requireContext(), ApiConfig.MARKETING_MATERIAL_URL, 0, "", new HashMap<>(), headers, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                ArrayList<MaterialGroup> groups = ResponseParser.parseMaterialList(response);
                materials.clear();
                for (MaterialGroup group : groups == null ? new ArrayList<MaterialGroup>() : groups) {
                    materials.addAll(group.boMaterials);
                    materials.addAll(group.b2bMaterials);
                }
                materialList.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                Log.e(TAG, "materials: " + message);
            }
        });
        return materialList;
    }

    public class MaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_marketing_material, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MaterialDocument material = materials.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.tvMaterialName)).setText(material.materialName);
            row.findViewById(R.id.ivMaterialDownload).setOnClickListener(v -> new FileDownloadTask(requireActivity(), FOLDER,
                    (AppCompatImageView) row.findViewById(R.id.ivMaterialSuccess),
                    (AppCompatImageView) row.findViewById(R.id.ivMaterialError)).execute(new String[]{material.documentUrl}));
        }

        @Override
        public int getItemCount() {
            return materials.size();
        }
    }
}

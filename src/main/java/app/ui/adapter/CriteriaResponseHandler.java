/*
 * Handles the server reply for rating criteria and fills a fragment's screen from it. onSuccess
 * parses the reply into the owner's shared ratings list and renders the first rating's terms into
 * termsView. It binds the first rating's benefits to topRecycler and merges all ratings into one
 * row per criterion code for listRecycler. It overwrites the owner's ratings, criteriaList,
 * criteriaAdapter and criteriaListAdapter, and it touches views, so it has to run on the UI
 * thread. Any exception inside onSuccess is caught and printed, which can leave the screen partly
 * updated.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.model.CriteriaItem;
import app.response.ResponseParser;
import app.response.ResultCallback;
import in.lorvitor.app.utils.AppController;

import java.util.ArrayList;
import app.ui.UiHelpers;

/**
 * Callback for criteria responses.
 * Fills the terms text and both criteria lists of the owning fragment.
 */
public class CriteriaResponseHandler implements ResultCallback {

    /**
     * Fragment whose ratings list, criteria list and two adapters onSuccess overwrites on each
     * reply.
     */
    public final CriteriaFragment owner;
    public final MaterialTextView titleView;
    public final MaterialTextView termsView;
    public final RecyclerView topRecycler;
    public final RecyclerView listRecycler;

    public CriteriaResponseHandler(CriteriaFragment owner, MaterialTextView titleView, MaterialTextView termsView,
                                   RecyclerView topRecycler, RecyclerView listRecycler) {
        this.owner = owner;
        this.titleView = titleView;
        this.termsView = termsView;
        this.topRecycler = topRecycler;
        this.listRecycler = listRecycler;
    }

    @Override
    public void onSuccess(String response) {
        try {
            ArrayList<CriteriaItem> criteriaDataList = new ArrayList<>();

            // Ratings are cleared before parsing, so a failed or empty reply leaves owner.ratings
            // empty instead of holding the previous reply.
            owner.ratings.clear();

            Log.e("onSuccessResponse: ", response);

            if (response != null && !response.trim().isEmpty()) {
                if (ResponseParser.isSuccessResponse(response)) {
                    owner.ratings.addAll(ResponseParser.parseRatings(response));

                    if (owner.ratings.size() != 0) {
                        titleView.setText("");
                        termsView.setText("");
                        // Only the first rating supplies the terms text and the benefits list. The
                        // other ratings contribute only to the merged criteria rows.
                        String strTermsCondition = owner.ratings.get(0).termsConditions;
                        // Lines are split on \n or \r\n and joined with blank lines, so "a\r\nb"
                        // becomes "a\n\nb". While termsView is still empty, an empty line replaces
                        // the text rather than being appended, so leading blank lines vanish:
                        // "\nx" shows as "x". A null terms string throws here, and the catch ends
                        // the update.
                        String[] singleLine = strTermsCondition.split("\\r?\\n");

                        for (int i = 0; i < singleLine.length; i++) {
                            System.out.println("strTermsCondition:" + i + "::" + singleLine[i]);
                            if (termsView.getText().toString().equalsIgnoreCase("")) {
                                termsView.setText(singleLine[i]);
                            } else {
                                termsView.setText(termsView.getText().toString() + "\n\n" + singleLine[i]);
                            }
                        }

                        // Runs after the loop so that a terms value of "null" or "" ends as "-" in
                        // the view.
                        if (strTermsCondition.equalsIgnoreCase("null") ||
                                strTermsCondition.equalsIgnoreCase(null) ||
                                strTermsCondition.equalsIgnoreCase("")) {
                            termsView.setText("-");
                        }

                        // The old list object is emptied before the field is pointed at the first
                        // rating's benefits, so anything still holding the old list sees it empty.
                        owner.criteriaList.clear();

                        owner.criteriaList = owner.ratings.get(0).benefits;

                        owner.criteriaAdapter = new CriteriaAdapter(owner.context, owner.criteriaList);
                        topRecycler.setAdapter(owner.criteriaAdapter);
                        // With no benefits, the title view is shown with "-". Otherwise it is
                        // hidden.
                        if (owner.criteriaList.size() == 0) {
                            titleView.setVisibility(View.VISIBLE);
                            titleView.setText("-");
                        } else {
                            titleView.setVisibility(View.GONE);
                        }

                        // criteriaDataList is new here, so it is seeded from the first rating. If
                        // that rating's ratingId is neither "1" nor "3", nothing is added, the
                        // merge below is skipped and listRecycler gets an empty adapter.
                        if (criteriaDataList.size() == 0) {
                            if (owner.ratings.get(0).ratingId.equalsIgnoreCase("1")) {
                                criteriaDataList.add(new CriteriaItem(owner.ratings.get(0).criteriaId, owner.ratings.get(0).criteriaName,
                                        owner.ratings.get(0).criteriaId, "", owner.ratings.get(0).targetGiven, owner.ratings.get(0).targetAchieved));
                            } else if (owner.ratings.get(0).ratingId.equalsIgnoreCase("3")) {
                                criteriaDataList.add(new CriteriaItem(owner.ratings.get(0).criteriaId, owner.ratings.get(0).criteriaName,
                                        owner.ratings.get(0).criteriaId, owner.ratings.get(0).targetGiven, "", owner.ratings.get(0).targetAchieved));
                            }
                        }

                        // Merge entries with the same code: type "1" fills the diamond target, type "3" the gold target
                        if (criteriaDataList.size() != 0) {
                            // Example with ratings (A,"1",10), (A,"3",20) and (B,"3",5). The seed
                            // row is A with diamond 10. At i=0 A matches and nothing changes, at
                            // i=1 A's gold becomes 20, and at i=2 no B is found, so B is appended
                            // with gold 5 and a blank diamond. A target already filled is kept, so
                            // the first rating of each type per code wins. The remark stays the
                            // targetAchieved of the rating that created the row, and ratings with
                            // any other ratingId add nothing.
                            for (int i = 0; i < owner.ratings.size(); i++) {
                                boolean isCriteria = false;
                                for (int j = 0; j < criteriaDataList.size(); j++) {
                                    // Codes are compared ignoring case, so "ab" and "AB" share one
                                    // row.
                                    if (criteriaDataList.get(j).code.equalsIgnoreCase(owner.ratings.get(i).criteriaId)) {
                                        isCriteria = true;
                                        System.out.println("getDiamondTargetGiven:" + criteriaDataList.get(j).name);
                                        if (owner.ratings.get(i).ratingId.equalsIgnoreCase("1")) {
                                            if (criteriaDataList.get(j).diamondTarget.equalsIgnoreCase("")) {
                                                criteriaDataList.set(j, new CriteriaItem(criteriaDataList.get(j).id, criteriaDataList.get(j).name,
                                                        criteriaDataList.get(j).code, criteriaDataList.get(j).goldTarget,
                                                        owner.ratings.get(i).targetGiven, criteriaDataList.get(j).remark));
                                            }
                                        } else if (owner.ratings.get(i).ratingId.equalsIgnoreCase("3")) {
                                            if (criteriaDataList.get(j).goldTarget.equalsIgnoreCase("")) {
                                                criteriaDataList.set(j, new CriteriaItem(criteriaDataList.get(j).id, criteriaDataList.get(j).name,
                                                        criteriaDataList.get(j).code, owner.ratings.get(i).targetGiven,
                                                        criteriaDataList.get(j).diamondTarget, criteriaDataList.get(j).remark));
                                            }
                                        }

                                    }
                                }
                                if (isCriteria == false) {
                                    if (owner.ratings.get(i).ratingId.equalsIgnoreCase("1")) {
                                        criteriaDataList.add(new CriteriaItem(owner.ratings.get(i).criteriaId, owner.ratings.get(i).criteriaName,
                                                owner.ratings.get(i).criteriaId, "", owner.ratings.get(i).targetGiven, owner.ratings.get(i).targetAchieved));
                                    } else if (owner.ratings.get(i).ratingId.equalsIgnoreCase("3")) {
                                        criteriaDataList.add(new CriteriaItem(owner.ratings.get(i).criteriaId, owner.ratings.get(i).criteriaName,
                                                owner.ratings.get(i).criteriaId, owner.ratings.get(i).targetGiven, "", owner.ratings.get(i).targetAchieved));
                                    }
                                }
                            }

                        }

                        for (int i = 0; i < criteriaDataList.size(); i++) {
                            System.out.println("Criteria name: " + criteriaDataList.get(i).name + "  gold target: " +
                                    criteriaDataList.get(i).goldTarget + "  diamond target: " + criteriaDataList.get(i).diamondTarget);
                        }

                        // A fresh adapter is built on every reply rather than updating the
                        // previous one.
                        owner.criteriaListAdapter = new CriteriaListAdapter(owner.context, criteriaDataList);
                        listRecycler.setAdapter(owner.criteriaListAdapter);

                    }

                } else {
                    ResponseParser.parseErrorMessage(response);
                }
            } else {
                Log.e(AppController.TAG, "onSuccess: null response");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are only logged through UiHelpers with the app tag. The fragment's lists and views
     * are left as they were.
     */
    @Override
    public void onError(String error) {
        UiHelpers.logErrorConcat3("onErrorResponse: ", error, AppController.TAG);
    }
}

/*
 * Contract for a Fragment-backed feedback view that can hide or show a powered-by area.
 */
package survey.feedback;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

public interface FeedbackView extends BaseContract.View<Fragment> {

    void hidePoweredBy();

    void showPoweredBy();
}

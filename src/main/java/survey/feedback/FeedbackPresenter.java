/*
 * Presenter for a feedback view that adds nothing to the base presenter and only passes the view
 * to its constructor.
 */
package survey.feedback;

import com.instabug.library.core.ui.BaseContract;
import com.instabug.library.core.ui.BasePresenter;

public class FeedbackPresenter extends BasePresenter<FeedbackView> implements BaseContract.Presenter {

    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }
}

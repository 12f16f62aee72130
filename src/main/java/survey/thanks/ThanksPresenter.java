/*
 * Presenter for the thanks screen that only hands the view to BasePresenter, whose view reference
 * ThanksFragment reads.
 */
package survey.thanks;

import com.instabug.library.core.ui.BaseContract;
import com.instabug.library.core.ui.BasePresenter;

public class ThanksPresenter extends BasePresenter<ThanksView> implements BaseContract.Presenter {

    public ThanksPresenter(ThanksView view) {
        super(view);
    }
}

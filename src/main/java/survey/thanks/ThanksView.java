/*
 * Contract ThanksFragment implements so initViews can toggle the powered-by area.
 */
package survey.thanks;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

public interface ThanksView extends BaseContract.View<Fragment> {

    void hidePoweredBy();

    void showPoweredBy();
}

package app.receipt;

/**
 * Operator list of mobile recharge (see ResponseScreen).
 */
public class MobileOperatorFragment extends ResponseScreen {

    public static final String TAG = MobileOperatorFragment.class.getSimpleName();

    @Override
    public String operatorService() {
        return "mobile";
    }
}

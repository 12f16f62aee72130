package app.receipt;

/**
 * Operator list of DTH recharge (see ResponseScreen).
 */
public class DthOperatorFragment extends ResponseScreen {

    public static final String TAG = DthOperatorFragment.class.getSimpleName();

    @Override
    public String operatorService() {
        return "dth";
    }
}

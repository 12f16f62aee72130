package app.receipt;

public class HomeFragment extends PlainPageFragment {

    public static final String TAG = HomeFragment.class.getSimpleName();
}

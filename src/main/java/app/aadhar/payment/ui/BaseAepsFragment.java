package app.aadhar.payment.ui;

import androidx.fragment.app.Fragment;

/** Base of the Aadhaar Pay fragments shown in LandeLixActivity. */
public class BaseAepsFragment extends Fragment {
}

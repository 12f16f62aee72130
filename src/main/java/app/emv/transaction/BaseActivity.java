package app.emv.transaction;

import android.app.Activity;

/** Base of the card engine's screens. */
public class BaseActivity extends Activity {
}

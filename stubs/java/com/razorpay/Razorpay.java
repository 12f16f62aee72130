package com.razorpay;

import android.app.Activity;

/** Stand-in for com.razorpay.Razorpay of the Custom UI SDK; see BaseRazorpay. */
public class Razorpay extends BaseRazorpay {
    public Razorpay(Activity activity, String key) {
        super(activity, key);
    }
}

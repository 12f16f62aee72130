package com.razorpay;

/** Stand-in for the Razorpay Custom UI SDK's payment result callback (same names). */
public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String response);
}

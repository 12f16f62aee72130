package app.payment.ui;

/** The Aadhaar and mobile number an eKYC screen collects. */
public class EkycModel {
    public String aadhaarNumber;
    public String mobileNumber;
}

package app.aadhar.payment.model;

/** Marks the holder of the Aadhaar Pay form (FormHolder). */
public interface FormListener {
}

/*
 * Implements FormListener and holds a reference to the payment form fragment; it adds no members
 * of its own.
 */
package app.aadhar.payment.ui;

import app.aadhar.payment.model.FormListener;

public class FormHolder implements FormListener {
    public final PaymentFormFragment fragment;

    public FormHolder(PaymentFormFragment fragment) {
        this.fragment = fragment;
    }

}

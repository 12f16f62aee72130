/*
 * Gson model for a commission schedule: action_data holds one list per service key, and each entry
 * describes a commission or charge with its type. Six lists (recharge, aeps, aeps_mini, matm,
 * bbps, dmt) have no element type, while the others map to the nested classes below. Every nested
 * class also writes its fields into an Android Parcel in a fixed order that any reader of that
 * parcel has to follow. A key absent from the reply leaves its list null.
 */
package app.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommissionResponse2 {

    /**
     * Declared double here, so a code of 200 in the JSON is read as 200.0. Compare it as a double.
     */
    @SerializedName("service_response_code")
    public double responseCode;

    @SerializedName("service_response_data")
    public CommissionData responseData;

    public class CommissionData {

        @SerializedName("action_data")
        public CommissionSchedule actionData;

        public class CommissionSchedule {

            /**
             * The wildcard element type gives Gson no class to build, so each entry arrives in
             * generic JSON form: maps for objects, Double for numbers, String, Boolean or nested
             * lists. Callers must cast. The next five lists behave the same way.
             */
            @SerializedName("recharge")
            public ArrayList<?> recharge;

            @SerializedName("aeps")
            public ArrayList<?> aeps;

            @SerializedName("aeps_mini")
            public ArrayList<?> aepsMini;

            @SerializedName("matm")
            public ArrayList<?> matm;

            @SerializedName("bbps")
            public ArrayList<?> bbps;

            @SerializedName("dmt")
            public ArrayList<?> dmt;

            /**
             * The key insurance maps to InsuranceChargeItem, while the separate key insurances
             * further down maps to InsuranceCommission. Gson keeps the two apart by exact key.
             */
            @SerializedName("insurance")
            public ArrayList<InsuranceChargeItem> insurance;

            @SerializedName("aadhaar_pay")
            public ArrayList<AadhaarPayCommission> aadhaarPay;

            @SerializedName("pan")
            public ArrayList<PanCommission> pan;

            @SerializedName("cash_deposit")
            public ArrayList<CashDepositCommission> cashDeposit;

            @SerializedName("paymentacceptance")
            public ArrayList<PaymentAcceptanceCommission> paymentAcceptance;

            @SerializedName("cashcollection")
            public ArrayList<CashCollectionCommission> cashCollection;

            @SerializedName("payout")
            public ArrayList<PayoutCommission> payout;

            @SerializedName("bankaccount")
            public ArrayList<BankAccountCommission> bankAccount;

            @SerializedName("insurances")
            public ArrayList<InsuranceCommission> insurances;

            @SerializedName("lic")
            public ArrayList<LicCommission> lic;

            @SerializedName("creditcard")
            public ArrayList<CreditCardCommission> creditCard;

            @SerializedName("wallettopup")
            public ArrayList<WalletTopupCommission> walletTopup;

            @SerializedName("ott")
            public ArrayList<OttCommission> ott;

            @SerializedName("os")
            public ArrayList<OsCommission> os;

            @SerializedName("med")
            public ArrayList<MedCommission> med;

            /**
             * One insurance entry: a numeric commission and its charge type as text.
             */
            public class InsuranceChargeItem implements Parcelable {

                @SerializedName("commission")
                public double commission;

                @SerializedName("charge_type")
                public String chargeType;

                @Override
                public int describeContents() {
                    // Returning 0 tells the Android framework these objects hold no file
                    // descriptors. Every describeContents in this schedule returns the same value.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Written as a double, then a string. Reading the parcel back needs readDouble
                    // then readString in that order, or the values shift.
                    dest.writeDouble(this.commission);
                    dest.writeString(this.chargeType);
                }

            }

            /**
             * One Aadhaar pay entry: a service charge amount and its type as text.
             */
            public class AadhaarPayCommission implements Parcelable {

                @SerializedName("service_charge")
                public double serviceCharge;

                @SerializedName("service_charge_type")
                public String serviceChargeType;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Order is double, then string, following the field order above.
                    dest.writeDouble(this.serviceCharge);
                    dest.writeString(this.serviceChargeType);
                }

            }

            /**
             * One PAN entry: a commission, its commission type and a coupon type.
             */
            public class PanCommission implements Parcelable {

                @SerializedName("commission")
                public double commission;

                @SerializedName("commission_type")
                public String commissionType;

                @SerializedName("coupon_type")
                public String couponType;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes the commission, then the commission type, then the coupon type. The
                    // two strings are told apart only by position, so swapping them on read would
                    // mix them up without any error.
                    dest.writeDouble(this.commission);
                    dest.writeString(this.commissionType);
                    dest.writeString(this.couponType);
                }

            }

            /**
             * One cash deposit entry: transaction type, commission, amount range and charge type.
             */
            public class CashDepositCommission implements Parcelable {

                @SerializedName("transaction_type")
                public String transactionType;

                @SerializedName("commission")
                public double commission;

                /**
                 * The range stays as one string. No parsing into bounds happens in this model.
                 */
                @SerializedName("amount_range")
                public String amountRange;

                @SerializedName("charge_type")
                public String chargeType;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes a string, a double, then two strings, matching the declared field
                    // order.
                    dest.writeString(this.transactionType);
                    dest.writeDouble(this.commission);
                    dest.writeString(this.amountRange);
                    dest.writeString(this.chargeType);
                }

            }

            /**
             * One payment acceptance entry: pay mode, the valueIn text and a numeric value.
             */
            public class PaymentAcceptanceCommission implements Parcelable {

                @SerializedName("paymode")
                public String paymode;

                @SerializedName("value_in")
                public String valueIn;

                @SerializedName("value")
                public double value;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes two strings, then the double. The numeric value comes last here,
                    // unlike most entries in this schedule.
                    dest.writeString(this.paymode);
                    dest.writeString(this.valueIn);
                    dest.writeDouble(this.value);
                }

            }

            public class CashCollectionCommission implements Parcelable {

                @SerializedName("biller_name")
                public String billerName;

                @SerializedName("biller_type")
                public String billerType;

                @SerializedName("commission")
                public double commission;

                @SerializedName("charge_type")
                public String chargeType;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.billerName);
                    dest.writeString(this.billerType);
                    dest.writeDouble(this.commission);
                    dest.writeString(this.chargeType);
                }

            }

            /**
             * One payout entry: a range id, the range text, valueIn and a numeric value.
             */
            public class PayoutCommission implements Parcelable {

                /**
                 * The range id is a double, so 3 in the JSON is read as 3.0.
                 */
                @SerializedName("amt_range_id")
                public double amtRangeId;

                @SerializedName("amt_range_value")
                public String amtRangeValue;

                @SerializedName("value_in")
                public String valueIn;

                @SerializedName("value")
                public double value;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes a double, two strings, then a double. A reader needs the same four
                    // calls in this order.
                    dest.writeDouble(this.amtRangeId);
                    dest.writeString(this.amtRangeValue);
                    dest.writeString(this.valueIn);
                    dest.writeDouble(this.value);
                }

            }

            /**
             * One bank account entry: provider, commission, range text, commission type,
             * transaction type and a numeric from_amount.
             */
            public class BankAccountCommission implements Parcelable {

                @SerializedName("api_provider_name")
                public String apiProviderName;

                @SerializedName("commission")
                public double commission;

                @SerializedName("amount_range")
                public String amountRange;

                @SerializedName("commission_type")
                public String commissionType;

                @SerializedName("txn_type")
                public String txnType;

                /**
                 * A number kept beside the amountRange text. An absent key gives 0.0.
                 */
                @SerializedName("from_amount")
                public double fromAmount;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes six values: a string, a double, three strings, then a double. This is
                    // the longest write order in the schedule, so a reader must match all six
                    // positions.
                    dest.writeString(this.apiProviderName);
                    dest.writeDouble(this.commission);
                    dest.writeString(this.amountRange);
                    dest.writeString(this.commissionType);
                    dest.writeString(this.txnType);
                    dest.writeDouble(this.fromAmount);
                }

            }

            /**
             * One entry of the insurances list: a commission, its type and an insurance type.
             */
            public class InsuranceCommission implements Parcelable {

                @SerializedName("commission")
                public double commission;

                @SerializedName("commission_type")
                public String commissionType;

                @SerializedName("insurance_type")
                public String insuranceType;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes the double first, then the commission type, then the insurance type.
                    dest.writeDouble(this.commission);
                    dest.writeString(this.commissionType);
                    dest.writeString(this.insuranceType);
                }

            }

            /**
             * One LIC entry: payment mode, commission and charge type.
             */
            public class LicCommission implements Parcelable {

                @SerializedName("payment_mode")
                public String paymentMode;

                @SerializedName("commission")
                public double commission;

                @SerializedName("charge_type")
                public String chargeType;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes a string, a double, then a string.
                    dest.writeString(this.paymentMode);
                    dest.writeDouble(this.commission);
                    dest.writeString(this.chargeType);
                }

            }

            /**
             * One credit card entry: a numeric charge rather than a commission, with range text,
             * charge type and a from_amount.
             */
            public class CreditCardCommission implements Parcelable {

                @SerializedName("charge")
                public double charge;

                @SerializedName("amount_range")
                public String amountRange;

                @SerializedName("charge_type")
                public String chargeType;

                @SerializedName("from_amount")
                public double fromAmount;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes a double, two strings, then a double, in the declared order.
                    dest.writeDouble(this.charge);
                    dest.writeString(this.amountRange);
                    dest.writeString(this.chargeType);
                    dest.writeDouble(this.fromAmount);
                }

            }

            /**
             * One wallet top-up entry: top-up type, commission and charge type.
             */
            public class WalletTopupCommission implements Parcelable {

                @SerializedName("topup_type")
                public String topupType;

                @SerializedName("commission")
                public double commission;

                @SerializedName("charge_type")
                public String chargeType;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes the top-up type, the commission as a double, then the charge type.
                    dest.writeString(this.topupType);
                    dest.writeDouble(this.commission);
                    dest.writeString(this.chargeType);
                }

            }

            /**
             * One OTT entry: operator name, commission and charge type.
             */
            public class OttCommission implements Parcelable {

                @SerializedName("operator_name")
                public String operatorName;

                @SerializedName("commission")
                public double commission;

                @SerializedName("charge_type")
                public String chargeType;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes a string, a double, then a string, following the fields above.
                    dest.writeString(this.operatorName);
                    dest.writeDouble(this.commission);
                    dest.writeString(this.chargeType);
                }

            }

            /**
             * One entry of the os list: a commission and its commission type.
             */
            public class OsCommission implements Parcelable {

                @SerializedName("commission")
                public double commission;

                @SerializedName("commission_type")
                public String commissionType;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes the double, then the type string.
                    dest.writeDouble(this.commission);
                    dest.writeString(this.commissionType);
                }

            }

            /**
             * One entry of the med list: a commission and its charge type.
             */
            public class MedCommission implements Parcelable {

                @SerializedName("commission")
                public double commission;

                @SerializedName("charge_type")
                public String chargeType;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes the double, then the charge type string. Readers must use this same
                    // order.
                    dest.writeDouble(this.commission);
                    dest.writeString(this.chargeType);
                }

            }

        }

    }

    @SerializedName("service_response_error")
    public String responseError;

}

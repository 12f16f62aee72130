package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Filled by ResponseParser.parseUserDetails.
 *
 * The snake_case fields are the ones the parser sets; LocalStore.saveUser stores them in
 * UserMaster. The camelCase fields are the ones LocalStore.getUser reads back and the screens
 * read; the parser does not set them. PrefsManager.getUserData reads this class back with Gson from the JSON that
 * ModuleLauncher writes with Gson, so the field names are the JSON keys.
 */
public class UserProfile implements Parcelable {

    public int user_id;
    public int virtual_card_amount;
    public String first_name;
    public String last_name;
    public String email;
    public String mobile;
    public String comp_code;
    public double balance;
    public int coins;
    public int user_type_id;
    public boolean is_kyc_complete;
    public int rating_id;
    public String rating_name;
    public String user_type;
    public String state_id;
    public String longitude;
    public String latitude;
    public boolean is_email_verified;
    public boolean is_location_approved;
    public String location_status;
    public String city;
    public String state;
    public String country;
    public String personal_pan;
    public String address;
    public String pincode;
    public String dob;
    public String business_name;
    public String business_pan;
    public String business_address;
    public String gst_number;
    public String business_pincode;
    public String business_city;
    public String business_state;
    public String next_process_steps;
    public String rating_given_days;
    public ArrayList<DashboardWidget> dashboard_widget;
    public boolean is_utility_document_uploaded;
    public boolean is_speaking_uploaded;
    public boolean is_personal_detail;
    public boolean is_utility_document_rejected;
    public boolean is_speaking_rejected;

    // Read and written by LocalStore, ModuleLauncher and the screens.
    public int userId;
    public String firstName;
    public String lastName;
    public String compCode;
    public int userTypeId;
    public boolean isKycComplete;
    public int ratingId;
    public String userType;
    public String logo;
    public String stateId;
    public String panNo;
    public String pinCode;
    public String businessName;
    public String businessPan;
    public String businessAddress;
    public String businessGstNo;
    public String businessPincode;
    public String businessCity;
    public String businessState;
    public String businessGstnImage;
    public String businessPanImage;
    public String ratingName;
    public String ratingGivenDays;

    // Read by LoginSuccessCallback, SetPinScreen, ReceiptFragment, KycNewActivity,
    // RegisterScreen and TopUpCategoriesFragment.
    public String mobileNumber;
    public String pinValue;
    public int virtualCardAmount;
    public String companyCode;
    public int nextProcessStepId;
    public boolean personalDetails;
    public boolean isPersonalDetails;
    public boolean videoUploaded;
    public boolean videoRejected;
    public boolean kycVerified;

    public UserProfile() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeInt(virtual_card_amount);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeString(comp_code);
        dest.writeDouble(balance);
        dest.writeInt(coins);
        dest.writeInt(user_type_id);
        dest.writeByte((byte) (is_kyc_complete ? 1 : 0));
        dest.writeInt(rating_id);
        dest.writeString(rating_name);
        dest.writeString(user_type);
        dest.writeString(state_id);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeByte((byte) (is_email_verified ? 1 : 0));
        dest.writeByte((byte) (is_location_approved ? 1 : 0));
        dest.writeString(location_status);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeString(personal_pan);
        dest.writeString(address);
        dest.writeString(pincode);
        dest.writeString(dob);
        dest.writeString(business_name);
        dest.writeString(business_pan);
        dest.writeString(business_address);
        dest.writeString(gst_number);
        dest.writeString(business_pincode);
        dest.writeString(business_city);
        dest.writeString(business_state);
        dest.writeString(next_process_steps);
        dest.writeString(rating_given_days);
        dest.writeTypedList(dashboard_widget);
        dest.writeByte((byte) (is_utility_document_uploaded ? 1 : 0));
        dest.writeByte((byte) (is_speaking_uploaded ? 1 : 0));
        dest.writeByte((byte) (is_personal_detail ? 1 : 0));
        dest.writeByte((byte) (is_utility_document_rejected ? 1 : 0));
        dest.writeByte((byte) (is_speaking_rejected ? 1 : 0));
        dest.writeInt(userId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(compCode);
        dest.writeInt(userTypeId);
        dest.writeByte((byte) (isKycComplete ? 1 : 0));
        dest.writeInt(ratingId);
        dest.writeString(userType);
        dest.writeString(logo);
        dest.writeString(stateId);
        dest.writeString(panNo);
        dest.writeString(pinCode);
        dest.writeString(businessName);
        dest.writeString(businessPan);
        dest.writeString(businessAddress);
        dest.writeString(businessGstNo);
        dest.writeString(businessPincode);
        dest.writeString(businessCity);
        dest.writeString(businessState);
        dest.writeString(businessGstnImage);
        dest.writeString(businessPanImage);
        dest.writeString(ratingName);
        dest.writeString(ratingGivenDays);
        dest.writeString(mobileNumber);
        dest.writeString(pinValue);
        dest.writeInt(virtualCardAmount);
        dest.writeString(companyCode);
        dest.writeInt(nextProcessStepId);
        dest.writeByte((byte) (personalDetails ? 1 : 0));
        dest.writeByte((byte) (isPersonalDetails ? 1 : 0));
        dest.writeByte((byte) (videoUploaded ? 1 : 0));
        dest.writeByte((byte) (videoRejected ? 1 : 0));
        dest.writeByte((byte) (kycVerified ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            UserProfile userProfile = new UserProfile();
            userProfile.user_id = in.readInt();
            userProfile.virtual_card_amount = in.readInt();
            userProfile.first_name = in.readString();
            userProfile.last_name = in.readString();
            userProfile.email = in.readString();
            userProfile.mobile = in.readString();
            userProfile.comp_code = in.readString();
            userProfile.balance = in.readDouble();
            userProfile.coins = in.readInt();
            userProfile.user_type_id = in.readInt();
            userProfile.is_kyc_complete = in.readByte() != 0;
            userProfile.rating_id = in.readInt();
            userProfile.rating_name = in.readString();
            userProfile.user_type = in.readString();
            userProfile.state_id = in.readString();
            userProfile.longitude = in.readString();
            userProfile.latitude = in.readString();
            userProfile.is_email_verified = in.readByte() != 0;
            userProfile.is_location_approved = in.readByte() != 0;
            userProfile.location_status = in.readString();
            userProfile.city = in.readString();
            userProfile.state = in.readString();
            userProfile.country = in.readString();
            userProfile.personal_pan = in.readString();
            userProfile.address = in.readString();
            userProfile.pincode = in.readString();
            userProfile.dob = in.readString();
            userProfile.business_name = in.readString();
            userProfile.business_pan = in.readString();
            userProfile.business_address = in.readString();
            userProfile.gst_number = in.readString();
            userProfile.business_pincode = in.readString();
            userProfile.business_city = in.readString();
            userProfile.business_state = in.readString();
            userProfile.next_process_steps = in.readString();
            userProfile.rating_given_days = in.readString();
            userProfile.dashboard_widget = in.createTypedArrayList(DashboardWidget.CREATOR);
            userProfile.is_utility_document_uploaded = in.readByte() != 0;
            userProfile.is_speaking_uploaded = in.readByte() != 0;
            userProfile.is_personal_detail = in.readByte() != 0;
            userProfile.is_utility_document_rejected = in.readByte() != 0;
            userProfile.is_speaking_rejected = in.readByte() != 0;
            userProfile.userId = in.readInt();
            userProfile.firstName = in.readString();
            userProfile.lastName = in.readString();
            userProfile.compCode = in.readString();
            userProfile.userTypeId = in.readInt();
            userProfile.isKycComplete = in.readByte() != 0;
            userProfile.ratingId = in.readInt();
            userProfile.userType = in.readString();
            userProfile.logo = in.readString();
            userProfile.stateId = in.readString();
            userProfile.panNo = in.readString();
            userProfile.pinCode = in.readString();
            userProfile.businessName = in.readString();
            userProfile.businessPan = in.readString();
            userProfile.businessAddress = in.readString();
            userProfile.businessGstNo = in.readString();
            userProfile.businessPincode = in.readString();
            userProfile.businessCity = in.readString();
            userProfile.businessState = in.readString();
            userProfile.businessGstnImage = in.readString();
            userProfile.businessPanImage = in.readString();
            userProfile.ratingName = in.readString();
            userProfile.ratingGivenDays = in.readString();
            userProfile.mobileNumber = in.readString();
            userProfile.pinValue = in.readString();
            userProfile.virtualCardAmount = in.readInt();
            userProfile.companyCode = in.readString();
            userProfile.nextProcessStepId = in.readInt();
            userProfile.personalDetails = in.readByte() != 0;
            userProfile.isPersonalDetails = in.readByte() != 0;
            userProfile.videoUploaded = in.readByte() != 0;
            userProfile.videoRejected = in.readByte() != 0;
            userProfile.kycVerified = in.readByte() != 0;
            return userProfile;
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}

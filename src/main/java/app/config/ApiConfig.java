package app.config;

/**
 * The server's endpoints. Callers append path parts or query strings to the ones that end in
 * a separator. Every host here is the app's backend.
 */
public class ApiConfig {
    public static final String API = "https://api.service.example/api/";
    public static final String BACKEND = "https://backend.example/api/";
    public static final String PAYMENTS = "https://payments.example/api/";

    // start, sign-in and account
    public static String serverUrl = API + "user/get-user-service-access";
    public static String matmUrl = API + "user/get-user-matm-access";
    public static String userServicesAccessUrl = serverUrl;
    public static String userMatmAccessUrl = matmUrl;
    // the card engine's server (MposApplication.getBaseUrl)
    public static String mposUrl = PAYMENTS + "mpos";
    public static String loginUrl = API + "auth/login";
    public static String authTokenUrl = API + "auth/token";
    public static String accountStatusUrl = API + "user/account-status/";
    public static String appConfigUrl = API + "app/config";
    public static String verifyUserUrl = API + "auth/verify-pin";
    public static String userDetailsUrlBase = API + "user/details/";
    public static String channelsUrlBase = API + "user/channels/";
    public static String registrationLinkUrl = API + "registration/link/";
    public static String mobileCheckUrl = API + "registration/check-mobile/";
    public static String inviteCodeUrl = API + "registration/check-invite-code/";
    public static String signUpOtpUrl = API + "registration/sign-up";
    public static String forgotPasswordUrl = API + "auth/forgot-password/";
    public static String url = API + "auth/reset-password";
    public static String generateOtpUrl = API + "auth/generate-otp";
    public static String verifyOtpUrl = API + "auth/verify-otp";
    public static String signUpVerifyOtpUrl = API + "registration/verify-otp";
    public static String forgotPasswordVerifyOtpUrl = API + "auth/forgot-password/verify-otp";
    public static String changePasswordUrl = API + "auth/change-password";
    public static String resetPinUrl = API + "auth/reset-pin";
    public static String ekycVerifyOtpUrl = API + "kyc/ekyc/verify-otp";
    public static String emailCheckUrl = API + "user/check-email/";
    public static String emailVerificationUrl = API + "user/email-verification";
    public static String ekycUrl = API + "kyc/ekyc/";
    public static String EKYC_FINGERPRINT_URL = API + "kyc/ekyc-fingerprint";
    public static String CHANNEL_EKYC_VERIFY_OTP_URL = BACKEND + "user-provider-kyc/verify-otp";
    public static String AEPS_TRANSACTION_URL = API + "aeps/transaction";
    public static String AEPS_REPORT_URL = API + "aeps/report";
    public static String FCM_UPDATE_URL = API + "user/update-fcm";

    // dashboard, menu and reports
    public static String BASE_URL = API + "app/dashboard/";
    public static String baseUrl = API + "user/kyc-link/";
    public static String CHANNELS_URL = channelsUrlBase;
    public static String CHANNEL_STATUS_URL = API + "user/channel-status/";
    public static String NOTIFICATIONS_URL = API + "notification/list";
    public static String NOTIFICATION_LIST_URL = NOTIFICATIONS_URL;
    public static String DAILY_UPDATE_URL = API + "notification/daily-update";
    public static String reportUrl = API + "report/ledger";
    public static String userDealSheetUrl = API + "report/deal-sheet";
    public static String MARKETING_MATERIAL_URL = API + "report/marketing-material";
    public static String MY_NETWORK_USER_TYPE_URL = API + "user/my-network/";
    public static String limitTopUpUrl = API + "wallet/limit-topup";
    public static String VIRTUAL_ACCOUNT_URL = API + "wallet/virtual-account";
    public static String complaintTypeUrl = BACKEND + "Complain/complain-type-get";
    public static String complaintIssueUrl = BACKEND + "Complain/issue-complain-mapping-get";
    public static String COMPLAINT_LIST_URL = BACKEND + "Complain/complain-get";
    public static String COMPLAINT_STATUS_URL = BACKEND + "Complain/complain-status/";
    public static String COMPLAINT_UPLOAD_URL = BACKEND + "Complain/upload-file";

    // money transfer (DMT); the module's other URLs are written where they are sent
    public static String DMT_CHANNELS_URL = API + "remittance/get-channels";
    public static String DMT_SEND_OTP_URL = API + "remittance/send-otp";
    public static String DMT_BENEFICIARIES_URL = API + "remittance/get-beneficiaries/";
    public static String DMT_ADD_BENEFICIARY_URL = API + "remittance/add-beneficiary";
    public static String DMT_SERVICE_CHARGE_URL = API + "remittance/service-charge";
    public static String DMT_TRANSFER_URL = API + "remittance/transfer";
    public static String DMT_LIMIT_URL = API + "remittance/sender-limit/";
    public static String DMT_TRANSFER_LEGS_URL = API + "remittance/transfer-legs/";
    public static String DMT_TRANSACTIONS_URL = API + "remittance/get-agent-transactions/DMT";
    public static String DMT_STATUS_URL = API + "remittance/transaction-status/";
    public static String DMT_REPORT_URL = API + "remittance/report";
    public static String DMT_COMPLAINTS_URL = API + "remittance/complaints";

    // products
    public static String transactionUrl = API + "khata/add-transaction";
    public static String khataLedgerUrl = API + "khata/transactions";
    public static String khataAccountsUrl = API + "khata/accounts";
    public static String khataRemindersUrl = API + "khata/reminders";
    public static String TRANSACTION_URL = API + "report/transaction/";
    public static String LOOKUP_URL = API + "prepaid-card/lookup/";
    public static String PREPAID_CARD_SEARCH_URL = API + "prepaid-card/search/";
    public static String PREPAID_CARD_BALANCE_URL = API + "prepaid-card/balance/";
    public static String PREPAID_CARD_STATUS_URL = API + "prepaid-card/status/";
    public static String PREPAID_CARD_TOPUP_URL = API + "prepaid-card/topup";
    public static String PREPAID_CARD_UPDATE_STATUS_URL = API + "prepaid-card/update-status";
    public static String PREPAID_CARD_HISTORY_URL = API + "prepaid-card/history";
    public static String PREPAID_CARD_VCARD_URL = API + "prepaid-card/vcard-send";
    public static String PREPAID_CARD_PIN_OTP_URL = API + "prepaid-card/reset-pin/otp";
    public static String PREPAID_CARD_RESET_PIN_URL = API + "prepaid-card/reset-pin";
    public static String PREPAID_CARD_SLAB_URL = API + "prepaid-card/slab/";
    public static String PREPAID_CARD_ORDER_URL = API + "prepaid-card/order";
    public static String PREPAID_CARD_ORDER_LIST_URL = API + "prepaid-card/orders";
    public static String BUSINESS_PROFILE_URL = API + "user/business-profile";
    public static String OPERATOR_LIST_URL = API + "recharge/operators/";
    public static String OTT_PLAN_URL = API + "ott/plan/";
    public static String OTT_PLAN_URL_SUFFIX = "/details";
    public static String OTT_OPERATORS_URL = API + "ott/operators";
    public static String MOTOR_INSURANCE_URL = API + "insurance/motor";
    public static String SAVING_ACCOUNT_CONSENT_URL = API + "saving-account/nsdl/consent";
    public static String LIC_PAY_URL = API + "lic/pay-premium";
    public static String PAYOUT_URL = API + "payout/transfer";
    public static String vectorDetailsUrl = API + "insurance/vector/occupations";
    public static String vectorOtpUrl = API + "insurance/vector/send-otp";
    public static String pincodeUrl = API + "Miscellaneous/pincode?";
    public static String BANK_LIST_URL = API + "Miscellaneous/get-banks";
    public static String INITIATE_PAYMENT_URL = PAYMENTS + "pg/initiate-payment";
}

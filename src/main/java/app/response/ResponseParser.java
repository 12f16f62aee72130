package app.response;

import android.util.Log;

import app.aeps.model.AepsChannelKyc;
import app.agent.core.login.channel.Channel;
import app.agent.core.model.Complaint;
import app.agent.core.model.EssentialServiceDocs;
import app.agent.core.model.Operator;
import app.agent.core.model.Rating;
import app.agent.core.model.RatingBenefit;
import app.agent.core.model.ReferenceResult;
import app.agent.core.model.StatusOption;
import app.agent.core.model.Transaction;
import app.agent.core.model.TransactionDetail;
import app.agent.core.model.UserBankAccount;
import app.agent.core.model.Video;
import app.client.core.model.AepsCharge;
import app.client.core.model.BusinessInfo;
import app.client.core.model.Customer;
import app.client.core.model.FinalFieldResponse;
import app.client.core.model.Income;
import app.client.core.model.Notification2;
import app.client.core.model.ParamField;
import app.client.core.model.RecordItem;
import app.client.core.model.Relation;
import app.client.core.model.ReminderItem;
import app.client.core.model.Reward;
import app.core.data.model.AmazonPayDetails;
import app.core.data.model.BankAccount;
import app.core.data.model.BankBrief;
import app.core.data.model.BankEntry;
import app.core.data.model.Banner;
import app.core.data.model.BbpsCharge;
import app.core.data.model.BillerCategory;
import app.core.data.model.BillerInfo2;
import app.core.data.model.BillerServiceData;
import app.core.data.model.CustomerPayment;
import app.core.data.model.Department;
import app.core.data.model.DmtCharge;
import app.core.data.model.DthCharge;
import app.core.data.model.FundTransaction;
import app.core.data.model.MatmCharge;
import app.core.data.model.Pincode;
import app.core.data.model.PincodeDetail;
import app.core.data.model.RechargeHistory;
import app.core.data.model.RechargePlan;
import app.core.data.model.Service2;
import app.core.data.model.TopupReport;
import app.core.data.model.WithdrawRecord;
import app.core.net.body.BillParam;
import app.core.net.body.BillPayment;
import app.core.net.body.BillReceipt;
import app.core.net.body.BillerReport;
import app.core.net.body.ComplainRecord;
import app.core.net.body.ComplainType;
import app.core.net.body.ComplainTypeOption;
import app.core.net.body.IssueItem;
import app.core.net.body.NotificationItem;
import app.core.net.body.OperatorInfo;
import app.core.net.body.OperatorPlan;
import app.core.net.body.OperatorPlanList;
import app.core.net.body.OttPlanDetail;
import app.core.net.body.ServiceIssue;
import app.core.net.body.TransactionReport;
import app.core.net.body.TransactionSummary;
import app.main.core.model.BankAccount2;
import app.main.core.model.MaterialDocument;
import app.main.core.model.MaterialGroup;
import app.main.core.model.PanDetails;
import app.main.core.model.PlanTransaction;
import app.main.core.model.RewardInfo;
import app.main.core.model.ServiceItem;
import app.main.core.model.TransactionDetails;
import app.main.core.model.TransactionRecord;
import app.main.core.model.UserDetails;
import app.model.AyushmanBharatUser;
import app.model.BankDetails;
import app.model.BankTransfer;
import app.model.BillerField;
import app.model.BillerInfo;
import app.model.CardTransaction;
import app.model.CashbackOffer;
import app.model.ChargeSlab;
import app.model.Circle;
import app.model.CollectionEntry;
import app.model.Combo;
import app.model.ComplaintRecord;
import app.model.DashboardWidget;
import app.model.DepositEntry;
import app.model.DocumentItem;
import app.model.InsuranceRecord;
import app.model.KhataAccount;
import app.model.KhataTransaction;
import app.model.LedgerEntry;
import app.model.MonthDetail;
import app.model.MonthSummary;
import app.model.NameInfo;
import app.model.NetworkUserItem;
import app.model.PartnerUser;
import app.model.PaymentReceipt;
import app.model.PgCharge;
import app.model.ProductItem;
import app.model.RankRecord;
import app.model.RechargeCharge;
import app.model.ReferralProgress;
import app.model.ServiceReport;
import app.model.StatusMessage;
import app.model.StatusRef;
import app.model.TopupTransaction;
import app.model.TransactionInfo;
import app.model.TransactionItem;
import app.model.TransactionReport2;
import app.model.TxnTokenResponse;
import app.model.UserProfile;
import app.model.WalletEntry;
import app.model.WithdrawItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the JSON envelope returned by the service into model lists. Every parser follows the same
 * contract: the body must have "service_response_code" equal to 200, and the payload sits under
 * "service_response_data" then "action_data". Failures are caught and printed, never thrown.
 * Callers must check for null: it means the envelope did not match. A non-null list may be partial
 * if an element failed midway.
 */
public class ResponseParser {
    public static final String TAG;

    static {
        TAG = "e.a.a.r.u";
    }


    /**
     * Yields at most one element. Returns null when the envelope does not match or "action_data"
     * is absent. Returns an empty list when "action_data" has no "info" or any of the four URL
     * keys is missing.
     */
    public static ArrayList<EssentialServiceDocs> parseEssentialServiceDocs(String response) {
        ArrayList<EssentialServiceDocs> documents = null;
        // There is no null check here, so a null response is left to the JSON constructor to
        // reject. Whatever it throws is caught below.
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.has("service_response_code") && !obj.isNull("service_response_code") && obj.getInt("service_response_code") == 200) {
                if (obj.has("service_response_data") && !obj.isNull("service_response_data")) {
                    JSONObject dataObj = obj.getJSONObject("service_response_data");
                    if (dataObj.has("action_data")) {
                        // The list is created before the inner fields are read. A missing URL key
                        // after this point therefore returns an empty list, not null.
                        documents = new ArrayList<>();

                        JSONObject actionObj = dataObj.getJSONObject("action_data");

                        if (actionObj.has("info")) {
                            JSONObject infoObj = actionObj.getJSONObject("info");
                            String urlCertificate = infoObj.getString("Certificate");
                            String urlEssentialServiceIdCard = infoObj.getString("EssentialServiceIdCard");
                            String urlEssentialServicePosterHindi = infoObj.getString("EssentialServicePosterHindi");
                            String urlEssentialServicePosterEnglish = infoObj.getString("EssentialServicePosterEnglish");

                            EssentialServiceDocs essentialServiceDocs = new EssentialServiceDocs(urlCertificate, urlEssentialServiceIdCard, urlEssentialServicePosterHindi, urlEssentialServicePosterEnglish);
                            documents.add(essentialServiceDocs);
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return documents;
    }

    /**
     * Returns "" rather than null for a missing field, a non-200 code or any parse error. Callers
     * cannot tell these cases from a blank "action_data".
     */
    public static String parseActionDataString(String response) {
        String strResponse = "";
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.has("service_response_code") && !obj.isNull("service_response_code") && obj.getInt("service_response_code") == 200) {
                // Unlike the other parsers, "service_response_data" is not checked first. If it is
                // missing, this throws and the method falls through to "".
                JSONObject dataObj = obj.getJSONObject("service_response_data");
                if (dataObj.has("action_data") && !dataObj.isNull("action_data")) {
                    strResponse = dataObj.getString("action_data");
                    System.out.println("strResponse:" + strResponse);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strResponse;
    }

    /**
     * All twelve keys are required. One missing or mistyped key in any element stops the loop, and
     * the elements added before it are returned.
     */
    public static ArrayList<Complaint> parseComplaints(String response) {
        ArrayList<Complaint> complaints = null;
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.has("service_response_code") && !obj.isNull("service_response_code") && obj.getInt("service_response_code") == 200) {
                if (obj.has("service_response_data") && !obj.isNull("service_response_data")) {
                    JSONObject dataObj = obj.getJSONObject("service_response_data");
                    if (dataObj.has("action_data")) {
                        complaints = new ArrayList<>();

                        JSONArray dataArray = dataObj.getJSONArray("action_data");
                        for (int count = 0; count < dataArray.length(); count++) {
                            JSONObject chObj = dataArray.getJSONObject(count);

                            String insertedOn = chObj.getString("inserted_on");
                            String complaintId = chObj.getString("complain_id");
                            // The type, issue and status ids are read as numbers and turned into
                            // strings, so a non-numeric value aborts the parse.
                            String complaintTypeID = String.valueOf(chObj.getInt("complain_type_id"));
                            String complaintTypeName = chObj.getString("complain_type_name");
                            String transactionID = chObj.getString("transaction_id");
                            String issueID = String.valueOf(chObj.getInt("issue_id"));
                            String issueName = chObj.getString("issue_name");
                            String problemDescription = chObj.getString("comments");
                            String statusID = String.valueOf(chObj.getInt("status_id"));
                            String statusName = chObj.getString("status_name");
                            String actionToken = chObj.getString("resolution");
                            String insertedBy = chObj.getString("inserted_by");

                            Complaint complaint = new Complaint(insertedOn, complaintId, complaintTypeID, complaintTypeName, transactionID, issueID, issueName, problemDescription, statusID, statusName, actionToken, insertedBy);
                            complaints.add(complaint);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return complaints;
    }


    /**
     * A null input returns null without attempting a parse. Every key except the login flag is
     * required per element.
     */
    public static ArrayList<Channel> parseChannels(String strResponse) {
        ArrayList<Channel> channels = null;
        if (strResponse != null) {
            try {
                JSONObject obj = new JSONObject(strResponse);
                if (obj.has("service_response_code") && !obj.isNull("service_response_code") && obj.getInt("service_response_code") == 200) {
                    if (obj.has("service_response_data") && !obj.isNull("service_response_data")) {
                        JSONObject dataObj = obj.getJSONObject("service_response_data");
                        if (dataObj.has("action_data")) {
                            channels = new ArrayList<Channel>();
                            JSONArray dataArray = dataObj.getJSONArray("action_data");
                            for (int count = 0; count < dataArray.length(); count++) {
                                JSONObject chObj = dataArray.getJSONObject(count);

                                String channelId = chObj.getString("channel_id");
                                String channelName = chObj.getString("channel_name");
                                String rank = chObj.getString("rank");
                                String resendOTP = chObj.getString("is_resend_otp");
                                // Every channel built here is marked for login. This flag is not
                                // taken from the response.
                                String forLogin = "true";
                                // "is_xml" is read as a JSON boolean and stored as "true" or
                                // "false".
                                String isXML = String.valueOf(chObj.getBoolean("is_xml"));
                                String fType = chObj.getString("f_type");
                                Channel channel = new Channel(channelId, channelName, rank, resendOTP, forLogin, isXML, fType);
                                channels.add(channel);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return channels;
    }

    /**
     * All keys are optional per element, so fields stay at the Operator defaults when absent. Only
     * the id, name, short code and logo URL are kept.
     */
    public static ArrayList<Operator> parseOperators(String strResponse) {
        ArrayList<Operator> operators = null;
        if (strResponse != null) {
            try {
                JSONObject obj = new JSONObject(strResponse);
                if (obj.has("service_response_code") && !obj.isNull("service_response_code") && obj.getInt("service_response_code") == 200) {
                    if (obj.has("service_response_data") && !obj.isNull("service_response_data")) {
                        JSONObject dataObj = obj.getJSONObject("service_response_data");
                        if (dataObj.has("action_data")) {
                            operators = new ArrayList<Operator>();
                            JSONArray dataArray = dataObj.getJSONArray("action_data");
                            for (int count = 0; count < dataArray.length(); count++) {
                                Operator operator = new Operator();
                                JSONObject opObj = dataArray.getJSONObject(count);

                                if (opObj.has("operator_id")) {
                                    operator.id = opObj.getInt("operator_id");
                                }
                                if (opObj.has("operator_name")) {
                                    operator.name = opObj.getString("operator_name");
                                }
                                if (opObj.has("operator_short_code")) {
                                    operator.shortCode = opObj.getString("operator_short_code");
                                }
                                // The following values are read but not stored
                                if (opObj.has("service_name")) {
                                    // Even though nothing is stored, these reads still run. A
                                    // value of the wrong type can throw, which ends the parse and
                                    // returns only the operators added so far. Removing them would
                                    // change that outcome.
                                    opObj.getString("service_name");
                                }
                                if (opObj.has("service_id")) {
                                    opObj.getInt("service_id");
                                }
                                if (opObj.has("super_distributor_tds")) {
                                    opObj.getString("super_distributor_tds");
                                }
                                if (opObj.has("master_distributor_tds")) {
                                    opObj.getString("master_distributor_tds");
                                }
                                if (opObj.has("distributor_tds")) {
                                    opObj.getString("distributor_tds");
                                }
                                if (opObj.has("agent_tds")) {
                                    opObj.getString("agent_tds");
                                }
                                if (opObj.has("user_id")) {
                                    opObj.getString("user_id");
                                }
                                if (opObj.has("super_distributor_id")) {
                                    opObj.getString("super_distributor_id");
                                }
                                if (opObj.has("master_distributor_id")) {
                                    opObj.getString("master_distributor_id");
                                }
                                if (opObj.has("distributor_id")) {
                                    opObj.getString("distributor_id");
                                }
                                if (opObj.has("agent_id")) {
                                    opObj.getString("agent_id");
                                }
                                if (opObj.has("super_distributor_commission")) {
                                    opObj.getString("super_distributor_commission");
                                }
                                if (opObj.has("master_distributor_commission")) {
                                    opObj.getString("master_distributor_commission");
                                }
                                if (opObj.has("distributor_commission")) {
                                    opObj.getString("distributor_commission");
                                }
                                if (opObj.has("agent_commission")) {
                                    opObj.getString("agent_commission");
                                }
                                if (opObj.has("logo_url")) {
                                    operator.logoUrl = opObj.getString("logo_url");
                                }

                                // An element is added even when none of its keys were present.
                                operators.add(operator);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return operators;
    }

    /**
     * There is no null check on the input, so a null or malformed body ends in the catch and
     * returns null. Each element needs all four keys.
     */
    public static ArrayList<Video> parseVideos(String strResponse) {
        ArrayList<Video> videos = null;

        try {
            JSONObject obj = new JSONObject(strResponse);
            if (obj.has("service_response_code") && !obj.isNull("service_response_code") && obj.getInt("service_response_code") == 200) {
                if (obj.has("service_response_data") && !obj.isNull("service_response_data")) {
                    JSONObject dataObj = obj.getJSONObject("service_response_data");
                    if (dataObj.has("action_data")) {
                        videos = new ArrayList<Video>();
                        JSONArray dataArray = dataObj.getJSONArray("action_data");

                        for (int count = 0; count < dataArray.length(); count++) {
                            JSONObject videoObj = dataArray.getJSONObject(count);
                            String videoUrl = videoObj.getString("youtube_url");
                            String videoTitle = videoObj.getString("video_name");
                            String videoThumbnailUrl = videoObj.getString("thumbnail");
                            String description = videoObj.getString("description");
                            Video video = new Video(videoUrl, videoTitle, videoThumbnailUrl, description);
                            videos.add(video);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return videos;
    }

    /**
     * False means both "the service said false" and "the response could not be read". Callers
     * cannot distinguish the two.
     */
    public static boolean parseActionFlag(String strAgentProfile) {
        boolean returnStatus = false;
        if (strAgentProfile != null) {
            try {
                JSONObject obj = new JSONObject(strAgentProfile);
                if (obj.has("service_response_code") && !obj.isNull("service_response_code") && obj.getInt("service_response_code") == 200) {
                    if (obj.has("service_response_data") && !obj.isNull("service_response_data")) {
                        JSONObject dataObj = obj.getJSONObject("service_response_data");
                        if (dataObj.has("action_data")) {
                            // This reads "action_data" as a boolean. A value the JSON library will
                            // not treat as a boolean throws, and the method returns false.
                            returnStatus = dataObj.getBoolean("action_data");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return returnStatus;
    }

    /**
     * Yields at most one element. "action_data" must be an object containing both a
     * "ResponseData1" object and the code/message strings.
     */
    public static ArrayList<ReferenceResult> parseReferenceResponse(String strResponse) {
        ArrayList<ReferenceResult> referenceResults = null;
        if (strResponse != null) {
            try {
                JSONObject obj = new JSONObject(strResponse);
                if (obj.has("service_response_code") && !obj.isNull("service_response_code") && obj.getInt("service_response_code") == 200) {
                    if (obj.has("service_response_data") && !obj.isNull("service_response_data")) {
                        JSONObject dataObj = obj.getJSONObject("service_response_data");
                        if (dataObj.has("action_data")) {
                            referenceResults = new ArrayList<ReferenceResult>();
                            JSONObject dataActionObj = dataObj.getJSONObject("action_data");
                            // This is fetched first, so a missing "ResponseData1" aborts before
                            // any field is read. The list, already created, is returned empty.
                            JSONObject dataActionResponseObj = dataActionObj.getJSONObject("ResponseData1");
                            String responseCode = dataActionObj.getString("ResponseCode");
                            String messageString = dataActionObj.getString("MessageString");
                            // The key is matched exactly as spelled here. A server field spelled
                            // any other way will not be found, and the list stays empty.
                            String referenceId = dataActionResponseObj.getString("RefernceID");

                            ReferenceResult referenceResult = new ReferenceResult(referenceId, responseCode, messageString);
                            referenceResults.add(referenceResult);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return referenceResults;
    }

    /**
     * A null input returns null. Every key is optional, so absent keys leave the UserBankAccount
     * defaults in place.
     */
    public static ArrayList<UserBankAccount> parseBankAccounts(String response) {
        ArrayList<UserBankAccount> bankAccounts = null;
        if (response != null) {
            try {
                JSONObject obj = new JSONObject(response);
                if (obj.has("service_response_code") && !obj.isNull("service_response_code") && obj.getInt("service_response_code") == 200) {
                    if (obj.has("service_response_data") && !obj.isNull("service_response_data")) {
                        JSONObject dataObj = obj.getJSONObject("service_response_data");
                        if (dataObj.has("action_data")) {
                            bankAccounts = new ArrayList<UserBankAccount>();
                            JSONArray dataArray = dataObj.getJSONArray("action_data");
                            for (int count = 0; count < dataArray.length(); count++) {
                                UserBankAccount bankAccount = new UserBankAccount();
                                JSONObject bankObj = dataArray.getJSONObject(count);

                                if (bankObj.has("bank_name")) {
                                    bankAccount.bankName = bankObj.getString("bank_name");
                                }
                                if (bankObj.has("branch")) {
                                    bankAccount.branch = bankObj.getString("branch");
                                }
                                if (bankObj.has("account_name")) {
                                    bankAccount.accountName = bankObj.getString("account_name");
                                }
                                if (bankObj.has("account_number")) {
                                    bankAccount.accountNumber = bankObj.getString("account_number");
                                }
                                if (bankObj.has("ifsc_code")) {
                                    bankAccount.ifscCode = bankObj.getString("ifsc_code");
                                }
                                if (bankObj.has("bank_id")) {
                                    bankAccount.bankId = bankObj.getString("bank_id");
                                }
                                if (bankObj.has("is_preferred_bank")) {
                                    // "is_preferred_bank" must be a JSON boolean value, not a
                                    // string.
                                    bankAccount.preferredBank = bankObj.getBoolean("is_preferred_bank");
                                }
                                if (bankObj.has("preferred_sequence_order")) {
                                    bankAccount.preferredSequenceOrder = bankObj.getString("preferred_sequence_order");
                                }
                                if (bankObj.has("user_bank_id")) {
                                    // "user_bank_id" is read as an int, so a non-numeric value
                                    // aborts the remaining accounts.
                                    bankAccount.userBankId = bankObj.getInt("user_bank_id");
                                }
                                if (bankObj.has("status")) {
                                    bankAccount.status = bankObj.getString("status");
                                }

                                bankAccounts.add(bankAccount);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bankAccounts;
    }

    /**
     * Yields at most one element. Unlike the other parsers, the list is created before
     * "action_data" is checked. A 200 response without it returns an empty list, not null.
     */
    public static ArrayList<TransactionDetail> parseTransactionDetail(String strResponse) {
        ArrayList<TransactionDetail> transactionDetails = null;

        try {
            JSONObject obj = new JSONObject(strResponse);
            if (obj.has("service_response_code") && !obj.isNull("service_response_code") && obj.getInt("service_response_code") == 200) {
                if (obj.has("service_response_data") && !obj.isNull("service_response_data")) {
                    JSONObject dataObj = obj.getJSONObject("service_response_data");
                    transactionDetails = new ArrayList<>();
                    if (dataObj.has("action_data")) {
                        // All four fields are required strings inside the "action_data" object.
                        JSONObject resultObject = dataObj.getJSONObject("action_data");
                        String transactionId = resultObject.getString("transaction_id");
                        String msg = resultObject.getString("msg");
                        String amount = resultObject.getString("amount");
                        String resultStatus = resultObject.getString("status_id");
                        TransactionDetail transactionDetail = new TransactionDetail(transactionId, msg, amount, resultStatus);
                        transactionDetails.add(transactionDetail);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return transactionDetails;
    }

    /**
     * Keys are optional per element. Only the id, date, status, amount, commission and tds are
     * kept on the Transaction.
     */
    public static ArrayList<Transaction> parseTransactionList(String strResponse) {
        ArrayList<Transaction> transactions = null;

        try {
            JSONObject obj = new JSONObject(strResponse);
            if (obj.has("service_response_code") && !obj.isNull("service_response_code") && obj.getInt("service_response_code") == 200) {
                if (obj.has("service_response_data") && !obj.isNull("service_response_data")) {
                    JSONObject dataObj = obj.getJSONObject("service_response_data");
                    if (dataObj.has("action_data")) {
                        transactions = new ArrayList<Transaction>();
                        JSONArray dataArray = dataObj.getJSONArray("action_data");
                        for (int count = 0; count < dataArray.length(); count++) {
                            Transaction transaction = new Transaction();
                            JSONObject trObj = dataArray.getJSONObject(count);

                            // Values that are only read are not stored on the transaction
                            if (trObj.has("record_id")) {
                                // These reads still run even though nothing is stored. A
                                // wrong-typed value, for example a non-numeric "record_id" or
                                // "net_amount", throws. Only the transactions added before it are
                                // returned.
                                trObj.getInt("record_id");
                            }
                            if (trObj.has("mobile_number")) {
                                trObj.getString("mobile_number");
                            }
                            if (trObj.has("operator_txn_id")) {
                                trObj.getString("operator_txn_id");
                            }
                            if (trObj.has("net_amount")) {
                                trObj.getInt("net_amount");
                            }
                            if (trObj.has("transaction_id")) {
                                transaction.transactionId = trObj.getString("transaction_id");
                            }
                            if (trObj.has("date")) {
                                transaction.date = trObj.getString("date");
                            }
                            if (trObj.has("user_name")) {
                                trObj.getString("user_name");
                            }
                            if (trObj.has("status")) {
                                transaction.status = trObj.getString("status");
                            }
                            if (trObj.has("remark")) {
                                trObj.getString("remark");
                            }
                            if (trObj.has("amount")) {
                                // The amount, commission and tds are read as doubles, so numeric
                                // strings or plain numbers are both expected to convert.
                                transaction.amount = trObj.getDouble("amount");
                            }
                            if (trObj.has("source")) {
                                trObj.getString("source");
                            }
                            if (trObj.has("commission")) {
                                transaction.commission = trObj.getDouble("commission");
                            }
                            if (trObj.has("tds")) {
                                transaction.tds = trObj.getDouble("tds");
                            }
                            if (trObj.has("rrn_number")) {
                                trObj.getString("rrn_number");
                            }

                            transactions.add(transaction);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return transactions;
    }

    /**
     * Apart from "benefits", every key is required per element. A failure in a later rating
     * returns the earlier ones.
     */
    public static ArrayList<Rating> parseRatings(String strResponse) {
        ArrayList<Rating> ratings = null;

        try {
            JSONObject obj = new JSONObject(strResponse);
            if (obj.has("service_response_code") && !obj.isNull("service_response_code") && obj.getInt("service_response_code") == 200) {
                if (obj.has("service_response_data") && !obj.isNull("service_response_data")) {
                    JSONObject dataObj = obj.getJSONObject("service_response_data");
                    if (dataObj.has("action_data")) {
                        ratings = new ArrayList<>();
                        JSONArray dataArray = dataObj.getJSONArray("action_data");
                        for (int count = 0; count < dataArray.length(); count++) {
                            JSONObject ratingObj = dataArray.getJSONObject(count);
                            String ratingName = ratingObj.getString("current_rating_name");
                            String criteriaName = ratingObj.getString("criteria_name");
                            String criteriaId = ratingObj.getString("criteria_id");
                            // This rounds to a whole number using the default locale, HALF_UP. For
                            // example, 12.5 becomes "13" and 7.4 becomes "7". Digits may follow
                            // the device locale.
                            String targetAchieved = String.format("%.0f", ratingObj.getDouble("target_achieved"));
                            String targetGiven = String.format("%.0f", ratingObj.getDouble("target_given"));
                            String ratingId = ratingObj.getString("rating_id");
                            String ratingId1 = ratingObj.getString("rating_name");
                            String userId1 = ratingObj.getString("user_id");
                            String termsConditions = ratingObj.getString("terms_conditions");

                            // The benefits list is always non-null. A rating without "benefits"
                            // gets an empty list.
                            ArrayList<RatingBenefit> ratingBenefits = new ArrayList<>();
                            if (ratingObj.has("benefits")) {
                                JSONArray dataBenefitsArray = ratingObj.getJSONArray("benefits");
                                for (int countBenefits = 0; countBenefits < dataBenefitsArray.length(); countBenefits++) {
                                    JSONObject benefitsObj = dataBenefitsArray.getJSONObject(countBenefits);
                                    // Each benefit needs all three keys. One bad benefit aborts
                                    // the whole ratings parse, not just this rating.
                                    RatingBenefit ratingBenefit = new RatingBenefit(benefitsObj.getString("header"), benefitsObj.getString("gold_benefit"), benefitsObj.getString("diamond_benefit"));
                                    ratingBenefits.add(ratingBenefit);
                                }
                            }

                            Rating rating = new Rating(ratingName, criteriaName, criteriaId, targetAchieved, targetGiven, ratingId, ratingId1, userId1, termsConditions, ratingBenefits);
                            ratings.add(rating);
                            // This prints one line to standard output per rating parsed.
                            System.out.println("criteria_name :" + criteriaName + " rating_id :" + ratingId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ratings;
    }

    /**
     * A null input returns null. When "action_data" is present, the result always starts with a
     * synthetic "All" option, so its size is at least 1 even for an empty array.
     */
    public static ArrayList<StatusOption> parseStatusOptions(String strResponse) {
        ArrayList<StatusOption> statusOptions = null;
        if (strResponse != null) {
            try {
                JSONObject obj = new JSONObject(strResponse);
                if (obj.has("service_response_code") && !obj.isNull("service_response_code") && obj.getInt("service_response_code") == 200) {
                    if (obj.has("service_response_data") && !obj.isNull("service_response_data")) {
                        JSONObject dataObj = obj.getJSONObject("service_response_data");
                        if (dataObj.has("action_data")) {
                            statusOptions = new ArrayList<>();

                            JSONArray dataActionArray = dataObj.getJSONArray("action_data");

                            // The synthetic id "0" is added ahead of the server's options. If the
                            // server also sends status id "0", both entries appear.
                            StatusOption statusOption = new StatusOption("0", "All");
                            statusOptions.add(statusOption);

                            for (int count = 0; count < dataActionArray.length(); count++) {
                                JSONObject actionObj = dataActionArray.getJSONObject(count);

                                // Both keys are required. A failure here returns "All" plus the
                                // options parsed so far.
                                String statusId = actionObj.getString("status_id");
                                String statusName = actionObj.getString("status_name");

                                statusOption = new StatusOption(statusId, statusName);
                                statusOptions.add(statusOption);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusOptions;
    }

    /*
     * Static parsers for the shared response envelope. A result is produced only when
     * service_response_code is 200 and service_response_data is present and non-null; the payload is
     * always read from action_data inside it. Every exception is printed and swallowed, so callers get
     * null ("" for parseActionData) or whatever was built before the failure.
     */

    // ---------------------------
    // UserProfile
    // ---------------------------

    public static UserProfile parseUserDetails(String responseBody) {
        // Returns null for a null body, a code other than 200, a missing or null
        // service_response_data, or a missing action_data key. Once the profile exists, a field of
        // the wrong type throws and the catch returns the partly filled profile. Fields read after
        // the failing one keep their defaults, so a non-null result does not mean every field was
        // read.
        UserProfile userProfile = null;
        // Filled only while dashboard_widget is read. It is attached to the profile only after the
        // whole array has been read, so a failure partway through leaves dashboard_widget unset
        // even though some widgets were parsed.
        ArrayList<DashboardWidget> dashboardWidgets = new ArrayList<>();
        if (responseBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                // getInt also accepts a numeric string or a fractional number, so "200" and 200.0
                // both pass. A non-numeric value throws and ends in the catch with the default
                // result.
                if (jsonObject.has("service_response_code")
                        && !jsonObject.isNull("service_response_code")
                        && jsonObject.getInt("service_response_code") == 200) {
                    if (jsonObject.has("service_response_data")
                            && !jsonObject.isNull("service_response_data")) {
                        jsonObject = jsonObject.getJSONObject("service_response_data");
                        if (jsonObject.has("action_data")) {
                            // The profile is created before action_data is fetched. An action_data
                            // that is null or not an object therefore throws on the next line and
                            // returns an empty profile with default fields, not null.
                            userProfile = new UserProfile();
                            JSONObject actionObject = jsonObject.getJSONObject("action_data");
                            System.out.println("action_data_toString:" + actionObject.toString());
                            if (actionObject.has("user_id")) {
                                userProfile.user_id = actionObject.getInt("user_id");
                            }

                            if (actionObject.has("virtual_card_amount")) {
                                userProfile.virtual_card_amount = actionObject.getInt("virtual_card_amount");
                            }

                            if (actionObject.has("first_name")) {
                                userProfile.first_name = actionObject.getString("first_name");
                            }

                            if (actionObject.has("last_name")) {
                                userProfile.last_name = actionObject.getString("last_name");
                            }

                            if (actionObject.has("email")) {
                                userProfile.email = actionObject.getString("email");
                            }

                            if (actionObject.has("mobile")) {
                                userProfile.mobile = actionObject.getString("mobile");
                            }

                            if (actionObject.has("comp_code")) {
                                userProfile.comp_code = actionObject.getString("comp_code");
                            }

                            if (actionObject.has("balance")) {
                                userProfile.balance = actionObject.getDouble("balance");
                            }

                            if (actionObject.has("coins")) {
                                userProfile.coins = actionObject.getInt("coins");
                            }

                            if (actionObject.has("user_type_id")) {
                                userProfile.user_type_id = actionObject.getInt("user_type_id");
                            }

                            if (actionObject.has("is_kyc_complete")) {
                                userProfile.is_kyc_complete = actionObject.getBoolean("is_kyc_complete");
                            }

                            // The isNull guard keeps a JSON null away from getInt, which would
                            // throw on it. Without the guard, a null rating would cost every field
                            // read after this one.
                            if (actionObject.has("rating_id")
                                    && !actionObject.isNull("rating_id")) {
                                userProfile.rating_id = actionObject.getInt("rating_id");
                            }

                            // With this guard, a JSON null leaves rating_name at its default
                            // instead of being passed to getString.
                            if (actionObject.has("rating_name")
                                    && !actionObject.isNull("rating_name")) {
                                userProfile.rating_name = actionObject.getString("rating_name");
                            }

                            if (actionObject.has("user_type")) {
                                userProfile.user_type = actionObject.getString("user_type");
                            }

                            if (actionObject.has("state_id")) {
                                userProfile.state_id = actionObject.getString("state_id");
                            }

                            if (actionObject.has("longitude")) {
                                userProfile.longitude = actionObject.getString("longitude");
                            }

                            if (actionObject.has("latitude")) {
                                userProfile.latitude = actionObject.getString("latitude");
                            }

                            if (actionObject.has("is_email_verified")) {
                                userProfile.is_email_verified = actionObject.getBoolean("is_email_verified");
                            }

                            if (actionObject.has("is_location_approved")) {
                                userProfile.is_location_approved = actionObject.getBoolean("is_location_approved");
                            }

                            if (actionObject.has("location_status")) {
                                userProfile.location_status = actionObject.getString("location_status");
                            }

                            if (actionObject.has("city")) {
                                userProfile.city = actionObject.getString("city");
                            }

                            if (actionObject.has("state")) {
                                userProfile.state = actionObject.getString("state");
                            }

                            if (actionObject.has("country")) {
                                userProfile.country = actionObject.getString("country");
                            }

                            if (actionObject.has("personal_pan")) {
                                userProfile.personal_pan = actionObject.getString("personal_pan");
                            }

                            if (actionObject.has("address")) {
                                userProfile.address = actionObject.getString("address");
                            }

                            if (actionObject.has("pincode")) {
                                userProfile.pincode = actionObject.getString("pincode");
                            }

                            if (actionObject.has("dob")) {
                                userProfile.dob = actionObject.getString("dob");
                            }

                            if (actionObject.has("business_name")) {
                                userProfile.business_name = actionObject.getString("business_name");
                            }

                            if (actionObject.has("business_pan")) {
                                userProfile.business_pan = actionObject.getString("business_pan");
                            }

                            if (actionObject.has("business_address")) {
                                userProfile.business_address = actionObject.getString("business_address");
                            }

                            if (actionObject.has("gst_number")) {
                                userProfile.gst_number = actionObject.getString("gst_number");
                            }

                            if (actionObject.has("business_pincode")) {
                                userProfile.business_pincode = actionObject.getString("business_pincode");
                            }

                            if (actionObject.has("business_city")) {
                                userProfile.business_city = actionObject.getString("business_city");
                            }

                            if (actionObject.has("business_state")) {
                                userProfile.business_state = actionObject.getString("business_state");
                            }

                            // The numeric id is stored as text. For example, 4 becomes "4", and
                            // 4.9 is cut by getInt to 4, giving "4". A non-numeric value throws.
                            if (actionObject.has("next_process_step_id")) {
                                userProfile.next_process_steps = String.valueOf(actionObject.getInt("next_process_step_id"));
                            }

                            if (actionObject.has("rating_given_days")) {
                                userProfile.rating_given_days = actionObject.getString("rating_given_days");
                            }

                            if (actionObject.has("dashboard_widget")) {
                                // Every widget needs both widget_id and widget_name. One missing
                                // key throws, which skips the remaining widgets, the prints below
                                // and all sign_up_info flags.
                                JSONArray widgetArray = actionObject.getJSONArray("dashboard_widget");
                                for (int i = 0; i < widgetArray.length(); i++) {
                                    JSONObject widgetObject = widgetArray.getJSONObject(i);
                                    dashboardWidgets.add(new DashboardWidget(
                                            widgetObject.getString("widget_id"),
                                            widgetObject.getString("widget_name")
                                    ));
                                }
                                userProfile.dashboard_widget = dashboardWidgets;
                            }

                            System.out.println("resp_rating_given_days:" + actionObject.optString("rating_given_days"));
                            System.out.println("resp_rating_name:" + actionObject.optString("rating_name"));
                            System.out.println("action_data_city:" + actionObject.optString("city"));
                            System.out.println("action_data_state:" + actionObject.optString("state"));
                            System.out.println("action_data_country:" + actionObject.optString("country"));

                            // Read only when present; otherwise all five flags keep their
                            // defaults. Each flag is set on its own, so the response may carry any
                            // subset of them.
                            if (actionObject.has("sign_up_info")) {
                                JSONObject sign_up_info = actionObject.getJSONObject("sign_up_info");
                                if (sign_up_info.has("document_uploaded")) {
                                    userProfile.is_utility_document_uploaded = sign_up_info.getBoolean("document_uploaded");
                                }
                                if (sign_up_info.has("video_uploaded")) {
                                    userProfile.is_speaking_uploaded = sign_up_info.getBoolean("video_uploaded");
                                }
                                if (sign_up_info.has("personal_details")) {
                                    userProfile.is_personal_detail = sign_up_info.getBoolean("personal_details");
                                }
                                if (sign_up_info.has("document_rejected")) {
                                    userProfile.is_utility_document_rejected = sign_up_info.getBoolean("document_rejected");
                                }
                                if (sign_up_info.has("video_rejected")) {
                                    userProfile.is_speaking_rejected = sign_up_info.getBoolean("video_rejected");
                                }
                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userProfile;
    }

    // ---------------------------
    // Transactions
    // ---------------------------

    public static ArrayList<TransactionItem> parseTransactions(String responseBody) {
        // The body is not checked for null here. A null body fails inside the JSONObject
        // constructor, and the catch turns that into a null return.
        ArrayList<TransactionItem> transactionItems = null;
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            if (jsonObject.has("service_response_code")
                    && !jsonObject.isNull("service_response_code")
                    && jsonObject.getInt("service_response_code") == 200) {
                if (jsonObject.has("service_response_data")
                        && !jsonObject.isNull("service_response_data")) {
                    jsonObject = jsonObject.getJSONObject("service_response_data");
                    if (jsonObject.has("action_data")) {
                        // The list exists before action_data is read. An action_data that is null
                        // or not an array returns an empty list. A failing element returns only
                        // the items parsed before it. A null result means the envelope itself was
                        // rejected or could not be parsed.
                        transactionItems = new ArrayList<>();
                        JSONArray array = jsonObject.getJSONArray("action_data");
                        for (int i = 0; i < array.length(); i++) {
                            TransactionItem item = new TransactionItem();
                            JSONObject dataObject = array.getJSONObject(i);
                            if (dataObject.has("transaction_id")) {
                                item.transaction_id = dataObject.getString("transaction_id");
                            }
                            if (dataObject.has("amount")) {
                                item.amount = dataObject.getDouble("amount");
                            }
                            if (dataObject.has("uti_application_no")) {
                                item.uti_application_no = dataObject.getString("uti_application_no");
                            }
                            if (dataObject.has("operator_transaction_id")) {
                                item.operator_transaction_id = dataObject.getString("operator_transaction_id");
                            }
                            if (dataObject.has("provider_transaction_date")) {
                                item.provider_transaction_date = dataObject.getString("provider_transaction_date");
                            }
                            if (dataObject.has("status_name")) {
                                item.status_name = dataObject.getString("status_name");
                            }
                            if (dataObject.has("status_id")) {
                                item.status_id = dataObject.getInt("status_id");
                            }
                            if (dataObject.has("inserted_by")) {
                                item.inserted_by = dataObject.getString("inserted_by");
                            }
                            if (dataObject.has("coupon_type")) {
                                item.coupon_type = dataObject.getString("coupon_type");
                            }
                            if (dataObject.has("coupon_amount")) {
                                item.coupon_amount = dataObject.getString("coupon_amount");
                            }
                            if (dataObject.has("super_distributor_tds")) {
                                item.super_distributor_tds = dataObject.getString("super_distributor_tds");
                            }
                            if (dataObject.has("master_distributor_tds")) {
                                item.master_distributor_tds = dataObject.getString("master_distributor_tds");
                            }
                            if (dataObject.has("distributor_tds")) {
                                item.distributor_tds = dataObject.getString("distributor_tds");
                            }
                            if (dataObject.has("agent_tds")) {
                                item.agent_tds = dataObject.getString("agent_tds");
                            }
                            if (dataObject.has("user_id")) {
                                item.user_id = dataObject.getString("user_id");
                            }
                            if (dataObject.has("super_distributor_id")) {
                                item.super_distributor_id = dataObject.getString("super_distributor_id");
                            }
                            if (dataObject.has("master_distributor_id")) {
                                item.master_distributor_id = dataObject.getString("master_distributor_id");
                            }
                            if (dataObject.has("distributor_id")) {
                                item.distributor_id = dataObject.getString("distributor_id");
                            }
                            if (dataObject.has("agent_id")) {
                                item.agent_id = dataObject.getString("agent_id");
                            }
                            if (dataObject.has("super_distributor_commission")) {
                                item.super_distributor_commission = dataObject.getString("super_distributor_commission");
                            }
                            if (dataObject.has("master_distributor_commission")) {
                                item.master_distributor_commission = dataObject.getString("master_distributor_commission");
                            }
                            if (dataObject.has("distributor_commission")) {
                                item.distributor_commission = dataObject.getString("distributor_commission");
                            }
                            if (dataObject.has("agent_commission")) {
                                item.agent_commission = dataObject.getString("agent_commission");
                            }
                            if (dataObject.has("discount")) {
                                item.discount = dataObject.getString("discount");
                            }

                            // An item is added only after all its fields are read, so a failing
                            // element is never half-added.
                            transactionItems.add(item);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return transactionItems;
    }

    // ---------------------------
    // Circles
    // ---------------------------

    public static ArrayList<Circle> parseCircles(String responseBody) {
        // Returns null for a null body, a code other than 200, or a missing or null
        // service_response_data.
        ArrayList<Circle> circles = null;
        if (responseBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                if (jsonObject.has("service_response_code")
                        && !jsonObject.isNull("service_response_code")
                        && jsonObject.getInt("service_response_code") == 200) {
                    if (jsonObject.has("service_response_data")
                            && !jsonObject.isNull("service_response_data")) {
                        jsonObject = jsonObject.getJSONObject("service_response_data");
                        if (jsonObject.has("action_data")) {
                            // Created before the array is read. A null or non-array action_data
                            // gives an empty list, and a failing element keeps only the circles
                            // before it.
                            circles = new ArrayList<>();
                            JSONArray array = jsonObject.getJSONArray("action_data");
                            for (int i = 0; i < array.length(); i++) {
                                Circle detail = new Circle();
                                JSONObject innerObject = array.getJSONObject(i);
                                if (innerObject.has("circle_id")) {
                                    detail.circle_id = innerObject.getInt("circle_id");
                                }
                                if (innerObject.has("circle_name")) {
                                    detail.circle_name = innerObject.getString("circle_name");
                                }
                                // The remaining fields are read but not stored
                                if (innerObject.has("operator_id")) {
                                    innerObject.getInt("operator_id");
                                }
                                if (innerObject.has("operator_name")) {
                                    innerObject.getString("operator_name");
                                }
                                if (innerObject.has("operator_short_code")) {
                                    innerObject.getString("operator_short_code");
                                }
                                if (innerObject.has("service_id")) {
                                    innerObject.getInt("service_id");
                                }
                                if (innerObject.has("service_name")) {
                                    innerObject.getString("service_name");
                                }
                                if (innerObject.has("super_distributor_tds")) {
                                    innerObject.getString("super_distributor_tds");
                                }
                                if (innerObject.has("master_distributor_tds")) {
                                    innerObject.getString("master_distributor_tds");
                                }
                                if (innerObject.has("distributor_tds")) {
                                    innerObject.getString("distributor_tds");
                                }
                                if (innerObject.has("agent_tds")) {
                                    innerObject.getString("agent_tds");
                                }
                                if (innerObject.has("user_id")) {
                                    innerObject.getString("user_id");
                                }
                                if (innerObject.has("super_distributor_id")) {
                                    innerObject.getString("super_distributor_id");
                                }
                                if (innerObject.has("master_distributor_id")) {
                                    innerObject.getString("master_distributor_id");
                                }
                                if (innerObject.has("distributor_id")) {
                                    innerObject.getString("distributor_id");
                                }
                                if (innerObject.has("agent_id")) {
                                    innerObject.getString("agent_id");
                                }
                                if (innerObject.has("super_distributor_commission")) {
                                    innerObject.getString("super_distributor_commission");
                                }
                                if (innerObject.has("master_distributor_commission")) {
                                    innerObject.getString("master_distributor_commission");
                                }
                                if (innerObject.has("distributor_commission")) {
                                    innerObject.getString("distributor_commission");
                                }
                                if (innerObject.has("agent_commission")) {
                                    innerObject.getString("agent_commission");
                                }

                                // Only circle_id and circle_name reach the Circle. Any key above
                                // with a value of the wrong type still throws, stored or not, and
                                // the list ends at the previous circle.
                                circles.add(detail);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return circles;
    }

    // ---------------------------
    // PG Charges
    // ---------------------------

    public static ArrayList<PgCharge> parsePgCharges(String responseBody) {
        // Returns null for a null body or a rejected envelope. Once the list exists, failures
        // return what was parsed so far.
        ArrayList<PgCharge> pgCharges = null;
        if (responseBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                if (jsonObject.has("service_response_code")
                        && !jsonObject.isNull("service_response_code")
                        && jsonObject.getInt("service_response_code") == 200) {
                    if (jsonObject.has("service_response_data")
                            && !jsonObject.isNull("service_response_data")) {
                        jsonObject = jsonObject.getJSONObject("service_response_data");
                        if (jsonObject.has("action_data")) {
                            // A null or non-array action_data throws after this point and returns
                            // an empty list. A failing element keeps only the charges added before
                            // it.
                            pgCharges = new ArrayList<>();
                            JSONArray array = jsonObject.getJSONArray("action_data");
                            for (int i = 0; i < array.length(); i++) {
                                PgCharge pgCharge = new PgCharge();
                                JSONObject innerObject = array.getJSONObject(i);
                                if (innerObject.has("pg_charge_id")) {
                                    innerObject.getInt("pg_charge_id");
                                }
                                if (innerObject.has("payment_mode")) {
                                    innerObject.getString("payment_mode");
                                }
                                if (innerObject.has("pg_charge")) {
                                    pgCharge.pg_charge = innerObject.getDouble("pg_charge");
                                }
                                if (innerObject.has("pg_charge_type")) {
                                    pgCharge.pg_charge_type = innerObject.getString("pg_charge_type");
                                }
                                if (innerObject.has("payment_mode_id")) {
                                    pgCharge.payment_mode_id = innerObject.getInt("payment_mode_id");
                                }
                                pgCharges.add(pgCharge);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pgCharges;
    }

    // ---------------------------
    // AEPS Channel KYC
    // ---------------------------

    public static ArrayList<AepsChannelKyc> parseAepsChannelKyc(String responseBody) {
        // Here action_data is an object whose aeps_channel_kyc key holds the array. The list
        // parsers in this class read action_data itself as the array.
        ArrayList<AepsChannelKyc> aepsChannelKycs = null;
        if (responseBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                if (jsonObject.has("service_response_code")
                        && !jsonObject.isNull("service_response_code")
                        && jsonObject.getInt("service_response_code") == 200) {
                    if (jsonObject.has("service_response_data")
                            && !jsonObject.isNull("service_response_data")) {
                        jsonObject = jsonObject.getJSONObject("service_response_data");
                        if (jsonObject.has("action_data")) {
                            // An empty list, not null, is returned when aeps_channel_kyc is absent
                            // or null. An empty list is also returned when action_data is not an
                            // object, because getJSONObject throws after the list exists.
                            aepsChannelKycs = new ArrayList<>();
                            aepsChannelKycs.clear();
                            JSONObject dataJSONObject = jsonObject.getJSONObject("action_data");
                            if (dataJSONObject.has("aeps_channel_kyc")
                                    && !dataJSONObject.isNull("aeps_channel_kyc")) {
                                JSONArray arrayAepsChannelKyc = dataJSONObject.getJSONArray("aeps_channel_kyc");
                                for (int i = 0; i < arrayAepsChannelKyc.length(); i++) {
                                    JSONObject objectAepsChannelKyc = arrayAepsChannelKyc.getJSONObject(i);
                                    // Both channel_id and status are required for each entry. A
                                    // missing key throws and keeps only the entries before it.
                                    AepsChannelKyc kyc = new AepsChannelKyc(objectAepsChannelKyc.getString("channel_id"), objectAepsChannelKyc.getString("status"));
                                    aepsChannelKycs.add(kyc);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return aepsChannelKycs;
    }

    // ---------------------------
    // Combos
    // ---------------------------

    public static ArrayList<Combo> parseCombos(String responseBody) {
        // Returns null for a null body or a rejected envelope. Otherwise the result is a list,
        // possibly empty or cut short by the first bad element.
        ArrayList<Combo> combos = null;
        if (responseBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                if (jsonObject.has("service_response_code")
                        && !jsonObject.isNull("service_response_code")
                        && jsonObject.getInt("service_response_code") == 200) {
                    if (jsonObject.has("service_response_data")
                            && !jsonObject.isNull("service_response_data")) {
                        jsonObject = jsonObject.getJSONObject("service_response_data");
                        if (jsonObject.has("action_data")) {
                            // Created before the array is read. A null or non-array action_data
                            // gives an empty list, not null.
                            combos = new ArrayList<>();
                            JSONArray jsonArray = jsonObject.getJSONArray("action_data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Combo combo = new Combo();
                                JSONObject dataObject = jsonArray.getJSONObject(i);
                                if (dataObject.has("combo_id")) {
                                    combo.combo_id = dataObject.getInt("combo_id");
                                }
                                if (dataObject.has("combo_name")) {
                                    combo.combo_name = dataObject.getString("combo_name");
                                }
                                // Only coins is null-guarded, so a JSON null there leaves the
                                // default in place. A null in any other numeric or boolean key
                                // makes getInt, getDouble or getBoolean throw, and the list ends
                                // at the previous combo.
                                if (dataObject.has("coins") && !dataObject.isNull("coins")) {
                                    combo.coins = dataObject.getInt("coins");
                                }
                                if (dataObject.has("amount")) {
                                    combo.amount = dataObject.getDouble("amount");
                                }
                                if (dataObject.has("product_ids")) {
                                    combo.product_ids = dataObject.getString("product_ids");
                                }
                                if (dataObject.has("document_id")) {
                                    combo.document_id = dataObject.getInt("document_id");
                                }
                                if (dataObject.has("document_path")) {
                                    combo.document_path = dataObject.getString("document_path");
                                }
                                if (dataObject.has("document_url")) {
                                    combo.document_url = dataObject.getString("document_url");
                                }
                                if (dataObject.has("product_names")) {
                                    combo.product_names = dataObject.getString("product_names");
                                }
                                if (dataObject.has("is_address_require")) {
                                    combo.address_require = dataObject.getBoolean("is_address_require");
                                }
                                if (dataObject.has("is_physical_product")) {
                                    combo.is_physical_product = dataObject.getBoolean("is_physical_product");
                                }
                                if (dataObject.has("description")) {
                                    combo.description = dataObject.getString("description");
                                }

                                combos.add(combo);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return combos;
    }

    // ---------------------------
    // Service Reports
    // ---------------------------

    public static ArrayList<ServiceReport> parseServiceReports(String responseBody) {
        // The body is not checked for null. A null body fails in the JSONObject constructor and is
        // returned as null through the catch.
        ArrayList<ServiceReport> serviceReportArrayList = null;
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            if (jsonObject.has("service_response_code")
                    && !jsonObject.isNull("service_response_code")
                    && jsonObject.getInt("service_response_code") == 200) {
                if (jsonObject.has("service_response_data")
                        && !jsonObject.isNull("service_response_data")) {
                    jsonObject = jsonObject.getJSONObject("service_response_data");
                    if (jsonObject.has("action_data")) {
                        serviceReportArrayList = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("action_data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dataItem = jsonArray.getJSONObject(i);
                            // All seventeen keys are required. One missing key throws and the list
                            // keeps only the reports before this one. The arguments are
                            // positional, so their order must match the ServiceReport constructor
                            // exactly.
                            ServiceReport serviceReport = new ServiceReport(
                                    dataItem.getString("service_name"),
                                    dataItem.getString("service_id"),
                                    dataItem.getString("today_volume"),
                                    dataItem.getString("today_income"),
                                    dataItem.getString("today_count_txn"),
                                    dataItem.getString("last_day_volume"),
                                    dataItem.getString("last_day_income"),
                                    dataItem.getString("last_day_count_txn"),
                                    dataItem.getString("week_volume"),
                                    dataItem.getString("week_income"),
                                    dataItem.getString("week_count_txn"),
                                    dataItem.getString("month_volume"),
                                    dataItem.getString("month_income"),
                                    dataItem.getString("month_count_txn"),
                                    dataItem.getString("last_month_volume"),
                                    dataItem.getString("last_month_income"),
                                    dataItem.getString("last_month_count_txn")
                            );
                            serviceReportArrayList.add(serviceReport);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serviceReportArrayList;
    }

    public static String parseActionData(String responseBody) {
        // Stays "" for a null body, a rejected envelope, a missing action_data key or a parse
        // failure. Callers cannot tell these cases apart from an action_data that is itself an
        // empty string.
        String actionData = "";
        if (responseBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                if (jsonObject.has("service_response_code")
                        && !jsonObject.isNull("service_response_code")
                        && jsonObject.getInt("service_response_code") == 200) {
                    if (jsonObject.has("service_response_data")
                            && !jsonObject.isNull("service_response_data")) {
                        jsonObject = jsonObject.getJSONObject("service_response_data");
                        if (jsonObject.has("action_data")) {
                            actionData = jsonObject.getString("action_data");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return actionData;
    }

    /*
     * Static parsers for service responses shaped as {service_response_code, service_response_data:
     * {action_data}}. Only a code of exactly 200 is accepted. Every exception is caught and printed,
     * and the method returns its starting default: null, "", false, or whatever was built before the
     * failure.
     */

	public static BankDetails parseBankDetails(String jsonResponse){
		BankDetails bankDetails = null;
		
		if(jsonResponse !=null){
			try{
				JSONObject jObj = new JSONObject(jsonResponse);
				if(jObj.has("service_response_code") && !jObj.isNull("service_response_code") 
						&& jObj.getInt("service_response_code") == 200){
					if(jObj.has("service_response_data") && !jObj.isNull("service_response_data")){
						JSONObject jServiceData = jObj.getJSONObject("service_response_data");
						if(jServiceData.has("action_data")){
							
							// The object exists before action_data is read as an object. If
							// action_data is null or not an object, the caught exception leaves an
							// empty BankDetails to be returned instead of null. A failure on a
							// later field returns the fields set so far.
							bankDetails = new BankDetails();
							JSONObject jActionData = jServiceData.getJSONObject("action_data");
							
							// these values are read but not kept
							if(jActionData.has("cdm_id")){
								String cdmId = jActionData.getString("cdm_id");
							}
							if(jActionData.has("user_id")){
								String userId = jActionData.getString("user_id");
							}
							if(jActionData.has("cdm_code")){
								String cdmCode = jActionData.getString("cdm_code");
							}
							
							if(jActionData.has("ecollection_code")){
								String eCollectionCode = jActionData.getString("ecollection_code");
							}
							
							
							if(jActionData.has("payer_account_number")){
								String payerAccountNumber = jActionData.getString("payer_account_number");
							}
							
							
							if(jActionData.has("customer_account_number")){
								String customerAccountNumber = jActionData.getString("customer_account_number");
							}
							
							if(jActionData.has("ifsc_code")){
								String ifscCode = jActionData.getString("ifsc_code");
								bankDetails.ifscCode = ifscCode;
							}
							
							if(jActionData.has("ecollection_account_number")){
								String eccountNumber = jActionData.getString("ecollection_account_number");
								bankDetails.accountNumber = eccountNumber;
							}
							
							if(jActionData.has("cdm_account_number")){
								String userCdmAccountNumber = jActionData.getString("cdm_account_number");
							}
							
							if(jActionData.has("beneficiary_name")){
								String beneficiaryName = jActionData.getString("beneficiary_name");
								bankDetails.beneficiary = beneficiaryName;
							}
							
							if(jActionData.has("cdm_bank_name")){
								String bankName = jActionData.getString("cdm_bank_name");
								bankDetails.bankName = bankName;
							}
						}
					}
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		return bankDetails;
	}
	
	/**
	 * Reads a top-level "amount" key, not the service envelope. Returns "" for null input, a
	 * missing key or a parse error.
	 */
	public static String parseAmount(String jsonResponse){
		String amount="";
		if(jsonResponse != null){
			try{
				JSONObject jo = new JSONObject(jsonResponse);
				if(jo.has("amount")){
					amount = jo.getString("amount");
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		return amount;
	}
	
	/**
	 * Reads a top-level "transaction_id" key. Returns "" when it is absent, the input is null, or
	 * parsing fails.
	 */
	public static String parseTransactionId(String jsonResponse){
		String transactionId="";
		if(jsonResponse != null){
			try{
				JSONObject jo = new JSONObject(jsonResponse);
				if(jo.has("transaction_id")){
					transactionId = jo.getString("transaction_id");
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		return transactionId;
	}
	
	public static ArrayList<TransactionInfo> parseTransactionList2(String strResponse){
		ArrayList<TransactionInfo> ionList = null;
		try{
			JSONObject jObj = new JSONObject(strResponse);
			
			if(jObj.has("service_response_code") && !jObj.isNull("service_response_code") && 
					jObj.getInt("service_response_code") == 200){
				if(jObj.has("service_response_data") && !jObj.isNull("service_response_data")){
					JSONObject jServiceData = jObj.getJSONObject("service_response_data");
					// The list is created before action_data is checked. Success without
					// action_data, or with any one of the forty keys missing, returns an empty
					// list rather than null. Null means a non-200 code, no service data, or a
					// parse failure.
					ionList = new ArrayList<TransactionInfo>();
					if(jServiceData.has("action_data")){
						
						JSONObject jActionData = jServiceData.getJSONObject("action_data");
						
						
							TransactionInfo trInfo = new TransactionInfo(jActionData.getString("transaction_id"),
									 jActionData.getString("status"),
									 jActionData.getString("customer_mobile"),
									 jActionData.getString("customer_name"),
									 jActionData.getString("card_number"),
									 jActionData.getString("network"),
									 jActionData.getString("refid"),
									 jActionData.getString("ackno"),
									 jActionData.getString("otp"),
									 jActionData.getString("amount"),
									 jActionData.getString("status_name"),
									 jActionData.getString("txn_date"),
									 jActionData.getString("bank_rrn"),
									 jActionData.getString("transaction_source"),
									 jActionData.getString("current_balance"),
									 jActionData.getString("message"),
									 jActionData.getString("user_id"),
									 jActionData.getString("distributor_id"),
									 jActionData.getString("super_distributor_id"),
									 jActionData.getString("master_distributor_id"),
									 jActionData.getString("agent_id"),
									 jActionData.getString("distributor_profit"),
									 jActionData.getString("super_distributor_profit"),
									 jActionData.getString("master_distributor_profit"),
									 jActionData.getString("agent_profit"),
									 jActionData.getString("status_id"),
									 jActionData.getString("inserted_on"),
									 jActionData.getString("is_profit_given"),
									 jActionData.getString("master_distributor_charge"),
									 jActionData.getString("master_distributor_gst_on_charge"),
									 jActionData.getString("master_distributor_gst_reimbursed"),
									 jActionData.getString("super_distributor_charge"),
									 jActionData.getString("super_distributor_gst_on_charge"),
									 jActionData.getString("super_distributor_gst_reimbursed"),
									 jActionData.getString("distributor_charge"),
									 jActionData.getString("distributor_gst_on_charge"),
									 jActionData.getString("distributor_gst_reimbursed"),
									 jActionData.getString("agent_charge"),
									 jActionData.getString("agent_gst_on_charge"),
									 jActionData.getString("agent_gst_reimbursed") );
									
							
							ionList.add(trInfo);
						
					}
				}
			}
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return ionList;
	}
	
	
	public static ArrayList<CollectionEntry> parseCollectionList(String strResponse){
		ArrayList<CollectionEntry> ionList = null;
		try{
			JSONObject jObj = new JSONObject(strResponse);
			
			if(jObj.has("service_response_code") && !jObj.isNull("service_response_code") && 
					jObj.getInt("service_response_code") == 200){
				if(jObj.has("service_response_data") && !jObj.isNull("service_response_data")){
					JSONObject jServiceData = jObj.getJSONObject("service_response_data");
					
					if(jServiceData.has("action_data")){
						// The list exists only once action_data is present, so null means the data
						// never arrived. An empty list means an empty array.
						ionList = new ArrayList<CollectionEntry>();
						JSONArray jBankArray = jServiceData.getJSONArray("action_data");
						for(int i=0;i<jBankArray.length();i++){
							
							JSONObject jActionData = jBankArray.getJSONObject(i);
							// The constructor order must match these keys one to one; the mobile
							// key is read as "custome_mobile".
							CollectionEntry bankDetails = new CollectionEntry(jActionData.getString("customer_name"),
									 jActionData.getString("custome_mobile"),
									 jActionData.getString("card_number"),
									 jActionData.getString("service_charge"),
									 jActionData.getString("gst"),
									 jActionData.getString("vendor_message"),
									 jActionData.getString("transaction_id"),
									 jActionData.getString("date"),
									 jActionData.getString("user_name"),
									 jActionData.getString("status"),
									 jActionData.getString("remark"),
									 jActionData.getString("amount"),
									 jActionData.getString("source"),
									 jActionData.getString("commission"),
									 jActionData.getString("rrn_number"));
									
							
							ionList.add(bankDetails);
						}
					}
				}
			}
			
		}
		catch(Exception e){
			// An element that fails partway returns the entries already added before it, not null.
			e.printStackTrace();
		}
		return ionList;
	}
	
	public static ArrayList<WalletEntry> parseWalletEntries(String strResponse){
		
		ArrayList<WalletEntry> walletList = null;
		
		try{
			
			JSONObject jObj = new JSONObject(strResponse);
			
			if(jObj.has("service_response_code") && !jObj.isNull("service_response_code") && 
					jObj.getInt("service_response_code") == 200){
				if(jObj.has("service_response_data") && !jObj.isNull("service_response_data")){
					JSONObject jServiceData = jObj.getJSONObject("service_response_data");
					
					if(jServiceData.has("action_data")){
						walletList = new ArrayList<WalletEntry>();
						JSONArray jWalletArray = jServiceData.getJSONArray("action_data");
						WalletEntry e;
						for(int i=0;i<jWalletArray.length();i++){
							
							JSONObject jActionData = jWalletArray.getJSONObject(i);
							// Arguments are positional, so the key order here must follow the
							// WalletEntry constructor.
							e= new WalletEntry(jActionData.getString("reference_id"),
									 jActionData.getString("service_charge"),
									 jActionData.getString("gst"),
									 jActionData.getString("email"),
									 jActionData.getString("mobile"),
									 jActionData.getString("updated_on_wallet"),
									 jActionData.getString("transaction_id"),
									 jActionData.getString("date"),
									 jActionData.getString("user_name"),
									 jActionData.getString("status"),
									 jActionData.getString("remark"),
									 jActionData.getString("amount"),
									 jActionData.getString("source"),
									 jActionData.getString("commission"),
									 jActionData.getString("rrn_number"));			
							
							walletList.add(e);
						}
					}
				}
			}
		}
		catch(Exception e){
			// As in the collection parser, a failing element returns the entries read before it.
			e.printStackTrace();
			
		}
		
		return walletList;
	}
	
	public static ArrayList<DepositEntry> parseDepositList(String jsonResponse){
		
		ArrayList<DepositEntry> depositList = null;
		
		try{
			
			JSONObject jObj = new JSONObject(jsonResponse);
			
			if(jObj.has("service_response_code") && !jObj.isNull("service_response_code") && 
					jObj.getInt("service_response_code") == 200){
				if(jObj.has("service_response_data") && !jObj.isNull("service_response_data")){
					JSONObject jServiceData = jObj.getJSONObject("service_response_data");
					
					if(jServiceData.has("action_data")){
						depositList = new ArrayList<DepositEntry>();
						JSONArray jTransactionArray = jServiceData.getJSONArray("action_data");
						DepositEntry d;
						for(int i=0;i<jTransactionArray.length();i++){
							
							 d = new DepositEntry();
							
							
							JSONObject jTransaction = jTransactionArray.getJSONObject(i);
							
							if(jTransaction.has("mode")) d.mode = jTransaction.getString("mode"); 
							if(jTransaction.has("remarks")) d.message = jTransaction.getString("remarks"); 
							if(jTransaction.has("amount")) d.amount = jTransaction.getDouble("amount"); 
							if(jTransaction.has("transaction_id")) d.transactionId = jTransaction.getString("transaction_id"); 
							if(jTransaction.has("tran_date")) d.transactionDate = jTransaction.getString("tran_date"); 
							// Only this field is guarded against an explicit JSON null; when it is
							// null, d.comment keeps its default.
							if(jTransaction.has("comments") && !jTransaction.isNull("comments") ) d.comment = jTransaction.getString("comments"); 
							if(jTransaction.has("status_name")) d.status = jTransaction.getString("status_name"); 
							if(jTransaction.has("pay_mode_name")) d.payMode = jTransaction.getString("pay_mode_name"); 
							if(jTransaction.has("service_charge")) d.serviceCharge = jTransaction.getDouble("service_charge"); 
							if(jTransaction.has("proof_uploaded")) d.isProofUploaded = jTransaction.getBoolean("proof_uploaded"); 
							if(jTransaction.has("need_proof")) d.isProofRequired = jTransaction.getBoolean("need_proof"); 
							
							// only deposit entries are kept
							if(jTransaction.has("mode") && (jTransaction.getString("mode").trim().compareToIgnoreCase("Deposit")==0))
								 depositList.add(d);			
							
						}
						return depositList;
					}
				}
			}
			// Reached when the code is not 200 or service data or action_data is absent; callers
			// get null, while an empty array gives an empty list.
			depositList = null;
		}
		
		catch(Exception e){
			// An exception partway through the array returns the deposits collected before the
			// failing entry, because depositList was already assigned.
			e.printStackTrace();
		}
		
		
		return depositList;
	}
	
	
	public static String parseActionString(String jsonString){
		
		String strResponse="";
		try{
			JSONObject jObj = new JSONObject(jsonString);
			if(jObj.has("service_response_code") && !jObj.isNull("service_response_code") 
					&& jObj.getInt("service_response_code") == 200){
				
				
				// service_response_data is not checked for presence here; if it is absent, the
				// exception is caught and "" is returned.
				JSONObject jServiceData = jObj.getJSONObject("service_response_data");
				if(jServiceData.has("action_data") && !jServiceData.isNull("action_data")){
					strResponse = jServiceData.getString("action_data");
					System.out.println("strResponse:"+strResponse);
				}
				
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		
		return strResponse;
	}
	
	public static String parseMessageText(String jsonString){
		
		String message="";
		double amount;
		try{
			JSONObject jObj = new JSONObject(jsonString);
			if(jObj.has("service_response_code") && !jObj.isNull("service_response_code") 
					&& jObj.getInt("service_response_code") == 200){
				
				JSONObject jServiceData = jObj.getJSONObject("service_response_data");
				
				if(jServiceData.has("action_data") && !jServiceData.isNull("action_data")){
					JSONObject jo = jServiceData.getJSONObject("action_data");
					// amount is read before the message, so a missing or non-numeric amount throws
					// here and the method returns "" even when the message is present.
					amount = jo.getDouble("amount");
					message = jo.getString("messge");
					System.out.println("strResponse:"+message);
				}
				
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		
		return message;
	}
	
	public static String parseMessageLog(String jsonString){
		
		String message="";
		double amount;
		try{
			JSONObject jObj = new JSONObject(jsonString);
			if(jObj.has("service_response_code") && !jObj.isNull("service_response_code") 
					&& jObj.getInt("service_response_code") == 200){
				
				JSONObject jServiceData = jObj.getJSONObject("service_response_data");
				
				if(jServiceData.has("action_data") && !jServiceData.isNull("action_data")){
					JSONObject jo = jServiceData.getJSONObject("action_data");
					// Same order as above: without a numeric amount the message is never read and
					// "" is returned.
					amount = jo.getDouble("amount");
					message = jo.getString("messge");
					System.out.println("strResponse:"+message);
				}
				
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		
		return message;
	}
	
	public static boolean parseIsVerified(String jsonString, boolean isMobile){
		
		boolean isVerified=false;
		 
		if(jsonString != null){
			try{
				JSONObject jo = new JSONObject(jsonString);
				if(jo.has("service_response_code") && !jo.isNull("service_response_code") && 
						jo.getInt("service_response_code")==200){
					if(jo.has("service_response_data") && !jo.isNull("service_response_data")){
						
						
						 JSONObject jServiceData = jo.getJSONObject("service_response_data");
						 if(jServiceData.has("action_data")){
							 
							 JSONObject jActionData = jServiceData.getJSONObject("action_data");
							 
							 // isMobile selects the mobile block, otherwise the email block. A
							 // missing block or any error leaves false, so false does not
							 // distinguish unverified from unknown.
							 if(isMobile){
								if(jActionData.has("mobile")){
									JSONObject jMobile = jActionData.getJSONObject("mobile");
									isVerified = jMobile.getBoolean("isverified");
								}
							 }
							 else {
									if(jActionData.has("email")){
										JSONObject jEmail = jActionData.getJSONObject("email");
										isVerified = jEmail.getBoolean("isverified");
									}
								 }
							 
						 }
					}
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		
		return isVerified;
	}

	public static  ArrayList<StatusMessage> parseStatusMessages(String jsonString){
		
		 ArrayList<StatusMessage> messageList =null;
		
		try{
			JSONObject jObj = new JSONObject(jsonString);
			
			if(jObj.has("service_response_code") && !jObj.isNull("service_response_code") && 
					jObj.getInt("service_response_code") == 200){
				
				if(jObj.has("service_response_data") && !jObj.isNull("service_response_data")){
					
					JSONObject jServiceData = jObj.getJSONObject("service_response_data");
					// The list is created before action_data is checked, so a 200 response without
					// action_data, or without status or message, gives an empty list. Null means
					// the envelope itself failed.
					messageList = new ArrayList<StatusMessage>();
					
					if(jServiceData.has("action_data")){

						
						JSONObject jActionData = jServiceData.getJSONObject("action_data");
						
						String status = jActionData.getString("status");
						String message = jActionData.getString("message");
						
						StatusMessage m = new StatusMessage(status,message);
						messageList.add(m);
					}
				}
			}
		
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return messageList ;
		
	}
	
	public static String parseKeyIdValue(String jsonResponse){
		String keyIdValue= null;
		
		if(jsonResponse != null){
			try{
				JSONObject jo = new JSONObject(jsonResponse);
				if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200) {
					
					if(jo.has("service_response_data") && !jo.isNull("service_response_data")){
						JSONObject jServiceData = jo.getJSONObject("service_response_data");
						
						if(jServiceData.has("action_data")){
							JSONArray jKeyValueArray = jServiceData.getJSONArray("action_data");
							for(int i=0;i<jKeyValueArray.length();i++){
								JSONObject jKeyValue = jKeyValueArray.getJSONObject(i);
								
								// The first entry whose key matches "key_id" ignoring case and has
								// a value wins. A matching entry without a value is skipped, and
								// the search continues. Null means no such entry or an error.
								if(jKeyValue!=null && jKeyValue.has("key") && jKeyValue.getString("key").equalsIgnoreCase("key_id")){
									if(jKeyValue.has("value")){
										keyIdValue = jKeyValue.getString("value");
										return keyIdValue;
									}
								}
							}
							
						}
						
					}
				}
				
			}
			
			catch(Exception e){
				e.printStackTrace();
			}
			
		}
		
		
		return keyIdValue;
	}

	/**
	 * Returns action_data as text, or "" when the input is null, the code is not 200, or the key
	 * is missing.
	 */
	public static String parseActionDataText(String jsonResponse){
		String textFromResponse="";
		if(jsonResponse !=null){
			try{
				JSONObject jo = new JSONObject(jsonResponse);
				if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code")==200){
					
					
					if(jo.has("service_response_data") && !jo.isNull("service_response_data")){
						JSONObject jServiceData = jo.getJSONObject("service_response_data");
						if(jServiceData.has("action_data")){
							textFromResponse = jServiceData.getString("action_data");
						}
					}
				}
				
				
			}
			
			catch(Exception e){
				e.printStackTrace();
			}
		}
		return textFromResponse;
	}

	/**
	 * Unlike parseActionDataText, a null response is not checked first; it fails inside the try
	 * and gives "".
	 */
	public static String parseServiceData(String jsonResponse){
		String strResponse="";
		try{
			
			 JSONObject jObj = new JSONObject(jsonResponse);
			
			
			 if(jObj.has("service_response_code") && !jObj.isNull("service_response_code") && 
						jObj.getInt("service_response_code") == 200){
					if(jObj.has("service_response_data") && !jObj.isNull("service_response_data")){
						JSONObject jServiceData = jObj.getJSONObject("service_response_data");
						
						if(jServiceData.has("action_data")){
							strResponse = jServiceData.getString("action_data");
						}
					}
				}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return strResponse;
	}
	
	public static String parseServiceDataText(String jsonResponse){
		String strResponse="";
		try{
			
			 JSONObject jObj = new JSONObject(jsonResponse);
			
			
			 if(jObj.has("service_response_code") && !jObj.isNull("service_response_code") && 
						jObj.getInt("service_response_code") == 200){
					if(jObj.has("service_response_data") && !jObj.isNull("service_response_data")){
						JSONObject jServiceData = jObj.getJSONObject("service_response_data");
						
						if(jServiceData.has("action_data")){
							strResponse = jServiceData.getString("action_data");
						}
					}
				}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return strResponse;
	}
	
	
	public static boolean parseBooleanResult(String jsonResponse){
		boolean result = false;
		if(jsonResponse!=null){
			
			try{
				JSONObject jObj = new JSONObject(jsonResponse);
				
				if(jObj.has("service_response_code") && !jObj.isNull("service_response_code") && 
						jObj.getInt("service_response_code") == 200){
					if(jObj.has("service_response_data") && !jObj.isNull("service_response_data")){
						JSONObject jServiceData = jObj.getJSONObject("service_response_data");
						
						if(jServiceData.has("action_data")){
							// false is returned for a non-200 code, missing action_data, a
							// non-boolean value, or null input.
							result = jServiceData.getBoolean("action_data");
						}
					}
				}
			}
				
			catch(Exception e){
				e.printStackTrace();
			}
			
		}
		return result;
	}
	
	public static ArrayList<StatusRef> parseStatusRefList(String jsonResponse){
		
		ArrayList<StatusRef> refList = null;
		try{
			JSONObject jObj = new JSONObject(jsonResponse);
			
			if(jObj.has("service_response_code") && !jObj.isNull("service_response_code") &&
					jObj.getInt("service_response_code") == 200){
				
				if(jObj.has("service_response_data") && !jObj.isNull("service_response_data")){
					
					JSONObject jServiceData = jObj.getJSONObject("service_response_data");
					// An empty list here means a 200 response whose action_data was missing or
					// lacked status_name, message or refid.
					refList = new ArrayList<StatusRef>();
					
					if(jServiceData.has("action_data")){

						
						JSONObject jActionData = jServiceData.getJSONObject("action_data");
						
						String statusName = jActionData.getString("status_name");
						String message = jActionData.getString("message");
						String refID = jActionData.getString("refid");
						
						StatusRef sRef = new StatusRef(statusName,message,refID);
						refList.add(sRef);
					}
				}
			}
		
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return refList ;
	}
	
	public static ArrayList<StatusRef> parseStatusNameList(String jsonResponse){
		
		ArrayList<StatusRef> statusList = null;
		
		try{
			JSONObject jObj = new JSONObject(jsonResponse);
			
			if(jObj.has("service_response_code") && !jObj.isNull("service_response_code") &&
					jObj.getInt("service_response_code") == 200){
				
				if(jObj.has("service_response_data") && !jObj.isNull("service_response_data")){
					
					JSONObject jServiceData = jObj.getJSONObject("service_response_data");
					// Empty when action_data or one of its two keys is missing; null when the
					// envelope check fails.
					statusList = new ArrayList<StatusRef>();
					
					if(jServiceData.has("action_data")){

						
						JSONObject jActionData = jServiceData.getJSONObject("action_data");
						
						String statusName = jActionData.getString("status_name");
						String message = jActionData.getString("message");
						
						
						// This variant has no refid, so the reference is always "".
						StatusRef sRef = new StatusRef(statusName,message,"");
						statusList.add(sRef);
					}
				}
			}
		
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return statusList ;
	}
	
	public static ArrayList<NameInfo> parseNameList(String jsonResponse){
		
		ArrayList<NameInfo> nameList = null;
		try{
			JSONObject jObj = new JSONObject(jsonResponse);
			
			if(jObj.has("service_response_code") && !jObj.isNull("service_response_code") &&
					jObj.getInt("service_response_code") == 200){
				
				// No presence check on service_response_data; its absence ends in the catch with a
				// null result.
				JSONObject jServiceData = jObj.getJSONObject("service_response_data");
				if(jServiceData.has("action_data") && !jServiceData.isNull("action_data")){
					// The list is only created once action_data is non-null, so null covers both a
					// missing name and any error. A missing first_name or last_name also gives
					// null.
					nameList = new ArrayList<NameInfo>();
					
					JSONObject jActionData = jServiceData.getJSONObject("action_data");
					
					String fName = jActionData.getString("first_name");
					// The second NameInfo argument is taken from last_name.
					String mName = jActionData.getString("last_name");
					
					NameInfo nameInfo = new NameInfo(fName, mName);
					nameList.add(nameInfo);
				}
			}
		
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return nameList ;
	}

    // Turns JSON service responses into lists of transaction, payment, withdrawal, topup,
    // pincode, department and charge records.

    /**
     * Builds one FundTransaction per action_data element and sets only the fields whose keys are
     * present, so absent keys leave the model's defaults. Returns null when the code is missing,
     * null or not 200, when service_response_data is missing or null, or when action_data is
     * absent. An empty array gives an empty list.
     */
    public static ArrayList<FundTransaction> parseFundTransactions(String response) {
        ArrayList<FundTransaction> funds = null;
        try {
            JSONObject obj = new JSONObject(response);
            // Each parser here applies the same envelope rule: service_response_code must be
            // present, not JSON null, and equal to 200.
            if (obj.has("service_response_code") && !obj.isNull("service_response_code")) {
                int responseCode = obj.getInt("service_response_code");
                if (responseCode == 200) {
                    if (obj.has("service_response_data") && !obj.isNull("service_response_data")) {
                        JSONObject objServiceResponse = obj.getJSONObject("service_response_data");
                        if (objServiceResponse.has("action_data")) {
                            // The list exists before the loop starts, so a failure on any element
                            // returns the elements already added. With five entries where the
                            // fourth has a non-numeric "amount", the caller gets a list of three
                            // and no sign that the parse stopped early.
                            funds = new ArrayList<>();
                            JSONArray jsonArray = objServiceResponse.getJSONArray("action_data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                FundTransaction fund = new FundTransaction();
                                JSONObject objData = jsonArray.getJSONObject(i);
                                if (objData.has("paymode")) {
                                    // has() is true even for a key holding JSON null. getInt,
                                    // getDouble and getBoolean throw when the value cannot be
                                    // converted, and the catch below handles that.
                                    fund.payMode = objData.getInt("paymode");
                                }

                                if (objData.has("status")) {
                                    fund.statusId = objData.getInt("status");
                                }

                                if (objData.has("amount")) {
                                    fund.amount = objData.getDouble("amount");
                                }

                                if (objData.has("transaction_id")) {
                                    fund.id = objData.getString("transaction_id");
                                }

                                if (objData.has("inserted_date")) {
                                    fund.insertedOn = objData.getString("inserted_date");
                                }

                                if (objData.has("status_name")) {
                                    fund.statusName = objData.getString("status_name");
                                }

                                if (objData.has("pay_mode_name")) {
                                    fund.payModeName = objData.getString("pay_mode_name");
                                }

                                if (objData.has("vpa_id")) {
                                    fund.vpaId = objData.getString("vpa_id");
                                }

                                if (objData.has("proof")) {
                                    fund.proof = objData.getString("proof");
                                }

                                if (objData.has("verified")) {
                                    fund.verified = objData.getBoolean("verified");
                                }

                                if (objData.has("need_proof")) {
                                    fund.needProof = objData.getBoolean("need_proof");
                                }

                                if (objData.has("proof_uploaded")) {
                                    fund.proofUploaded = objData.getBoolean("proof_uploaded");
                                }

                                // deposit_details must hold a JSON object. Only its "remark" is
                                // copied into the record.
                                if (objData.has("deposit_details")) {
                                    JSONObject objDetails = objData.getJSONObject("deposit_details");
                                    if (objDetails != null) {
                                        if (objDetails.has("remark")) {
                                            fund.remark = objDetails.getString("remark");
                                        }
                                    }
                                }
                                funds.add(fund);
                            }
                        }

                    }
                }
            }
        } catch (Exception ex) {
            // Every failure ends here, including a null or unparsable response, a wrong value type
            // or a missing required key. The method then returns whatever funds holds: null if the
            // list was never created, otherwise the records added before the failure.
            ex.printStackTrace();
        }
        return funds;
    }

    /**
     * Builds one TransactionInfo per action_data element. All forty keys are read with getString,
     * so every element must carry every key. If the third of four elements lacks "otp", the loop
     * stops and the caller gets the first two. Returns null when the envelope check fails.
     */
    public static ArrayList<TransactionInfo> parseTransactionReports(String response) {
        ArrayList<TransactionInfo> reportTxns = null;
        try {
            JSONObject objJsonData = new JSONObject(response);
            if (objJsonData.has("service_response_code") && !objJsonData.isNull("service_response_code")) {
                int responseCode = objJsonData.getInt("service_response_code");
                if (responseCode == 200) {
                    if (objJsonData.has("service_response_data") && !objJsonData.isNull("service_response_data")) {
                        JSONObject objServiceResponse = objJsonData.getJSONObject("service_response_data");
                        if (objServiceResponse.has("action_data")) {
                            reportTxns = new ArrayList<>();
                            JSONArray jsonArray = objServiceResponse.getJSONArray("action_data");
                            for(int i=0; i<jsonArray.length(); i++){
                                JSONObject objData = jsonArray.getJSONObject(i);
                                // Values are matched to the TransactionInfo constructor by
                                // position only. Every argument is a String, so swapping two keys
                                // here still compiles and silently fills the wrong fields.
                                TransactionInfo reportTxn = new TransactionInfo(
                                        objData.getString("transaction_id"),
                                        objData.getString("status"),
                                        objData.getString("customer_mobile"),
                                        objData.getString("customer_name"),
                                        objData.getString("card_number"),
                                        objData.getString("network"),
                                        objData.getString("refid"),
                                        objData.getString("ackno"),
                                        objData.getString("otp"),
                                        objData.getString("amount"),
                                        objData.getString("status_name"),
                                        objData.getString("txn_date"),
                                        objData.getString("bank_rrn"),
                                        objData.getString("transaction_source"),
                                        objData.getString("current_balance"),
                                        objData.getString("message"),
                                        objData.getString("user_id"),
                                        objData.getString("distributor_id"),
                                        objData.getString("super_distributor_id"),
                                        objData.getString("master_distributor_id"),
                                        objData.getString("agent_id"),
                                        objData.getString("distributor_profit"),
                                        objData.getString("super_distributor_profit"),
                                        objData.getString("master_distributor_profit"),
                                        objData.getString("agent_profit"),
                                        objData.getString("status_id"),
                                        objData.getString("inserted_on"),
                                        objData.getString("is_profit_given"),
                                        objData.getString("master_distributor_charge"),
                                        objData.getString("master_distributor_gst_on_charge"),
                                        objData.getString("master_distributor_gst_reimbursed"),
                                        objData.getString("super_distributor_charge"),
                                        objData.getString("super_distributor_gst_on_charge"),
                                        objData.getString("super_distributor_gst_reimbursed"),
                                        objData.getString("distributor_charge"),
                                        objData.getString("distributor_gst_on_charge"),
                                        objData.getString("distributor_gst_reimbursed"),
                                        objData.getString("agent_charge"),
                                        objData.getString("agent_gst_on_charge"),
                                        objData.getString("agent_gst_reimbursed")
                                );
                                reportTxns.add(reportTxn);
                            }



                        }
                    }
                }
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return reportTxns;
    }

    /**
     * Builds one CustomerPayment per action_data element. All nine keys are required, and a
     * missing one stops the loop with the payments already added. Returns null when the envelope
     * check fails.
     */
    public static ArrayList<CustomerPayment> parseCustomerPayments(String response) {
        ArrayList<CustomerPayment> payments = null;
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.has("service_response_code") && !obj.isNull("service_response_code")) {
                // i holds the response code only for the check below. It is then reused as the
                // loop index.
                int i = obj.getInt("service_response_code");
                if (i == 200) {
                    if (obj.has("service_response_data") && !obj.isNull("service_response_data")) {
                        JSONObject objServiceResponse = obj.getJSONObject("service_response_data");
                        if (objServiceResponse.has("action_data")) {
                            payments = new ArrayList<>();
                            JSONArray jsonArray = objServiceResponse.getJSONArray("action_data");
                            for (i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Arguments are passed by position to the CustomerPayment
                                // constructor and are all strings, so their order must follow its
                                // parameters.
                                CustomerPayment payment = new CustomerPayment(

                                        jsonObject.getString("transaction_id"),
                                        jsonObject.getString("amount"),
                                        jsonObject.getString("customer_email"),
                                        jsonObject.getString("customer_mobile"),
                                        jsonObject.getString("inserted_on"),
                                        jsonObject.getString("reference_id"),
                                        jsonObject.getString("status_name"),
                                        jsonObject.getString("status_id"),
                                        jsonObject.getString("url")
                                );
                                payments.add(payment);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return payments;
    }

    /**
     * The record receives withdraw_by, transaction_id, date, status, remark and amount when each
     * is present. A successful parse returns from inside the block. A failed envelope check
     * returns null.
     */
    public static ArrayList<WithdrawRecord> parseWithdrawals(String response) {
        ArrayList<WithdrawRecord> list = null;
        try{
            JSONObject objJsonData = new JSONObject(response);
            if (objJsonData.has("service_response_code") && !objJsonData.isNull("service_response_code")) {
                int responseCode = objJsonData.getInt("service_response_code");
                if (responseCode == 200) {
                    if (objJsonData.has("service_response_data") && !objJsonData.isNull("service_response_data")) {
                        JSONObject objServiceData = objJsonData.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")) {
                            list = new ArrayList<>();
                            JSONArray jsonArray = objServiceData.getJSONArray("action_data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                WithdrawRecord record = new WithdrawRecord();
                                JSONObject objData = jsonArray.getJSONObject(i);
                                if (objData.has("ref_id")) {
                                    objData.getString("ref_id");
                                }
                                if (objData.has("withdraw_by")) {
                                    record.withdrawBy = objData.getString("withdraw_by");
                                }
                                if (objData.has("deposit_mode")) {
                                    objData.getString("deposit_mode");
                                }
                                if (objData.has("transaction_id")) {
                                    record.transactionId = objData.getString("transaction_id");
                                }
                                if (objData.has("date")) {
                                    record.date = objData.getString("date");
                                }
                                if (objData.has("user_name")) {
                                    objData.getString("user_name");
                                }
                                if (objData.has("status")) {
                                    record.status = objData.getString("status");
                                }
                                if (objData.has("remark")) {
                                    record.remark = objData.getString("remark");
                                }
                                if (objData.has("amount")) {
                                    // A non-numeric amount throws, and the catch then returns the
                                    // records added before this one.
                                    record.amount = objData.getDouble("amount");
                                }
                                if (objData.has("source")) {
                                    objData.getString("source");
                                }
                                if (!objData.isNull("commission") && objData.has("commission")) {
                                    objData.getInt("commission");
                                }

                                if (!objData.isNull("rrn_number") && objData.has("rrn_number")) {
                                    objData.getString("rrn_number");
                                }
                                list.add(record);
                            }
                            // Returning here keeps the assignment below from clearing a built
                            // list. That assignment runs only when an envelope check failed.
                            return list;
                        }
                    }
                }
            }
            list = null;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Here action_data must be an object, not an array, and the rows sit under its "dthconnection"
     * key. A null response returns null without parsing. A missing or null "dthconnection" also
     * returns null even when the code is 200.
     */
    public static ArrayList<DthCharge> parseDthCharges(String response) {

        ArrayList<DthCharge> arrDmtCharges = null;
        if (response == null)
            return null;
        try {
            JSONObject objJsonData = new JSONObject(response);
            if (objJsonData.has("service_response_code") && !objJsonData.isNull("service_response_code")) {
                int responseCode = objJsonData.getInt("service_response_code");
                if (responseCode == 200) {
                    if (objJsonData.has("service_response_data") && !objJsonData.isNull("service_response_data")) {
                        JSONObject objServiceData = objJsonData.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")) {
                            JSONObject objActionData = objServiceData.getJSONObject("action_data");
                            if (objActionData.has("dthconnection") && !objActionData.isNull("dthconnection")) {
                                arrDmtCharges = new ArrayList<>();
                                JSONArray jsonCharges = objActionData.getJSONArray("dthconnection");
                                for (int i = 0; i < jsonCharges.length(); i++) {
                                    DthCharge cahrge = new DthCharge();
                                    JSONObject objData = jsonCharges.getJSONObject(i);
                                    if (objData.has("charge_type"))
                                        cahrge.chargeAddingType = objData.getString("charge_type");
                                    if (objData.has("operator_name"))
                                        cahrge.operator = objData.getString("operator_name");
                                    // The JSON "discount" value is the one stored as the charge.
                                    if (objData.has("discount"))
                                        cahrge.charge = objData.getDouble("discount");
                                    if (objData.has("settopbox_name"))
                                        cahrge.settopbox = objData.getString("settopbox_name");
                                    if (objData.has("duration"))
                                        cahrge.duration = objData.getString("duration");
                                    arrDmtCharges.add(cahrge);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return arrDmtCharges;
    }

    /**
     * This is the only list parser here that never returns null. A null response, a non-200 code,
     * an empty array or a failure before the first element all give an empty list. A failure
     * partway through gives the pincodes added so far. All seven keys are required in every
     * element.
     */
    public static ArrayList<Pincode> parsePincodes(String response) {
        ArrayList<Pincode> arrPincodes = new ArrayList<>();
        if (response == null)
            return arrPincodes;
        try {
            JSONObject objData = new JSONObject(response);
            if (objData.has("service_response_code") && !objData.isNull("service_response_code")) {
                int responseCode = objData.getInt("service_response_code");
                if (responseCode == 200) {
                    if (objData.has("service_response_data") && !objData.isNull("service_response_data")) {
                        JSONObject objServiceData = objData.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")) {
                            JSONArray jsonPincodes = objServiceData.getJSONArray("action_data");
                            // An empty array leaves the list empty rather than null.
                            if (jsonPincodes != null && jsonPincodes.length() > 0) {
                                arrPincodes.clear();
                                for (int i = 0; i < jsonPincodes.length(); i++) {
                                    JSONObject objPin = jsonPincodes.getJSONObject(i);
                                    Pincode p = new Pincode(objPin.getString("pincode_id"),
                                            objPin.getString("pincode"),
                                            objPin.getString("city_id"),
                                            objPin.getString("city_name"),
                                            objPin.getString("state_id"),
                                            objPin.getString("state_name"),
                                            objPin.getString("mix_name"));
                                    arrPincodes.add(p);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return arrPincodes;
    }

    /**
     * Builds one TopupReport per action_data element. All twelve keys are required and passed by
     * position, all as strings. A missing key stops the loop with the reports already added.
     * Returns null when the envelope check fails.
     */
    public static ArrayList<TopupReport> parseTopupReports(String response) {
        ArrayList<TopupReport> reportTxns = null;
        try {
            JSONObject objJsonData = new JSONObject(response);
            if (objJsonData.has("service_response_code") && !objJsonData.isNull("service_response_code")) {
                int responseCode = objJsonData.getInt("service_response_code");
                if (responseCode == 200) {
                    if (objJsonData.has("service_response_data") && !objJsonData.isNull("service_response_data")) {
                        JSONObject objServiceResponse = objJsonData.getJSONObject("service_response_data");
                        if (objServiceResponse.has("action_data")) {
                            reportTxns = new ArrayList<>();
                            JSONArray jsonArray = objServiceResponse.getJSONArray("action_data");
                            for(int i=0; i<jsonArray.length(); i++){
                                JSONObject objData = jsonArray.getJSONObject(i);
                                TopupReport reportTxn = new TopupReport(
                                        objData.getString("topup_type"),
                                        objData.getString("mobile"),
                                        objData.getString("tds"),
                                        objData.getString("transaction_id"),
                                        objData.getString("date"),
                                        objData.getString("user_name"),
                                        objData.getString("status"),
                                        objData.getString("remark"),
                                        objData.getString("amount"),
                                        objData.getString("source"),
                                        objData.getString("commission"),
                                        objData.getString("rrn_number")
                                );
                                reportTxns.add(reportTxn);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return reportTxns;
    }

    /**
     * Builds one Department per element from department, dept_email_id and depart_mobile, all
     * required. A missing key returns the departments built before it. A failed envelope check
     * returns null.
     */
    public static ArrayList<Department> parseDepartments(String response){
        ArrayList<Department> departments = null;
        try{
            JSONObject objJsonData = new JSONObject(response);
            if(objJsonData.has("service_response_code") && !objJsonData.isNull("service_response_code")){
                int responseCode = objJsonData.getInt("service_response_code");
                if(responseCode == 200){
                    if (objJsonData.has("service_response_data") && !objJsonData.isNull("service_response_data")){
                        JSONObject objServiceData = objJsonData.getJSONObject("service_response_data");
                        if(objServiceData.has("action_data")){
                            departments =  new ArrayList<>();
                            JSONArray jsonArray = objServiceData.getJSONArray("action_data");
                            for(int i=0; i<jsonArray.length(); i++){
                                JSONObject objDepartment = jsonArray.getJSONObject(i);
                                Department dept = new Department(objDepartment.getString("department"),
                                        objDepartment.getString("dept_email_id"),
                                        objDepartment.getString("depart_mobile"));
                                departments.add(dept);
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return departments;
    }

    /**
     * Keys the details by pincode_id. Unlike parsePincodes, this returns null for a null response,
     * a non-200 code, a missing action_data or an empty array, so callers must null-check the map.
     * Only pincode_id, pincode and mix_name end up in the detail.
     */
    public static HashMap<Long, PincodeDetail> parsePincodeMap(String response) {
        HashMap<Long, PincodeDetail> pincodeMap = null;
        if (response == null)
            return pincodeMap;
        try {
            JSONObject objData = new JSONObject(response);
            if (objData.has("service_response_code") && !objData.isNull("service_response_code")) {
                int responseCode = objData.getInt("service_response_code");
                if (responseCode == 200) {
                    if (objData.has("service_response_data") && !objData.isNull("service_response_data")) {
                        JSONObject objServiceData = objData.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")) {
                            JSONArray jsonPincodes = objServiceData.getJSONArray("action_data");
                            // An empty array leaves pincodeMap null, not empty.
                            if (jsonPincodes != null && jsonPincodes.length() > 0) {

                                pincodeMap = new HashMap<>();
                                for (int i = 0; i < jsonPincodes.length(); i++) {
                                    PincodeDetail pinDetail = new PincodeDetail();
                                    JSONObject objPin = jsonPincodes.getJSONObject(i);
                                    if (objPin.has("pincode_id"))
                                        pinDetail.pincodeId = objPin.getLong("pincode_id");
                                    if(objPin.has("pincode"))
                                        pinDetail.pincode = objPin.getLong("pincode");
                                    if(objPin.has("city_id"))
                                        objPin.getLong("city_id");
                                    if(objPin.has("city_name"))
                                        objPin.getString("city_name");
                                    if(objPin.has("state_id"))
                                        objPin.getLong("state_id");
                                    if(objPin.has("state_name"))
                                        objPin.getString("state_name");
                                    if(objPin.has("mix_name"))
                                        pinDetail.locality = objPin.getString("mix_name");
                                    // put replaces an earlier entry with the same key. Two rows
                                    // with pincode_id 7 leave a single entry holding the second
                                    // row. Rows without pincode_id all share pincodeId's default
                                    // value and overwrite one another in the same way.
                                    pincodeMap.put(pinDetail.pincodeId, pinDetail);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return pincodeMap;
    }

    /**
     * Returns action_data as text. When any envelope check fails or parsing throws, it returns ""
     * instead.
     */
    public static String getActionData(String response) {
        String actionData = "";
        try {
            JSONObject objData = new JSONObject(response);
            if (objData.has("service_response_code") && !objData.isNull("service_response_code")) {
                int responseCode = objData.getInt("service_response_code");
                if (responseCode == 200) {
                    if (objData.has("service_response_data") && !objData.isNull("service_response_data")) {
                        JSONObject objServiceData = objData.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")) {
                            // This returns early, so actionData keeps its initial value only on
                            // the failure paths.
                            return objServiceData.getString("action_data");
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return actionData;
    }

    /**
     * Same layout as parseDthCharges, but the rows are read from action_data's "dmt" array. A null
     * response, a failed envelope check or a missing or null "dmt" returns null. An empty "dmt"
     * array returns an empty list.
     */
    public static ArrayList<DmtCharge> parseDmtCharges(String response) {
        ArrayList<DmtCharge> arrDmtCharges = null;
        if (response == null)
            return null;
        try {
            JSONObject objJsonData = new JSONObject(response);
            if (objJsonData.has("service_response_code") && !objJsonData.isNull("service_response_code")) {
                int responseCode = objJsonData.getInt("service_response_code");
                if (responseCode == 200) {
                    if (objJsonData.has("service_response_data") && !objJsonData.isNull("service_response_data")) {
                        JSONObject objServiceData = objJsonData.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")) {
                           JSONObject objActionData = objServiceData.getJSONObject("action_data");
                           if (objActionData.has("dmt") && !objActionData.isNull("dmt")) {
                               arrDmtCharges = new ArrayList<>();
                               JSONArray jsonCharges = objActionData.getJSONArray("dmt");
                               for (int i = 0; i < jsonCharges.length(); i++) {
                                   DmtCharge cahrge = new DmtCharge();
                                   JSONObject objData = jsonCharges.getJSONObject(i);
                                   if (objData.has("charge_type"))
                                       cahrge.chargeAddingType = objData.getString("charge_type");
                                   if (objData.has("amount_range"))
                                       cahrge.amountRange = objData.getString("amount_range");
                                   if (objData.has("channel"))
                                       cahrge.channel = objData.getString("channel");
                                   if (objData.has("discount"))
                                       cahrge.charge = objData.getDouble("discount");
                                   arrDmtCharges.add(cahrge);
                               }
                           }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return arrDmtCharges;
    }

    /**
     * Builds one RechargePlan per element and sets only the fields present. A null response
     * returns null without parsing, and an empty array gives an empty list. Note the renames:
     * talk_time goes to balance, price to amount and description to desc.
     */
    public static ArrayList<RechargePlan> parseRechargePlans(String response) {
        ArrayList<RechargePlan> arrPlans = null;
        if (response == null)
            return arrPlans;
        try {
            JSONObject objData = new JSONObject(response);
            if (objData.has("service_response_code") && !objData.isNull("service_response_code")) {
                int responseCode = objData.getInt("service_response_code");
                if (responseCode == 200) {
                    if (objData.has("service_response_data") && !objData.isNull("service_response_data")) {
                        JSONObject objServiceData = objData.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")) {
                            arrPlans = new ArrayList<>();
                            JSONArray jsonPlans = objServiceData.getJSONArray("action_data");
                            for (int i = 0; i < jsonPlans.length(); i++) {
                                RechargePlan plan = new RechargePlan();
                                JSONObject objPlan = jsonPlans.getJSONObject(i);
                                if (objPlan.has("plan_id"))
                                    plan.id = objPlan.getLong("plan_id");
                                if (objPlan.has("operator_id"))
                                    plan.operatorId = objPlan.getInt("operator_id");
                                if (objPlan.has("operator_name"))
                                    plan.operatorName = objPlan.getString("operator_name");
                                if (objPlan.has("category_id"))
                                    plan.categoryId = objPlan.getInt("category_id");
                                if (objPlan.has("category"))
                                    plan.categoryName = objPlan.getString("category");
                                if (objPlan.has("circle_id"))
                                    plan.circleId = objPlan.getInt("circle_id");
                                if (objPlan.has("circle_name"))
                                    plan.circleName = objPlan.getString("circle_name");
                                if (objPlan.has("talk_time"))
                                    plan.balance = objPlan.getDouble("talk_time");
                                if (objPlan.has("validity"))
                                    plan.validity = objPlan.getInt("validity");
                                if (objPlan.has("price"))
                                    plan.amount = objPlan.getDouble("price");
                                if (objPlan.has("description"))
                                    plan.desc = objPlan.getString("description");
                                if (objPlan.has("service_id"))
                                    plan.serviceId = objPlan.getInt("service_id");
                                if (objPlan.has("service_name"))
                                    plan.serviceName = objPlan.getString("service_name");
                                if (objPlan.has("sd_channel"))
                                    plan.sdChannelId = objPlan.getInt("sd_channel");
                                if (objPlan.has("hd_channel"))
                                    plan.hdChannelId = objPlan.getInt("hd_channel");
                                arrPlans.add(plan);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return arrPlans;
    }

    // Methods that read service responses into lists and objects, such as top-ups, documents,
    // products, receipts, complaints, charges, khata accounts, partner users, balances and messages.

    /**
     * There is no null check before parsing, so a null response throws inside the try and returns
     * null.
     */
    public static ArrayList<TopupTransaction> parseTopupTransactions(String response) {
        ArrayList<TopupTransaction> transactions = null;
        try {
            JSONObject jsonResponse = new JSONObject(response);
            if(jsonResponse.has("service_response_code") && !jsonResponse.isNull("service_response_code")) {
                if(jsonResponse.getInt("service_response_code") == 200) {
                    if(jsonResponse.has("service_response_data") && !jsonResponse.isNull("service_response_data")) {
                        JSONObject jsonServiceData = jsonResponse.getJSONObject("service_response_data");
                        if(jsonServiceData.has("action_data")) {
                            // The list is created before the loop. An empty action_data array
                            // gives an empty list, while a missing key, a non-200 code or invalid
                            // JSON gives null. If item 3 lacks a field, items 0 to 2 stay in the
                            // list and are returned.
                            transactions = new ArrayList<TopupTransaction>();
                            JSONArray jsonActionData = jsonServiceData.getJSONArray("action_data");
                            for(int i=0; i<jsonActionData.length(); i++) {
                                JSONObject obj = jsonActionData.getJSONObject(i);
                                // All twelve keys are required. A missing key throws, ends the
                                // loop and returns the items added so far.
                                TopupTransaction tran = new TopupTransaction(obj.getString("name"), obj.getString("email"), obj.getString("transaction_id"), obj.getString("comments"), obj.getString("topup_id"), obj.getString("txn_date"), obj.getString("status_name"), obj.getString("agency_name"), obj.getString("status_id"), obj.getString("mobile"), obj.getString("amount"), obj.getString("topup_type"));
                                transactions.add(tran);
                            }
                        }
                    }
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return transactions;
    }

    /**
     * This follows the same envelope rules as the other list parsers. A null response, a non-200
     * code or a missing action_data gives null.
     */
    public static ArrayList<DocumentItem> parseDocuments(String response) {
        ArrayList<DocumentItem> items = null;
        if(response != null) {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                if (jsonResponse.has("service_response_code") && !jsonResponse.isNull("service_response_code")) {
                    if (jsonResponse.getInt("service_response_code") == 200) {
                        if (jsonResponse.has("service_response_data") && !jsonResponse.isNull("service_response_data")) {
                            JSONObject jsonServiceData = jsonResponse.getJSONObject("service_response_data");
                            if (jsonServiceData.has("action_data")) {
                                // action_data must be an array of objects. If it is not, this
                                // throws and the empty list is returned.
                                items = new ArrayList<DocumentItem>();
                                JSONArray jsonArray = jsonServiceData.getJSONArray("action_data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    DocumentItem item = new DocumentItem();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // Each key is optional and a missing key leaves the field at
                                    // its default, so an item is still added when its object has
                                    // none of these keys.
                                    if (jsonObject.has("document_type_id"))
                                        item.id = jsonObject.getInt("document_type_id");
                                    if (jsonObject.has("document_name"))
                                        jsonObject.getString("document_name");
                                    if (jsonObject.has("document_description"))
                                        item.name = jsonObject.getString("document_description");
                                    if (jsonObject.has("document_url"))
                                        item.docUrl = jsonObject.getString("document_url");
                                    if (jsonObject.has("document_id"))
                                        jsonObject.getInt("document_id");
                                    if (jsonObject.has("is_rejected"))
                                        jsonObject.getBoolean("is_rejected");
                                    if (jsonObject.has("status"))
                                        item.status = jsonObject.getString("status");
                                    if (jsonObject.has("stage"))
                                        jsonObject.getString("stage");
                                    if (jsonObject.has("doc_status"))
                                        jsonObject.getString("doc_status");
                                    items.add(item);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    /**
     * This reads a flat receipt object with no service_response_code envelope. Each key is
     * optional, and a missing key leaves its field at the default.
     */
    public static PaymentReceipt parsePaymentReceipt(String obj) {
        PaymentReceipt receipt = null;
        if(obj != null) {
            try {
                JSONObject jsonObject = new JSONObject(obj);
                // The receipt is created before any field is read. Text that is not valid JSON
                // returns null. A field of the wrong type stops the reads at that point and
                // returns the receipt partly filled.
                receipt = new PaymentReceipt();
                if (jsonObject.has("businessName"))
                    receipt.businessName = jsonObject.getString("businessName");
                if (jsonObject.has("cashBackAmount"))
                    receipt.cashBackAmount = jsonObject.getString("cashBackAmount");
                if (jsonObject.has("billNumber"))
                    receipt.billNumber = jsonObject.getString("billNumber");
                if (jsonObject.has("receivingInstitutionCode"))
                    receipt.receivingInstitutionCode = jsonObject.getString("receivingInstitutionCode");
                if (jsonObject.has("applicationId"))
                    receipt.applicationId = jsonObject.getString("applicationId");
                if (jsonObject.has("address1"))
                    receipt.address1 = jsonObject.getString("address1");
                if (jsonObject.has("tvr"))
                    receipt.tvr = jsonObject.getString("tvr");
                if (jsonObject.has("address2"))
                    receipt.address2 = jsonObject.getString("address2");
                if (jsonObject.has("terminalId"))
                    receipt.terminalId = jsonObject.getString("terminalId");
                if (jsonObject.has("amount"))
                    receipt.amount = jsonObject.getString("amount");
                if (jsonObject.has("time"))
                    receipt.time = jsonObject.getString("time");
                if (jsonObject.has("merchantId"))
                    receipt.merchantId = jsonObject.getString("merchantId");
                if (jsonObject.has("longitude"))
                    receipt.longitude = jsonObject.getString("longitude");
                // deviceId is read as a long, transactionType and cashBack as ints, and
                // isPinVerified and isSignatureRequired as booleans. Everything else is read as a
                // string, so a change in the sent type affects these fields first.
                if (jsonObject.has("deviceId"))
                    receipt.deviceId = jsonObject.getLong("deviceId");
                if (jsonObject.has("tipOption"))
                    receipt.tipOption = jsonObject.getString("tipOption");
                if (jsonObject.has("responseCode"))
                    receipt.responseCode = jsonObject.getString("responseCode");
                if (jsonObject.has("appLabel"))
                    receipt.appLabel = jsonObject.getString("appLabel");
                if (jsonObject.has("offlineCounter"))
                    receipt.offlineCounter = jsonObject.getString("offlineCounter");
                if (jsonObject.has("invoiceNumber"))
                    receipt.invoiceNumber = jsonObject.getString("invoiceNumber");
                if (jsonObject.has("cid"))
                    receipt.cid = jsonObject.getString("cid");
                if (jsonObject.has("cardType"))
                    receipt.cardType = jsonObject.getString("cardType");
                // Keys that start with a digit map to fields with a "$" prefix, because a Java
                // identifier cannot start with a digit.
                if (jsonObject.has("9F12"))
                    receipt.$9F12 = jsonObject.getString("9F12");
                if (jsonObject.has("appVersion"))
                    receipt.appVersion = jsonObject.getString("appVersion");
                if (jsonObject.has("9F11"))
                    receipt.$9F11 = jsonObject.getString("9F11");
                if (jsonObject.has("acquirerName"))
                    receipt.acquirerName = jsonObject.getString("acquirerName");
                if (jsonObject.has("tgTransactionID"))
                    receipt.tgTransactionID = jsonObject.getString("tgTransactionID");
                if (jsonObject.has("latitude"))
                    receipt.latitude = jsonObject.getString("latitude");
                if (jsonObject.has("issuerCTI"))
                    receipt.issuerCTI = jsonObject.getString("issuerCTI");
                if (jsonObject.has("result"))
                    receipt.result = jsonObject.getString("result");
                if (jsonObject.has("transactionId"))
                    receipt.transactionId = jsonObject.getString("transactionId");
                if (jsonObject.has("tsi"))
                    receipt.tsi = jsonObject.getString("tsi");
                if (jsonObject.has("creditDebitCardType"))
                    receipt.creditDebitCardType = jsonObject.getString("creditDebitCardType");
                if (jsonObject.has("date"))
                    receipt.date = jsonObject.getString("date");
                if (jsonObject.has("tgName"))
                    receipt.tgName = jsonObject.getString("tgName");
                if (jsonObject.has("appPreName"))
                    receipt.appPreName = jsonObject.getString("appPreName");
                if (jsonObject.has("isPinVerified"))
                    receipt.isPinVerified = jsonObject.getBoolean("isPinVerified");
                if (jsonObject.has("currency"))
                    receipt.currency = jsonObject.getString("currency");
                if (jsonObject.has("statusCode"))
                    receipt.statusCode = jsonObject.getString("statusCode");
                if (jsonObject.has("tipAmount"))
                    receipt.tipAmount = jsonObject.getString("tipAmount");
                if (jsonObject.has("batchNumber"))
                    receipt.batchNumber = jsonObject.getString("batchNumber");
                if (jsonObject.has("firstName"))
                    receipt.firstName = jsonObject.getString("firstName");
                if (jsonObject.has("transactionStatus"))
                    receipt.transactionStatus = jsonObject.getString("transactionStatus");
                if (jsonObject.has("cardHolderName"))
                    receipt.cardHolderName = jsonObject.getString("cardHolderName");
                if (jsonObject.has("expiryDate"))
                    receipt.expiryDate = jsonObject.getString("expiryDate");
                if (jsonObject.has("approvalCode"))
                    receipt.approvalCode = jsonObject.getString("approvalCode");
                if (jsonObject.has("transactionMode"))
                    receipt.transactionMode = jsonObject.getString("transactionMode");
                if (jsonObject.has("message"))
                    receipt.message = jsonObject.getString("message");
                if (jsonObject.has("9F06"))
                    receipt.$9F06 = jsonObject.getString("9F06");
                if (jsonObject.has("transactionType"))
                    receipt.transactionType = jsonObject.getInt("transactionType");
                if (jsonObject.has("stan"))
                    receipt.stan = jsonObject.getString("stan");
                if (jsonObject.has("retrievalReferenceNumber"))
                    receipt.retrievalReferenceNumber = jsonObject.getString("retrievalReferenceNumber");
                if (jsonObject.has("ac"))
                    receipt.ac = jsonObject.getString("ac");
                if (jsonObject.has("cashBack"))
                    receipt.cashBack = jsonObject.getInt("cashBack");
                if (jsonObject.has("cardNumber"))
                    receipt.cardNumber = jsonObject.getString("cardNumber");
                if (jsonObject.has("isSignatureRequired"))
                    receipt.isSignatureRequired = jsonObject.getBoolean("isSignatureRequired");
                if (jsonObject.has("orderId"))
                    receipt.orderId = jsonObject.getString("orderId");
                if (jsonObject.has("shipperId"))
                    receipt.shipperId = jsonObject.getString("shipperId");
                if (jsonObject.has("transType"))
                    receipt.transType = jsonObject.getString("transType");
                if (jsonObject.has("balanceAmount"))
                    receipt.balanceAmount = jsonObject.getString("balanceAmount");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return receipt;
    }

    /**
     * This has the same envelope rules as parseTopupTransactions. Null input, a non-200 code or a
     * missing action_data returns null. A record missing any of its six keys ends the loop and
     * returns the records read so far.
     */
    public static ArrayList<ComplaintRecord> parseComplaints2(String str) {
        ArrayList<ComplaintRecord> complaints = null;
        try {
            JSONObject jsonResponse = new JSONObject(str);
            if(jsonResponse.has("service_response_code") && !jsonResponse.isNull("service_response_code")) {
                if(jsonResponse.getInt("service_response_code") == 200) {
                    if(jsonResponse.has("service_response_data") && !jsonResponse.isNull("service_response_data")) {
                        JSONObject jsonServiceData = jsonResponse.getJSONObject("service_response_data");
                        if(jsonServiceData.has("action_data")) {
                            complaints = new ArrayList<ComplaintRecord>();
                            JSONArray jsonActionData = jsonServiceData.getJSONArray("action_data");
                            for(int i=0; i<jsonActionData.length(); i++) {
                                JSONObject obj = jsonActionData.getJSONObject(i);
                                ComplaintRecord record = new ComplaintRecord(obj.getString("transaction_id"), obj.getString("amount"), obj.getString("inserted_on"), obj.getString("comp_code"), obj.getString("mobile"), obj.getString("comments"));
                                complaints.add(record);
                            }
                        }
                    }
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return complaints;
    }

    /**
     * This returns null on a null response, a non-200 code, or an action_data value that is not
     * numeric.
     */
    public static Integer parseInteger(String response) {
        Integer integer = null;
        if(response != null) {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                if (jsonResponse.has("service_response_code") && !jsonResponse.isNull("service_response_code")) {
                    if (jsonResponse.getInt("service_response_code") == 200) {
                        if (jsonResponse.has("service_response_data") && !jsonResponse.isNull("service_response_data")) {
                            JSONObject jsonServiceData = jsonResponse.getJSONObject("service_response_data");
                            if (jsonServiceData.has("action_data")) {
                                double val = jsonServiceData.getDouble("action_data");
                                // The value is read as a double and narrowed to int, which drops
                                // the fraction toward zero. For example, 12.9 becomes 12 and -3.7
                                // becomes -3. A value beyond int range saturates, so 3.0E10
                                // becomes Integer.MAX_VALUE. Reading it as a double also accepts a
                                // whole number sent as 12 or as 12.0.
                                integer = (int)val;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return integer;
    }

    public static ArrayList<ProductItem> parseProducts(String response) {
        ArrayList<ProductItem> products = null;
        if(response != null) {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                if (jsonResponse.has("service_response_code") && !jsonResponse.isNull("service_response_code")) {
                    if (jsonResponse.getInt("service_response_code") == 200) {
                        if (jsonResponse.has("service_response_data") && !jsonResponse.isNull("service_response_data")) {
                            JSONObject jsonServiceData = jsonResponse.getJSONObject("service_response_data");
                            if (jsonServiceData.has("action_data")) {
                                products = new ArrayList<ProductItem>();
                                JSONArray jsonArray = jsonServiceData.getJSONArray("action_data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ProductItem item = new ProductItem();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // Fields are set only when present and not JSON null, so a
                                    // null value keeps the ProductItem default instead of
                                    // throwing. Most of the other parsers check only has(), which
                                    // is true for a key holding null.
                                    if (jsonObject.has("product_id") && !jsonObject.isNull("product_id"))
                                        item.productId = jsonObject.getInt("product_id");
                                    if(jsonObject.has("name") && !jsonObject.isNull("name"))
                                        item.productName = jsonObject.getString("name");
                                    if(jsonObject.has("product_service_mapping_id") && !jsonObject.isNull("product_service_mapping_id"))
                                        item.productServiceMappingId = jsonObject.getInt("product_service_mapping_id");
                                    if(jsonObject.has("coins") && !jsonObject.isNull("coins"))
                                        item.coins = jsonObject.getInt("coins");
                                    // amount is read as a double, and coins and the ids as ints.
                                    if(jsonObject.has("amount") && !jsonObject.isNull("amount"))
                                        item.amount = jsonObject.getDouble("amount");
                                    if(jsonObject.has("description") && !jsonObject.isNull("description"))
                                        item.description = jsonObject.getString("description");
                                    if(jsonObject.has("service_id") && !jsonObject.isNull("service_id"))
                                        item.serviceId = jsonObject.getInt("service_id");
                                    if(jsonObject.has("service_name") && !jsonObject.isNull("service_name"))
                                        item.serviceName = jsonObject.getString("service_name");
                                    if(jsonObject.has("document_id") && !jsonObject.isNull("document_id"))
                                        item.documentId = jsonObject.getInt("document_id");
                                    if(jsonObject.has("document_path") && !jsonObject.isNull("document_path"))
                                        item.documentPath = jsonObject.getString("document_path");
                                    if(jsonObject.has("document_url") && !jsonObject.isNull("document_url"))
                                        item.documentUrl = jsonObject.getString("document_url");
                                    if(jsonObject.has("is_address_require") && !jsonObject.isNull("is_address_require"))
                                        item.isAddressRequire = jsonObject.getBoolean("is_address_require");
                                    if(jsonObject.has("is_physical_product") && !jsonObject.isNull("is_physical_product"))
                                        item.isPhysicalProduct = jsonObject.getBoolean("is_physical_product");
                                    if(jsonObject.has("purchased_by") && !jsonObject.isNull("purchased_by"))
                                        item.purchasedBy = jsonObject.getString("purchased_by");
                                    if(jsonObject.has("icon") && !jsonObject.isNull("icon"))
                                        item.icon = jsonObject.getString("icon");
                                    if(jsonObject.has("transaction_status") && !jsonObject.isNull("transaction_status"))
                                        item.transactionStatus = jsonObject.getString("transaction_status");
                                    products.add(item);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return products;
    }

    public static String parseResponseMessage(String response) {
        String strResponse = "";
        try {
            // Any parse failure, a non-200 code, or an absent message all return "". Callers
            // cannot tell these cases apart from an empty message.
            JSONObject jsonResponse = new JSONObject(response);
            if(jsonResponse.has("service_response_code") && !jsonResponse.isNull("service_response_code")) {
                if(jsonResponse.getInt("service_response_code") == 200) {
                    // Unlike the other parsers, this does not check that service_response_data is
                    // present. If it is missing, this throws and is caught, and "" is returned. A
                    // null response also ends in the catch and gives "".
                    JSONObject jsonServiceData = jsonResponse.getJSONObject("service_response_data");
                    if(jsonServiceData.has("action_data") && !jsonServiceData.isNull("action_data")) {
                        JSONObject jsonActionData = jsonServiceData.getJSONObject("action_data");
                        // isNull is true for a missing key as well as a JSON null. "messge" is
                        // checked first and wins when both keys are present. When neither key is
                        // present, the result stays "".
                        if(!jsonActionData.isNull("messge")) {
                            strResponse = jsonActionData.getString("messge");
                        }
                        else if(!jsonActionData.isNull("message")) {
                            strResponse = jsonActionData.getString("message");
                        }
                        System.out.println("strResponse:" + strResponse);
                    }
                }
            }
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        return strResponse;
    }

    /**
     * This returns action_data as a string. It is null when the response is null, the code is not
     * 200, or action_data is absent.
     */
    public static String parseActionData2(String response) {
        String str = null;
        if(response != null) {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                if (jsonResponse.has("service_response_code") && !jsonResponse.isNull("service_response_code")) {
                    if (jsonResponse.getInt("service_response_code") == 200) {
                        if (jsonResponse.has("service_response_data") && !jsonResponse.isNull("service_response_data")) {
                            JSONObject jsonServiceData = jsonResponse.getJSONObject("service_response_data");
                            if (jsonServiceData.has("action_data")) {
                                str = jsonServiceData.getString("action_data");
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return str;
    }

    /**
     * The default is "", not null. If action_data is not an object, the exception is caught and ""
     * is returned.
     */
    public static String parseMessage(String response) {
        String message = "";
        if(response != null) {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                if (jsonResponse.has("service_response_code") && !jsonResponse.isNull("service_response_code")) {
                    if (jsonResponse.getInt("service_response_code") == 200) {
                        if (jsonResponse.has("service_response_data") && !jsonResponse.isNull("service_response_data")) {
                            JSONObject jsonServiceData = jsonResponse.getJSONObject("service_response_data");
                            if (jsonServiceData.has("action_data")) {
                                JSONObject strMessagee = jsonServiceData.getJSONObject("action_data");
                                if (strMessagee.has("message")) {
                                    message= strMessagee.getString("message");
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return message;
    }

    /**
     * This returns null, not 0, when the balance cannot be read. That keeps a missing balance
     * distinct from a zero balance.
     */
    public static Double parseBalance(String response) {
        Double balance = null;
        if(response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("service_response_code") && !jsonObject.isNull("service_response_code")) {
                    if (jsonObject.getInt("service_response_code") == 200) {
                        if (jsonObject.has("service_response_data") && !jsonObject.isNull("service_response_data")) {
                            JSONObject jsonServiceData = jsonObject.getJSONObject("service_response_data");
                            if (jsonServiceData.has("action_data")) {
                                JSONObject joBalance = jsonServiceData.getJSONObject("action_data");
                                if (joBalance.has("current_balance")) {
                                    balance = joBalance.getDouble("current_balance");
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return balance;
    }

    public static ArrayList<PartnerUser> parsePartnerUsers(String str) {
        ArrayList<PartnerUser> users = null;
        if(str != null) {
            try {
                JSONObject jsonResponse = new JSONObject(str);
                if (jsonResponse.has("service_response_code") && !jsonResponse.isNull("service_response_code")) {
                    if (jsonResponse.getInt("service_response_code") == 200) {
                        if (jsonResponse.has("service_response_data") && !jsonResponse.isNull("service_response_data")) {
                            JSONObject jsonServiceData = jsonResponse.getJSONObject("service_response_data");
                            if (jsonServiceData.has("action_data")) {
                                // action_data here is a single object, not an array. A non-null
                                // result therefore holds one user, or none at all. The list exists
                                // before the fields are read, so if any of the five keys is
                                // missing, the empty list is returned rather than null.
                                users = new ArrayList<PartnerUser>();
                                JSONObject jsonObject = jsonServiceData.getJSONObject("action_data");
                                PartnerUser user = new PartnerUser(jsonObject.getString("added_partner_id"), jsonObject.getString("email_id"), jsonObject.getString("user_type_id"), jsonObject.getString("inserted_by_id"), jsonObject.getString("inserted_on"));
                                users.add(user);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return users;
    }

    /**
     * This returns "" when "random" is absent or the envelope check fails.
     */
    public static String parseRandom(String response) {
        String strResponse = "";
        if(response != null) {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                if (jsonResponse.has("service_response_code") && !jsonResponse.isNull("service_response_code")) {
                    if (jsonResponse.getInt("service_response_code") == 200) {
                        if (jsonResponse.has("service_response_data") && !jsonResponse.isNull("service_response_data")) {
                            JSONObject jsonServiceData = jsonResponse.getJSONObject("service_response_data");
                            if (jsonServiceData.has("action_data")) {
                                JSONObject jsonActionData = jsonServiceData.getJSONObject("action_data");
                                if(jsonActionData.has("random")) {
                                    strResponse = jsonActionData.getString("random");
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return strResponse;
    }

    public static ArrayList<ChargeSlab> parseCharges(String response) {
        ArrayList<ChargeSlab> chargeSlabs = null;
        if(response != null) {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                if (jsonResponse.has("service_response_code") && !jsonResponse.isNull("service_response_code")) {
                    if (jsonResponse.getInt("service_response_code") == 200) {
                        if (jsonResponse.has("service_response_data") && !jsonResponse.isNull("service_response_data")) {
                            JSONObject jsonServiceData = jsonResponse.getJSONObject("service_response_data");
                            if (jsonServiceData.has("action_data")) {
                                JSONObject jsonActionData = jsonServiceData.getJSONObject("action_data");
                                // The list is created before "charges" is checked. So an
                                // action_data object without "charges" returns an empty list, not
                                // null, and callers cannot treat an empty list as a failed
                                // request.
                                chargeSlabs = new ArrayList<ChargeSlab>();
                                chargeSlabs.clear();
                                if(jsonActionData.has("charges")) {
                                    JSONArray jsonArrayCharges = jsonActionData.getJSONArray("charges");
                                    // "tax" is read once, only when "charges" exists, and every
                                    // slab gets the same value. If "tax" is missing, this throws
                                    // before any slab is added, and the method returns the empty
                                    // list created above.
                                    String tax = jsonActionData.getString("tax");
                                    for(int i=0; i<jsonArrayCharges.length(); i++) {
                                        JSONObject jsonObject = jsonArrayCharges.getJSONObject(i);
                                        ChargeSlab chargeSlab = new ChargeSlab(jsonObject.getString("range"), jsonObject.getString("mode"), jsonObject.getString("charges"), tax);
                                        chargeSlabs.add(chargeSlab);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return chargeSlabs;
    }

    public static String parseErrorMessage(String response) {
        String strResponse = "";
        if(response != null) {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                if (jsonResponse.has("service_response_code") && !jsonResponse.isNull("service_response_code")) {
                    // This reads only non-200 responses, and it reads from service_response_error
                    // rather than service_response_data. A 200 response, or a response with no
                    // code, returns "".
                    if (jsonResponse.getInt("service_response_code") != 200) {
                        if (jsonResponse.has("service_response_error") && !jsonResponse.isNull("service_response_error")) {
                            JSONObject jsonServiceError = jsonResponse.getJSONObject("service_response_error");
                            if (jsonServiceError.has("action_data") && !jsonServiceError.isNull("action_data")) {
                                JSONObject jsonActionData = jsonServiceError.getJSONObject("action_data");
                                if(jsonActionData.has("message")) {
                                    strResponse = jsonActionData.getString("message");
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return strResponse;
    }

    /**
     * Every field is a required string except total_amount, which is read as a double. A missing
     * key ends the loop and returns the accounts already added. Null input ends in the catch and
     * returns null.
     */
    public static ArrayList<KhataAccount> parseKhataAccounts(String str) {
        ArrayList<KhataAccount> accounts = null;
        try {
            JSONObject jsonResponse = new JSONObject(str);
            if (jsonResponse.has("service_response_code") && !jsonResponse.isNull("service_response_code")) {
                if (jsonResponse.getInt("service_response_code") == 200) {
                    if (jsonResponse.has("service_response_data") && !jsonResponse.isNull("service_response_data")) {
                        JSONObject jsonServiceData = jsonResponse.getJSONObject("service_response_data");
                        if (jsonServiceData.has("action_data")) {
                            accounts = new ArrayList<KhataAccount>();
                            JSONArray jsonActionData = jsonServiceData.getJSONArray("action_data");
                            for(int i=0; i<jsonActionData.length(); i++) {
                                JSONObject jsonObject = jsonActionData.getJSONObject(i);
                                KhataAccount account = new KhataAccount(jsonObject.getString("khata_account_id"), jsonObject.getString("account_type"), jsonObject.getString("name"), jsonObject.getString("mobile"), jsonObject.getString("mail"), jsonObject.getString("shop_name"), jsonObject.getString("address"), jsonObject.getDouble("total_amount"));
                                accounts.add(account);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return accounts;
    }

    /*
     * JSON response parsers for the app's service replies.
     * Each method reads the service envelope, checks its success code, and pulls
     * typed values out of the action data block.
     */

    /**
     * True only when the envelope code is 200. The data block is not examined, so true here does
     * not mean the parse methods will find their fields.
     */
    public static boolean isSuccessResponse(String jsonString)
    {
        boolean status = false;
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                // isNull is checked first because getInt throws on a JSON null. getInt also parses
                // a numeric string, so a code sent as "200" counts as success.
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    status = true;
                }
            }
            catch(Exception e)
            {
                // The exception is only printed. Every parser in this class reports failure
                // through its default return value and never throws to the caller.
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * Returns "" when the input is null, the code is not 200, or action_data or vendor_status is
     * absent. Callers cannot tell these cases from an empty vendor_status sent by the service.
     */
    public static String parseVendorStatus(String jsonString)
    {
        String vendor_status = "";
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                    {
                        JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                        if(service_response_data_jo != null)
                        {
                            // has() is also true for an explicit JSON null. getJSONObject then
                            // throws, and the method falls back to "".
                            if(service_response_data_jo.has("action_data"))
                            {
                                JSONObject action_data = service_response_data_jo.getJSONObject("action_data");
                                if(action_data != null)
                                {
                                    if(action_data.has("vendor_status"))
                                    {
                                        vendor_status = action_data.getString("vendor_status");
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return vendor_status;
    }

    public static String parseVendorMessage(String jsonString) {
        String vendor_message = "";
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                    {
                        JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                        if(service_response_data_jo != null)
                        {
                            if(service_response_data_jo.has("action_data"))
                            {
                                JSONObject action_data = service_response_data_jo.getJSONObject("action_data");
                                if(action_data != null)
                                {
                                    if(action_data.has("vendor_message"))
                                    {
                                        vendor_message = action_data.getString("vendor_message");
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return vendor_message;
    }

    /**
     * Unlike parseVendorStatus and parseVendorMessage, this returns null rather than "" when item2
     * cannot be read, so callers must null-check.
     */
    public static String parseItem2(String jsonString)
    {
        String item2 =null;
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                    {
                        JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                        if(service_response_data_jo != null)
                        {
                            if(service_response_data_jo.has("action_data"))
                            {
                                JSONObject action_data = service_response_data_jo.getJSONObject("action_data");
                                if(action_data != null)
                                {
                                    if(action_data.has("item2"))
                                    {
                                        item2 = action_data.getString("item2");
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return item2;
    }

    /**
     * Returns null on any failure, so unboxing the result without a check throws. getDouble also
     * accepts numeric strings; for example, "150.75" gives 150.75.
     */
    public static Double parseCurrentBalance(String jsonString)
    {
        Double current_balance = null;
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                    {
                        JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                        if(service_response_data_jo != null)
                        {
                            if(service_response_data_jo.has("action_data"))
                            {
                                JSONObject action_data_jo = service_response_data_jo.getJSONObject("action_data");
                                if(action_data_jo != null)
                                {
                                    if(action_data_jo.has("current_balance"))
                                    {
                                        current_balance = action_data_jo.getDouble("current_balance");
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return current_balance;
    }

    /**
     * Reads action_data.message. Returns "" if the key is absent or parsing fails.
     */
    public static String parseMessage2(String jsonString)
    {
        String message2="";
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                    {
                        JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                        if(service_response_data_jo != null)
                        {
                            if(service_response_data_jo.has("action_data"))
                            {
                                JSONObject action_data_jo = service_response_data_jo.getJSONObject("action_data");
                                if(action_data_jo != null)
                                {
                                    if(action_data_jo.has("message"))
                                    {
                                        message2 = action_data_jo.getString("message");
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return message2;
    }

    public static ArrayList<TxnTokenResponse> parseTxnToken(String jsonString)
    {
        ArrayList<TxnTokenResponse> txnTokenResponse=null;
        // Unlike the guarded parsers, this one has no null check on jsonString. A null input goes
        // straight to the JSONObject constructor, the exception it raises is caught below, and the
        // result stays null.
        try
        {
            JSONObject jo = new JSONObject(jsonString);
            if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
            {
                if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                {
                    JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                    if(service_response_data_jo != null)
                    {
                        if(service_response_data_jo.has("action_data"))
                        {
                            // The list is created before the five keys are read, so if any of them
                            // is absent the catch leaves an empty list here rather than null. Null
                            // only means the envelope never reached action_data.
                            txnTokenResponse = new ArrayList<TxnTokenResponse>();
                            JSONObject ao = service_response_data_jo.getJSONObject("action_data");
                            TxnTokenResponse item=new TxnTokenResponse(ao.getString("responsecode"), ao.getString("status"),ao.getString("reqMappingId"),ao.getString("txntoken"),ao.getString("message"));
                            txnTokenResponse.add(item);

                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return txnTokenResponse;
    }

    /**
     * Returns null unless action_data holds a non-null "recharge" key. Otherwise it returns a list
     * with one RechargeCharge per array entry.
     */
    public static ArrayList<RechargeCharge> parseRecharges(String jsonString)
    {
        ArrayList<RechargeCharge> rechargeCharges = null;
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                    {
                        JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                        if(service_response_data_jo != null)
                        {
                            if(service_response_data_jo.has("action_data"))
                            {
                                JSONObject action_data_jo = service_response_data_jo.getJSONObject("action_data");
                                if(action_data_jo != null)
                                {
                                    if(action_data_jo.has("recharge") && !action_data_jo.isNull("recharge"))
                                    {
                                        // Created only after "recharge" is known to be present and
                                        // non-null. If it is not an array, the empty list is
                                        // returned; a bad entry keeps the entries before it.
                                        rechargeCharges = new ArrayList<RechargeCharge>();
                                        JSONArray recharges = action_data_jo.getJSONArray("recharge");
                                        for(int i=0; i<recharges.length(); i++)
                                        {
                                            RechargeCharge rechargeCharge = new RechargeCharge();
                                            JSONObject ao = recharges.getJSONObject(i);
                                            // Each field is optional. A missing key leaves the
                                            // field as the new RechargeCharge sets it, so one
                                            // sparse entry does not drop the list.
                                            if(ao.has("charge_type")) { rechargeCharge.chargeType = ao.getString("charge_type");}
                                            if(ao.has("operator_name")) {rechargeCharge.operatorName = ao.getString("operator_name");}
                                            if(ao.has("discount")) {rechargeCharge.discount = ao.getDouble("discount"); }
                                            rechargeCharges.add(rechargeCharge);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return rechargeCharges;
    }

    /**
     * Reads item1.mobile.isverified when forMobile is true, otherwise item1.email.isverified. Any
     * missing level, including isverified itself, gives false, so false does not separate "not
     * verified" from "not reported".
     */
    public static boolean parseVerified(String jsonString, boolean forMobile)
    {
        boolean isVerified = false;
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                    {
                        JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                        if(service_response_data_jo != null)
                        {
                            if(service_response_data_jo.has("action_data"))
                            {
                                JSONObject action_data = service_response_data_jo.getJSONObject("action_data");
                                if(action_data != null)
                                {
                                    if(action_data.has("item1"))
                                    {
                                        // getJSONObject throws rather than returning null when
                                        // item1 is not an object. That throw lands in the catch
                                        // and the result stays false.
                                        JSONObject item1 = action_data.getJSONObject("item1");
                                        if(forMobile)
                                        {
                                            if(item1 != null)
                                            {
                                                if(item1.has("mobile"))
                                                {
                                                    JSONObject mobile = item1.getJSONObject("mobile");
                                                    if(mobile != null)
                                                    {
                                                        // getBoolean also accepts the strings "true" and
                                                        // "false" in any case. Any other value throws and
                                                        // leaves false.
                                                        isVerified = mobile.getBoolean("isverified");
                                                    }
                                                }
                                            }
                                        }
                                        else
                                        {
                                            if(item1 != null)
                                            {
                                                if(item1.has("email"))
                                                {
                                                    JSONObject email = item1.getJSONObject("email");
                                                    if(email != null)
                                                    {
                                                        isVerified = email.getBoolean("isverified");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return isVerified;
    }

    /**
     * Expects action_data itself to be an array of withdraw objects. There is no null guard on
     * jsonString, as in parseTxnToken.
     */
    public static ArrayList<WithdrawItem> parseWithdrawItems(String jsonString)
    {
        ArrayList<WithdrawItem> withdrawItems = null;
        try
        {
            JSONObject jo = new JSONObject(jsonString);
            if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
            {
                if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                {
                    JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                    if(service_response_data_jo != null)
                    {
                        if(service_response_data_jo.has("action_data"))
                        {
                            // Created before action_data is confirmed to be an array. An object
                            // there, or a malformed entry, yields an empty or partly filled list
                            // rather than null.
                            withdrawItems = new ArrayList<WithdrawItem>();
                            JSONArray items = service_response_data_jo.getJSONArray("action_data");
                            for(int i=0; i<items.length(); i++)
                            {
                                WithdrawItem item = new WithdrawItem();
                                JSONObject ao = items.getJSONObject(i);
                                // Each key is optional. Absent ones leave the WithdrawItem field
                                // unset, and the item is still added.
                                if(ao.has("withdraw_request_header_id")) {item.withdrawRequestHeaderId = ao.getString("withdraw_request_header_id");}
                                if(ao.has("amount")) {item.amount = ao.getString("amount");}
                                if(ao.has("user_bank_id")) {item.userBankId = ao.getString("user_bank_id");}
                                if(ao.has("requestor_user_id")) {String requestor_user_id = ao.getString("requestor_user_id");}
                                if(ao.has("remarks")) {String remarks = ao.getString("remarks");}
                                if(ao.has("is_approve")) {String is_approve = ao.getString("is_approve");}
                                if(ao.has("source")) {String source = ao.getString("source");}
                                if(ao.has("transaction_id")) {item.transactionId = ao.getString("transaction_id");}
                                if(ao.has("tran_date")) {item.tranDate = ao.getString("tran_date");}
                                if(ao.has("comments")) {item.comments = ao.getString("comments");}
                                withdrawItems.add(item);
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return withdrawItems;
    }

    /**
     * Returns null when the code is not 200 or action_data is absent. Otherwise it returns a list,
     * which may be shorter than the "biller" array if an entry fails.
     */
    public static ArrayList<BillerInfo> parseBillers(String jsonString)
    {
        ArrayList<BillerInfo>billersInfo= null;
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                    {
                        JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                        if(service_response_data_jo != null)
                        {
                            if(service_response_data_jo.has("action_data"))
                            {
                                // The list is created before any biller is read, so a missing key
                                // in one entry stops the loop but still returns the entries built
                                // so far. With three billers where the second lacks
                                // "cut_off_time", the caller gets a list of one, not null.
                                billersInfo = new ArrayList<BillerInfo>();
                                JSONObject action_data_jo = service_response_data_jo.getJSONObject("action_data");
                                // action_data must be an object holding a "biller" array. If not,
                                // the empty list made above is returned.
                                JSONArray al = action_data_jo.getJSONArray("biller");
                                for(int i=0; i<al.length(); i++)
                                {
                                    JSONObject ao = al.getJSONObject(i);
                                    // All 29 keys are required. They are passed by position, so
                                    // this order must match the BillerInfo constructor's parameter
                                    // order exactly.
                                    billersInfo.add(new BillerInfo(
                                            ao.getString("biller_id"),
                                            ao.getString("biller_name"),
                                            ao.getString("biller_url"),
                                            ao.getString("client_id"),
                                            ao.getString("is_active"),
                                            ao.getString("is_verify"),
                                            ao.getString("part_payment"),
                                            ao.getString("over_payment"),
                                            ao.getString("pan_required"),
                                            ao.getString("pan_threshold"),
                                            ao.getString("multi_verify"),
                                            ao.getString("spcl_verify_fields"),
                                            ao.getString("cool_off"),
                                            ao.getString("txn_min_limit"),
                                            ao.getString("txn_max_limit"),
                                            ao.getString("per_customer_min_txn_limit"),
                                            ao.getString("per_customer_max_txn_limit"),
                                            ao.getString("otp_param1"),
                                            ao.getString("otp_param2"),
                                            ao.getString("otp_param3"),
                                            ao.getString("otp_param4"),
                                            ao.getString("otp_param5"),
                                            ao.getString("otp_param6"),
                                            ao.getString("otp_param7"),
                                            ao.getString("otp_param8"),
                                            ao.getString("otp_auth_required"),
                                            ao.getString("cut_off_time"),
                                            ao.getString("category_id"),
                                            ao.getString("category_name")
                                    ));
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return billersInfo;
    }

    /**
     * Expects action_data itself to be an array of field objects, unlike parseBillers, where it is
     * an object wrapping "biller".
     */
    public static ArrayList<BillerField> parseBillerFields(String jsonString)
    {
        ArrayList<BillerField> billerFields = null;
        if(jsonString != null)
        {
            try
            {
                JSONObject jo = new JSONObject(jsonString);
                if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
                {
                    if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                    {
                        JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                        if(service_response_data_jo != null)
                        {
                            if(service_response_data_jo.has("action_data"))
                            {
                                billerFields = new ArrayList<BillerField>();
                                JSONArray billerFieldsJA = service_response_data_jo.getJSONArray("action_data");
                                for(int i=0; i<billerFieldsJA.length(); i++)
                                {
                                    JSONObject billerFieldJA = billerFieldsJA.getJSONObject(i);
                                    // All 21 keys are required per entry and passed by position in
                                    // BillerField constructor order. A failing entry keeps those
                                    // before it and drops itself and every later one.
                                    BillerField billerField = new BillerField(
                                            billerFieldJA.getString("biller_id"),
                                            billerFieldJA.getString("client_id"),
                                            billerFieldJA.getString("field_name"),
                                            billerFieldJA.getString("field_index"),
                                            billerFieldJA.getString("field_type"),
                                            billerFieldJA.getString("field_visibility"),
                                            billerFieldJA.getString("type"),
                                            billerFieldJA.getString("active"),
                                            billerFieldJA.getString("field_min_length"),
                                            billerFieldJA.getString("field_max_length"),
                                            billerFieldJA.getString("field_format"),
                                            billerFieldJA.getString("field_order"),
                                            billerFieldJA.getString("is_verificationfield"),
                                            billerFieldJA.getString("is_required"),
                                            billerFieldJA.getString("field_value"),
                                            billerFieldJA.getString("display_name"),
                                            billerFieldJA.getString("ddl_values"),
                                            billerFieldJA.getString("rfu1"),
                                            billerFieldJA.getString("rfu2"),
                                            billerFieldJA.getString("rfu3"),
                                            billerFieldJA.getString("api_field_name")
                                    );
                                    billerFields.add(billerField);
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return billerFields;
    }

    /**
     * Builds one MonthSummary from the action_data object, holding the active, inactive and
     * KYC-pending user lists alongside the month's counts.
     */
    public static ArrayList<MonthSummary> parsePartnerLists(String jsonString)
    {
        ArrayList<MonthSummary> partnerLists = null;
        try
        {
            JSONObject jo = new JSONObject(jsonString);
            if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
            {
                if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                {
                    JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                    if(service_response_data_jo != null)
                    {
                        if(service_response_data_jo.has("action_data"))
                        {
                            // The empty list is made before the three arrays and the summary
                            // fields are read. If any of them is missing, this empty list is
                            // returned rather than null, so callers must check the size as well as
                            // null.
                            partnerLists = new ArrayList<MonthSummary>();

                            ArrayList<NetworkUserItem> activeUsersList = new ArrayList<NetworkUserItem>();
                            ArrayList<NetworkUserItem> inactiveUsersList = new ArrayList<NetworkUserItem>();
                            ArrayList<NetworkUserItem> pendingUsersList = new ArrayList<NetworkUserItem>();

                            JSONObject action_data = service_response_data_jo.getJSONObject("action_data");
                            // All three arrays must be present, even if empty. A missing one
                            // aborts the whole summary.
                            JSONArray active_data = action_data.getJSONArray("active_data");
                            JSONArray inactive_data = action_data.getJSONArray("inactive_data");
                            JSONArray kyc_pending_list = action_data.getJSONArray("kyc_pending_list");

                            for(int i=0; i<active_data.length(); i++)
                            {
                                JSONObject n = active_data.getJSONObject(i);
                                // Each user object must carry all eight keys, passed in
                                // NetworkUserItem constructor order. One incomplete entry in any
                                // of the three arrays discards the whole summary.
                                NetworkUserItem networkUserItem = new NetworkUserItem(
                                        n.getString("name"),
                                        n.getString("mobile"),
                                        n.getString("business_name"),
                                        n.getString("user_type"),
                                        n.getString("status"),
                                        n.getString("registration_date"),
                                        n.getString("mail"),
                                        n.getString("comp_code"));
                                activeUsersList.add(networkUserItem);
                            }

                            for(int i=0; i<inactive_data.length(); i++)
                            {
                                JSONObject n = inactive_data.getJSONObject(i);
                                NetworkUserItem networkUserItem = new NetworkUserItem(
                                        n.getString("name"),
                                        n.getString("mobile"),
                                        n.getString("business_name"),
                                        n.getString("user_type"),
                                        n.getString("status"),
                                        n.getString("registration_date"),
                                        n.getString("mail"),
                                        n.getString("comp_code"));
                                inactiveUsersList.add(networkUserItem);
                            }

                            for(int i=0; i<kyc_pending_list.length(); i++)
                            {
                                JSONObject n = kyc_pending_list.getJSONObject(i);
                                NetworkUserItem networkUserItem = new NetworkUserItem(
                                        n.getString("name"),
                                        n.getString("mobile"),
                                        n.getString("business_name"),
                                        n.getString("user_type"),
                                        n.getString("status"),
                                        n.getString("registration_date"),
                                        n.getString("mail"),
                                        n.getString("comp_code"));
                                pendingUsersList.add(networkUserItem);
                            }

                            // Only one summary is ever added, so the returned list holds at most
                            // one element.
                            partnerLists.add(new MonthSummary(
                                    action_data.getString("txn_month"),
                                    action_data.getString("active_count"),
                                    action_data.getString("inactive_count"),
                                    action_data.getString("txn_volume"),
                                    action_data.getString("kyc_pending"),
                                    action_data.getString("new_partner"),
                                    activeUsersList,
                                    inactiveUsersList,
                                    pendingUsersList));
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return partnerLists;
    }

    /**
     * Expects action_data to be an array with one object per month. There is no null guard on
     * jsonString.
     */
    public static ArrayList<MonthDetail> parseMonthDetails(String jsonString)
    {
        ArrayList<MonthDetail> monthDetails = null;
        try
        {
            JSONObject jo = new JSONObject(jsonString);
            if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
            {
                if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                {
                    JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                    if(service_response_data_jo != null)
                    {
                        if(service_response_data_jo.has("action_data"))
                        {
                            // The same partial-list rule applies: entries before the first
                            // incomplete one are kept, and that one and later ones are dropped.
                            monthDetails = new ArrayList<MonthDetail>();
                            JSONArray action_data = service_response_data_jo.getJSONArray("action_data");
                            for(int i=0; i<action_data.length(); i++)
                            {
                                JSONObject n = action_data.getJSONObject(i);
                                // Here the three list fields are taken with getString, while
                                // parsePartnerLists reads keys of the same names as arrays.
                                MonthDetail monthDetail = new MonthDetail(
                                        n.getString("txn_month"),
                                        n.getString("active_count"),
                                        n.getString("inactive_count"),
                                        n.getString("txn_volume"),
                                        n.getString("kyc_pending"),
                                        n.getString("active_data"),
                                        n.getString("inactive_data"),
                                        n.getString("kyc_pending_list"),
                                        n.getString("new_partner")
                                );
                                monthDetails.add(monthDetail);
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return monthDetails;
    }

    /**
     * action_data must be a single object. The result is null, empty, or holds exactly one
     * ReferralProgress.
     */
    public static ArrayList<ReferralProgress> parseReferralProgress(String jsonString)
    {
        ArrayList<ReferralProgress> referralProgress = null;
        try
        {
            JSONObject jo = new JSONObject(jsonString);
            if(jo.has("service_response_code") && !jo.isNull("service_response_code") && jo.getInt("service_response_code") == 200)
            {
                if(jo.has("service_response_data") && !jo.isNull("service_response_data"))
                {
                    JSONObject service_response_data_jo = jo.getJSONObject("service_response_data");
                    if(service_response_data_jo != null)
                    {
                        if(service_response_data_jo.has("action_data"))
                        {
                            // As in parseTxnToken, a missing key among the 22 below returns an
                            // empty list. The list never holds a half-filled item.
                            referralProgress = new ArrayList<ReferralProgress>();
                            JSONObject action_data = service_response_data_jo.getJSONObject("action_data");
                            // Arguments are positional, so this order must match the
                            // ReferralProgress constructor's parameter order.
                            referralProgress.add(new ReferralProgress(
                                    action_data.getString("progress_id"),
                                    action_data.getString("referrer_user_id"),
                                    action_data.getString("referee_user_id"),
                                    action_data.getString("is_referrer_amount"),
                                    action_data.getString("referrer_value"),
                                    action_data.getString("is_referee_amount"),
                                    action_data.getString("referee_value"),
                                    action_data.getString("mobile"),
                                    action_data.getString("is_referee_qualified"),
                                    action_data.getString("is_amount_coin_given"),
                                    action_data.getString("referee_txn_count"),
                                    action_data.getString("referee_txn_days"),
                                    action_data.getString("referee_txn_amount"),
                                    action_data.getString("terms_and_condition"),
                                    action_data.getString("total_referral"),
                                    action_data.getString("total_signed_up"),
                                    action_data.getString("total_qualified"),
                                    action_data.getString("network"),
                                    action_data.getString("txn_count"),
                                    action_data.getString("txn_days"),
                                    action_data.getString("txn_amount"),
                                    action_data.getString("services")
                            ));
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return referralProgress;
    }

    /*
     * All parsers expect a JSON object whose service_response_code is exactly 200 and whose
     * service_response_data holds an action_data entry. None of them throws: each exception is printed
     * and swallowed, so callers get null, an empty string or a list cut short instead.
     */

    public static ArrayList<BusinessInfo> parseBusinessInfo(String response) {
        ArrayList<BusinessInfo> result = null;
        try {
            JSONObject root = new JSONObject(response);

            // A null code is tested before getInt, so that case returns the initial null directly
            // instead of going through the catch.
            if (root.has("service_response_code")
                    && !root.isNull("service_response_code")
                    && root.getInt("service_response_code") == 200
                    && root.has("service_response_data")
                    && !root.isNull("service_response_data")) {
                JSONObject data = root.getJSONObject("service_response_data");
                // This list is created before action_data is checked, so a 200 reply without
                // action_data gives an empty list here, while the other list parsers return null
                // in that case.
                result = new ArrayList<>();
                if (data.has("action_data")) {
                    JSONObject b = data.getJSONObject("action_data");

                    // Every field is read with getString, so one absent key throws after the list
                    // was created and the method returns an empty list rather than null.
                    BusinessInfo bInfo = new BusinessInfo(b.getString("business_name"),
                            b.getString("bussiness_address"), b.getString("gst_number"),
                            b.getString("pancard_number"), b.getString("comp_code"),
                            b.getString("pin_code_id"), b.getString("pin_code"), b.getString("city"),
                            b.getString("state"), b.getString("credit_balance"), b.getString("bank"));
                    result.add(bInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static ArrayList<Relation> parseRelations(String response) {
        ArrayList<Relation> result = null;
        if (response != null) {
            try {
                JSONObject root = new JSONObject(response);

                if (root.has("service_response_code")
                        && !root.isNull("service_response_code")
                        && root.getInt("service_response_code") == 200
                        && root.has("service_response_data")
                        && !root.isNull("service_response_data")) {
                    JSONObject data = root.getJSONObject("service_response_data");
                    if (data.has("action_data")) {
                        result = new ArrayList<>();
                        JSONArray a = data.getJSONArray("action_data");

                        // A missing or null key in any element throws inside this loop. The catch
                        // then returns the list holding only the elements read before it, not
                        // null, so a short list can mean a failed parse.
                        for (int i = 0; i < a.length(); i++) {
                            JSONObject r = a.getJSONObject(i);
                            Relation relObj = new Relation(r.getString("relation_id"),
                                    r.getString("relation"));
                            result.add(relObj);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    static public String parseMessage3(String response) {
        String strResponse = "";
        if (response != null) {
            try {
                JSONObject root = new JSONObject(response);
                if (root.has("service_response_code")
                        && !root.isNull("service_response_code")) {
                    int service_response_code = root.getInt("service_response_code");
                    if (service_response_code == 200) {
                        // service_response_data is not tested here as it is in the list parsers;
                        // if it is absent or not an object, getJSONObject throws and the method
                        // returns "".
                        JSONObject data = root.getJSONObject("service_response_data");
                        if (data.has("action_data") && !data.isNull("action_data")) {
                            JSONObject m = data.getJSONObject("action_data");
                            // isNull is true both for a missing key and for JSON null, so in
                            // either case the message stays empty.
                            if (!m.isNull("message")) {
                                strResponse = m.getString("message");
                            }
                            System.out.println("strResponse:" + strResponse);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strResponse;
    }
    public static ArrayList<FinalFieldResponse> parseFinalFieldResponses(
            String response) {

        ArrayList<FinalFieldResponse> responses = null;
        if (response != null) {
            try {
                JSONObject root = new JSONObject(response);

                if (root.has("service_response_code")
                        && !root.isNull("service_response_code")
                        && root.getInt("service_response_code") == 200
                        && root.has("service_response_data")
                        && !root.isNull("service_response_data")) {
                    JSONObject data = root.getJSONObject("service_response_data");
                    if (data.has("action_data")) {
                        responses = new ArrayList<>();
                        ArrayList<ParamField> paramFields = new ArrayList<>();
                        JSONObject actionData = data.getJSONObject("action_data");
                        JSONArray finalFeild = actionData.getJSONArray("FinalField");

                        // If one FinalField entry lacks ParamName or ParamValue, the throw happens
                        // before the response object is built and added, so the caller gets an
                        // empty list, not null.
                        for (int i = 0; i < finalFeild.length(); i++) {
                            JSONObject field = finalFeild.getJSONObject(i);
                            ParamField f = new ParamField(field.getString("ParamName"),
                                    field.getString("ParamValue"));
                            paramFields.add(f);
                        }

                        // WLGridFieldDetail is stored as a one-element array; the string is passed
                        // whole, not split.
                        FinalFieldResponse fr = new FinalFieldResponse(paramFields, actionData.getString("ResponseCode"),
                                actionData.getString("MessageString"), actionData.getString("ClientID"),
                                actionData.getString("RequestID"), actionData.getString("ResponseDateTime"),
                                actionData.getString("ClientUniqueID"), actionData.getString("ReferenceID"),
                                new String[]{actionData.getString("WLGridFieldDetail")});

                        responses.add(fr);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return responses;
    }

    public static ArrayList<ReminderItem> parseTransactions2(String json) {
        ArrayList<ReminderItem> transactionItems = null;
        try {
            // There is no null check on json here; a null argument fails in the JSONObject
            // constructor and the catch returns null.
            JSONObject root = new JSONObject(json);

            if (root.has("service_response_code")
                    && !root.isNull("service_response_code")
                    && root.getInt("service_response_code") == 200
                    && root.has("service_response_data")
                    && !root.isNull("service_response_data")) {
                JSONObject data = root.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    transactionItems = new ArrayList<>();
                    JSONArray a = data.getJSONArray("action_data");

                    for (int i = 0; i < a.length(); i++) {
                        JSONObject t = a.getJSONObject(i);

                        // All twelve keys are required for each element; a missing one ends the
                        // loop and returns the items read before it.
                        ReminderItem txn = new ReminderItem(t.getString("name"),
                                t.getString("mobile"), t.getString("mail"), t.getString("khata_account_id"),
                                t.getString("transaction_type"), t.getString("amount"),
                                t.getString("service"), t.getString("mode"), t.getString("txn_id"),
                                t.getString("txn_date"), t.getString("due_date"),
                                t.getString("remarks"));
                        transactionItems.add(txn);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return transactionItems;
    }

    /**
     * Returns action_data as text, or null when the input is null, the code is not 200,
     * action_data is absent or parsing throws.
     */
    public static String getActionData2(String response) {

        if (response != null) {
            try {
                JSONObject root = new JSONObject(response);

                if (root.has("service_response_code")
                        && !root.isNull("service_response_code")
                        && root.getInt("service_response_code") == 200
                        && root.has("service_response_data")
                        && !root.isNull("service_response_data")) {
                    JSONObject data = root.getJSONObject("service_response_data");
                    if (data.has("action_data")) {
                        return data.getString("action_data");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Each notification needs all eighteen keys read below. One missing key ends the loop, and the
     * caller gets only the notifications before it. A null response is caught and returns null.
     */
    public static ArrayList<Notification2> parseNotifications(String response) {

        ArrayList<Notification2> notificationItems = null;
        try {
            JSONObject root = new JSONObject(response);

            if (root.has("service_response_code")
                    && !root.isNull("service_response_code")
                    && root.getInt("service_response_code") == 200
                    && root.has("service_response_data")
                    && !root.isNull("service_response_data")) {
                JSONObject data = root.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    notificationItems = new ArrayList<>();
                    JSONArray a = data.getJSONArray("action_data");

                    for (int i = 0; i < a.length(); i++) {
                        JSONObject n = a.getJSONObject(i);

                        Notification2 notification = new Notification2(n.getString("message"),
                                n.getString("notification_message_id"),
                                n.getString("notification_image"),
                                n.getString("notification_read_status"), n.getString("title"),
                                n.getString("expire_on"), n.getString("encrypted_id"),
                                n.getString("is_promotional"), n.getString("service_name"),
                                n.getString("inserted_on"), n.getString("short_description"),
                                n.getString("button_text"), n.getString("button_flag"),
                                n.getString("button_url"), n.getString("button_service_id"),
                                n.getString("is_in_app_notification"), n.getString("start_time"),
                                n.getString("end_time"));

                        notificationItems.add(notification);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notificationItems;
    }
    public static ArrayList<RecordItem> parseRecordItems(String xml)
	{  
		ArrayList<RecordItem> rlist = null;

		try {
			
			JSONObject jObj = new JSONObject(xml);
			
			 if (jObj.has("service_response_code") 
	                    && !jObj.isNull("service_response_code") 
	                    && jObj.getInt("service_response_code") == 200
	                    && jObj.has("service_response_data")
	                    && !jObj.isNull("service_response_data"))
			 {
				 JSONObject data = jObj.getJSONObject("service_response_data");
				 if( data.has("action_data"))
				 {
					 
					 rlist = new ArrayList<RecordItem>();
                     
						
						JSONArray   a = data.getJSONArray("action_data");
						
						for(int i = 0; i < a.length(); i++)
						{
							// Each key here is optional, and an absent key leaves the RecordItem
							// field at its default. has() is still true for a key holding JSON
							// null, and the getter then throws, which ends the loop and returns
							// the records parsed so far.
							RecordItem ri = new RecordItem();
							JSONObject r = a.getJSONObject(i);
							
							if(r.has("record_id"))
								r.getInt("record_id");
							
							if(r.has("mobile_number"))
								ri.mobileNumber = r.getString("mobile_number");
							
							if(r.has("operator_txn_id"))
								r.getString("operator_txn_id");
							
							if(r.has("net_amount"))
								r.getInt("net_amount");
							
							if(r.has("transaction_id"))
								ri.transactionId = r.getString("transaction_id");
							
							if(r.has("date"))
								ri.date = r.getString("date");
							
							if(r.has("user_name"))
								r.getString("user_name");
							
							if(r.has("status"))
								ri.status = r.getString("status");
							
							if(r.has("remark"))
								r.getString("remark");
							
							// amount and commission are read as doubles, so a value that is not
							// numeric throws and stops the loop in the same way.
							if(r.has("amount"))
								ri.amount = r.getDouble("amount");
							
							if(r.has("source"))
								r.getString("source");
							
							if(r.has("commission"))
								ri.commission = r.getDouble("commission");
							
							if(r.has("rrn_number"))
								r.getString("rrn_number");
							
							rlist.add(ri);
							
							
						}
								 
				}
						   
			 
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return rlist;
		
	}
  
    /**
     * Same lookup as getActionData2 but gives "" instead of null in every failure case, so callers
     * cannot tell an empty action_data from a failure.
     */
    public static String getActionDataOrEmpty(String response) {
        String strResponse = "";
        if (response != null) {
            try {
                JSONObject root = new JSONObject(response);
                if (root.has("service_response_code")
                        && !root.isNull("service_response_code")
                        && root.getInt("service_response_code") == 200
                        && root.has("service_response_data")
                        && !root.isNull("service_response_data")) {
                    JSONObject data = root.getJSONObject("service_response_data");
                    if (data.has("action_data")) {
                        strResponse = data.getString("action_data");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strResponse;
    }

    /**
     * Same shape as parseRelations: null for a missing action_data, an empty list for an empty
     * array, and a short list if an element lacks income_id or income.
     */
    public static ArrayList<Income> parseIncomes(String response) {

        ArrayList<Income> result = null;
        if (response != null) {
            try {
                JSONObject root = new JSONObject(response);

                if (root.has("service_response_code")
                        && !root.isNull("service_response_code")
                        && root.getInt("service_response_code") == 200
                        && root.has("service_response_data")
                        && !root.isNull("service_response_data")) {
                    JSONObject data = root.getJSONObject("service_response_data");
                    if (data.has("action_data")) {
                        result = new ArrayList<>();
                        JSONArray a = data.getJSONArray("action_data");

                        for (int i = 0; i < a.length(); i++) {
                            JSONObject r = a.getJSONObject(i);
                            Income incObj = new Income(r.getString("income_id"),
                                    r.getString("income"));
                            result.add(incObj);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    /**
     * Same envelope handling as parseMessage3, but it returns action_data itself as text rather
     * than a message inside it. A null response is handled only by the catch.
     */
    public static String parseActionDataMessage(String response) {
        String strResponse = "";
        try {
            JSONObject root = new JSONObject(response);
            if (root.has("service_response_code")
                    && !root.isNull("service_response_code")) {
                int service_response_code = root.getInt("service_response_code");
                if (service_response_code == 200) {
                    JSONObject data = root.getJSONObject("service_response_data");
                    if (data.has("action_data") && !data.isNull("action_data")) {
                        strResponse = data.getString("action_data");
                        System.out.println("strResponse:" + strResponse);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strResponse;
    }

    /**
     * action_data must be a JSON object; an array or a plain value throws and leaves "". The
     * result is the object serialized again, so key order and spacing may differ from the incoming
     * text.
     */
    public static String getActionDataJson(String json) {
        String strResult = "";
        if (json != null) {
            try {
                JSONObject root = new JSONObject(json);
                if (root.has("service_response_code")
                        && !root.isNull("service_response_code")
                        && root.getInt("service_response_code") == 200
                        && root.has("service_response_data")
                        && !root.isNull("service_response_data")) {
                    JSONObject data = root.getJSONObject("service_response_data");
                    if (data.has("action_data")) {
                        strResult = data.getJSONObject("action_data").toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strResult;
    }

    /**
     * Returns "" when action_data or redirecturl is absent; action_data must be an object or the
     * catch returns "".
     */
    public static String getRedirectUrl(String json) {
        String strResult = "";
        if (json != null) {
            try {
                JSONObject root = new JSONObject(json);
                if (root.has("service_response_code")
                        && !root.isNull("service_response_code")
                        && root.getInt("service_response_code") == 200
                        && root.has("service_response_data")
                        && !root.isNull("service_response_data")) {
                    JSONObject data = root.getJSONObject("service_response_data");
                    if (data.has("action_data")) {
                        JSONObject actionObj = data.getJSONObject("action_data");
                        if (actionObj.has("redirecturl")) {
                            strResult = actionObj.getString("redirecturl");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strResult;
    }
    public static ArrayList<Reward> parseRewards(String response) {

        ArrayList<Reward> rewardItems = null;
        try {
            JSONObject root = new JSONObject(response);

            if (root.has("service_response_code")
                    && !root.isNull("service_response_code")
                    && root.getInt("service_response_code") == 200
                    && root.has("service_response_data")
                    && !root.isNull("service_response_data")) {
                JSONObject data = root.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    rewardItems = new ArrayList<>();
                    JSONArray a = data.getJSONArray("action_data");

                    for (int i = 0; i < a.length(); i++) {
                        JSONObject r = a.getJSONObject(i);

                        // All twelve keys, including delivary_address and delivary_status as
                        // spelled, must be present in each element, or the loop stops there.
                        Reward reward = new Reward(r.getString("reward_id"),
                                r.getString("product_title"), r.getString("document_url"),
                                r.getString("delivary_address"),
                                r.getString("transaction_status"), r.getString("delivary_status"),
                                r.getString("description"), r.getString("source"),
                                r.getString("is_active"), r.getString("coins"),
                                r.getString("inserted_by"), r.getString("inserted_on"));
                        rewardItems.add(reward);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rewardItems;
    }
    /**
     * Returns "" on every failure path, including a null response, which fails in the JSONObject
     * constructor and is caught.
     */
    public static String getActionDataText(String response) {
        try {
            JSONObject root = new JSONObject(response);

            if (root.has("service_response_code")
                    && !root.isNull("service_response_code")
                    && root.getInt("service_response_code") == 200
                    && root.has("service_response_data")
                    && !root.isNull("service_response_data")) {
                JSONObject data = root.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    return data.getString("action_data").toString();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public static ArrayList<Customer> parseCustomers(String response){
        ArrayList<Customer> itemsList = null;
        try
		{
			
			JSONObject jObj = new JSONObject(response);
			if (jObj.has("service_response_code") 
                    && !jObj.isNull("service_response_code") 
                    && jObj.getInt("service_response_code") == 200
                    && jObj.has("service_response_data")
                    && !jObj.isNull("service_response_data"))
			 {
				 JSONObject data = jObj.getJSONObject("service_response_data");
				 if( data.has("action_data"))
				 {
					 
					 itemsList = new ArrayList<Customer>();
                     
						
					 JSONArray   a = data.getJSONArray("action_data");
						
						for(int i = 0; i < a.length(); i++)
						{
							// As with the records above, absent keys keep the Customer defaults,
							// but a key present with JSON null throws. Every value here, including
							// amount, commission and tds, is read as a string.
							Customer cust = new Customer();
							JSONObject r = a.getJSONObject(i);
							if(r.has("customer_name"))
								cust.customerName = r.getString("customer_name");
							
							if(r.has("customer_mobile"))
								cust.customerMobile = r.getString("customer_mobile");
							
							if(r.has("customer_email"))
								cust.customerEmail = r.getString("customer_email");
							
							if(r.has("policy_name"))
								cust.policyName = r.getString("policy_name");
							
							if(r.has("transaction_id"))
								cust.transactionId = r.getString("transaction_id");
							
							if(r.has("date"))
								cust.date = r.getString("date");
							
							if(r.has("user_name"))
								cust.userName = r.getString("user_name");
							
							if(r.has("status"))
								cust.status = r.getString("status");
							
							if(r.has("remark"))
								cust.remark = r.getString("remark");
							
							if(r.has("amount"))
								cust.amount = r.getString("amount");
							
							if(r.has("source"))
								cust.source = r.getString("source");
							
							if(r.has("commission"))
								cust.commission = r.getString("commission");
							
							if(r.has("tds"))
								cust.tds = r.getString("tds");
							
							if(r.has("rrn_number"))
								cust.rrnNumber = r.getString("rrn_number");
							itemsList.add(cust);
							
						}
               }
            }
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return itemsList;
    }
    /**
     * Unlike parseMessage3, message is read without an isNull check, so an absent or null message
     * reaches the catch and the method returns "".
     */
    static public String parseCoinMessage(String response) {
        String strResponse = "";
        try {
            JSONObject root = new JSONObject(response);
            if (root.has("service_response_code")
                    && !root.isNull("service_response_code")) {
                int service_response_code = root.getInt("service_response_code");
                if (service_response_code == 200) {
                    JSONObject data = root.getJSONObject("service_response_data");
                    if (data.has("action_data") && !data.isNull("action_data")) {
                        JSONObject m = data.getJSONObject("action_data");
                        m.getDouble("currenct_coin");
                        strResponse = m.getString("message");
                        System.out.println("strResponse:" + strResponse);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strResponse;
    }
    public static ArrayList<AepsCharge> parseAepsCharges(String messageString) {
        ArrayList<AepsCharge> result = null;
        if (messageString != null) {
            try {
                JSONObject root = new JSONObject(messageString);

                if (root.has("service_response_code")
                        && !root.isNull("service_response_code")
                        && root.getInt("service_response_code") == 200
                        && root.has("service_response_data")
                        && !root.isNull("service_response_data")) {
                    JSONObject data = root.getJSONObject("service_response_data");
                    if (data.has("action_data")) {
                        JSONObject actionData = data.getJSONObject("action_data");
                        // The list is created only when aeps is present and not null, so an absent
                        // aeps gives null, while an empty aeps array gives an empty list.
                        if (actionData.has("aeps") && !actionData.isNull("aeps")) {
                            result = new ArrayList<>();
                            JSONArray a = actionData.getJSONArray("aeps");

                            for (int i = 0; i < a.length(); i++) {
                                AepsCharge chrObj = new AepsCharge();
                                JSONObject c = a.getJSONObject(i);

                                if (c.has("charge_type"))
                                    chrObj.chargeType = c.getString("charge_type");

                                if (c.has("amount_range"))
                                    chrObj.amountRange = c.getString("amount_range");

                                // discount is read as a double; a non-numeric value ends the loop
                                // and returns the charges read before it.
                                if (c.has("discount"))
                                    chrObj.discount = c.getDouble("discount");

                                result.add(chrObj);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /*
     * Static helpers that unwrap one response envelope: a top-level "service_response_code", which
     * must equal 200, and a "service_response_data" object carrying the payload under "action_data".
     * No method here throws: parse errors are printed and swallowed, and the caller sees a null, empty
     * or partial result instead.
     */

	/**
	 * Returns null when the code is missing, null or not 200, or when service_response_data or
	 * action_data is absent. Returns an empty list when action_data is an empty array, so callers
	 * can tell "no payload" from "no rows". Every per-row key is optional.
	 */
	public static ArrayList<InsuranceRecord> parseInsuranceRecords(String strResponse) {
		ArrayList<InsuranceRecord> list = null;
		try {
			JSONObject jsonobject = new JSONObject(strResponse);
			// The conditions are evaluated left to right, so getInt only runs on a code that is
			// present and not JSON null.
			if (!jsonobject.has("service_response_code") || jsonobject.isNull("service_response_code") || 
					jsonobject.getInt("service_response_code") != 200 ||
					!jsonobject.has("service_response_data") || jsonobject.isNull("service_response_data"))
				return list;
			JSONObject serviceResponse_data = jsonobject.getJSONObject("service_response_data");
			if (!serviceResponse_data.has("action_data")) {
				return list;
			}
			// The list is created before action_data is read. If action_data is JSON null or not
			// an array, getJSONArray throws and the caller gets this empty list rather than null.
			list = new ArrayList<InsuranceRecord>();
			JSONArray jsonarray = serviceResponse_data.getJSONArray("action_data");
			// An exception on row k ends the loop, and the list is returned holding only rows 0 to
			// k-1.
			for (int nI = 0; nI < jsonarray.length(); ++nI) {
				InsuranceRecord one_insurance = new InsuranceRecord();
				JSONObject c = jsonarray.getJSONObject(nI);
				// A missing key leaves the field at whatever InsuranceRecord sets by default. Only
				// amount is read as a number; the tds, commission and discount figures stay
				// strings.
				if (c.has("insurance_id")) one_insurance.insuranceId = c.getString("insurance_id");
				if (c.has("customer_name")) one_insurance.customerName = c.getString("customer_name");
				if (c.has("customer_number")) one_insurance.customerNumber = c.getString("customer_number");
				if (c.has("insurance_date")) one_insurance.insuranceDate = c.getString("insurance_date");
				if (c.has("status_name")) one_insurance.statusName = c.getString("status_name");
				if (c.has("amount")) one_insurance.amount = c.getDouble("amount");
				if (c.has("insurance_type")) one_insurance.insuranceType = c.getString("insurance_type");
				if (c.has("transaction_id")) one_insurance.transactionId = c.getString("transaction_id");
				if (c.has("customer_dob")) one_insurance.customerDob = c.getString("customer_dob");
				if (c.has("customer_email")) one_insurance.customerEmail = c.getString("customer_email");
				if (c.has("partner_name")) one_insurance.partnerName = c.getString("partner_name");
				if (c.has("status_id")) one_insurance.statusId = c.getString("status_id");
				if (c.has("super_distributor_tds")) one_insurance.superDistributorTds = c.getString("super_distributor_tds");
				if (c.has("master_distributor_tds")) one_insurance.masterDistributorTds = c.getString("master_distributor_tds");
				if (c.has("distributor_tds")) one_insurance.distributorTds = c.getString("distributor_tds");
				if (c.has("agent_tds")) one_insurance.agentTds = c.getString("agent_tds");
				if (c.has("user_id")) one_insurance.userId = c.getString("user_id");
				if (c.has("super_distributor_id")) one_insurance.superDistributorId = c.getString("super_distributor_id");
				if (c.has("master_distributor_id")) one_insurance.masterDistributorId = c.getString("master_distributor_id");
				if (c.has("distributor_id")) one_insurance.distributorId = c.getString("distributor_id");
				if (c.has("agent_id")) one_insurance.agentId = c.getString("agent_id");
				if (c.has("super_distributor_commission")) one_insurance.superDistributorCommission = c.getString("super_distributor_commission");
				if (c.has("master_distributor_commission")) one_insurance.masterDistributorCommission = c.getString("master_distributor_commission");
				if (c.has("distributor_commission")) one_insurance.distributorCommission = c.getString("distributor_commission");
				if (c.has("agent_commission")) one_insurance.agentCommission = c.getString("agent_commission");
				if (c.has("discount")) one_insurance.discount = c.getString("discount");
				list.add(one_insurance);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Same envelope and null/empty rules as parseInsuranceRecords, but a row is kept only when its
	 * api_provider_name matches sCardLabel ignoring case. With the label "X" and rows from
	 * providers "x" and "Y", only the "x" row is returned.
	 */
	public static ArrayList<CardTransaction> parseCardTransactions(String strResponse, String sCardLabel) {
		ArrayList<CardTransaction> list = null;

		try {
			JSONObject jsonobject = new JSONObject(strResponse);
			if (!jsonobject.has("service_response_code") || jsonobject.isNull("service_response_code") || 
					jsonobject.getInt("service_response_code") != 200 ||
					!jsonobject.has("service_response_data") || jsonobject.isNull("service_response_data"))
				return list;
			JSONObject serviceResponse_data = jsonobject.getJSONObject("service_response_data");
			if (!serviceResponse_data.has("action_data")) {
				return list;
			}
			list = new ArrayList<CardTransaction>();
			JSONArray jsonarray = serviceResponse_data.getJSONArray("action_data");
			for (int nI = 0; nI < jsonarray.length(); ++nI) {
				CardTransaction card = new CardTransaction();
				JSONObject c = jsonarray.getJSONObject(nI);
				if (c.has("card_number")) card.cardNumber = c.getString("card_number");
				if (c.has("tds")) card.tds = c.getDouble("tds");
				if (c.has("transaction_id")) card.transactionId = c.getString("transaction_id");
				if (c.has("date")) card.date = c.getString("date");
				if (c.has("user_name")) card.userName = c.getString("user_name");
				if (c.has("status")) card.status = c.getString("status");
				if (c.has("remark")) c.getString("remark");
				if (c.has("amount")) card.amount = c.getDouble("amount");
				if (c.has("source")) c.getString("source");
				if (c.has("commission")) card.commission = c.getDouble("commission");
				if (c.has("rrn_number")) card.rrnNumber = c.getString("rrn_number");
				if (c.has("customer_mobile")) card.customerMobile = c.getString("customer_mobile");
				if (c.has("api_provider_name")) card.apiProviderName = c.getString("api_provider_name");
				if (c.has("batch_number")) card.batchNumber = c.getString("batch_number");
				if (c.has("invoice_number")) card.invoiceNumber = c.getString("invoice_number");
				if (c.has("card_type")) card.cardType = c.getString("card_type");
				if (c.has("status_code")) card.statusCode = c.getString("status_code");
				if (c.has("approval_code")) card.approvalCode = c.getString("approval_code");
				if (c.has("application_identifier")) card.applicationIdentifier = c.getString("application_identifier");
				if (c.has("application_name")) card.applicationName = c.getString("application_name");
				if (c.has("message")) card.message = c.getString("message");
				if (c.has("b2b_user_business_name")) card.b2bUserBusinessName = c.getString("b2b_user_business_name");
				if (c.has("comp_code")) card.compCode = c.getString("comp_code");
				if (c.has("terminal_id")) card.terminalId = c.getString("terminal_id");
				if (c.has("merchant_id")) card.merchantId = c.getString("merchant_id");
				if (c.has("transaction_type")) card.transactionType = c.getString("transaction_type");
				// keep only transactions of the requested API provider
				if (sCardLabel.compareToIgnoreCase(card.apiProviderName) == 0) list.add(card);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Returns action_data as a string, or "" on any failure. A missing service_response_data makes
	 * getJSONObject throw, and that path also ends with "".
	 */
	public static String extractActionData(String strResponse) {
		String strData = "";

		try {
			JSONObject jsonobject = new JSONObject(strResponse);
			if (!jsonobject.has("service_response_code") || jsonobject.isNull("service_response_code") || 
					jsonobject.getInt("service_response_code") != 200)
				return strData;
			JSONObject serviceResponse_data = jsonobject.getJSONObject("service_response_data");
			if (!serviceResponse_data.has("action_data") || serviceResponse_data.isNull("action_data")) {
				return strData;
			}
			strData = serviceResponse_data.getString("action_data");
			// Every successful call writes the full payload to standard output.
			System.out.println("strResponse:" + strData);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return strData;
	}
	/**
	 * action_data here is a single object, not an array, so the list holds at most one offer.
	 * Every key is required.
	 */
	public static ArrayList<CashbackOffer> parseCashbackOffers(String strResponse) {
		ArrayList<CashbackOffer> list = null;
		try {
			JSONObject jsonobject = new JSONObject(strResponse);
			if (!jsonobject.has("service_response_code") || jsonobject.isNull("service_response_code") || 
					jsonobject.getInt("service_response_code") != 200 ||
					!jsonobject.has("service_response_data") || jsonobject.isNull("service_response_data"))
				return list;
			JSONObject serviceResponse_data = jsonobject.getJSONObject("service_response_data");
			if (!serviceResponse_data.has("action_data")) {
				return list;
			}
			// Allocated before the object is read. A missing key or a non-object action_data
			// therefore yields an empty list, while a failed envelope check yields null.
			list = new ArrayList<CashbackOffer>();
			JSONObject c = serviceResponse_data.getJSONObject("action_data");
			CashbackOffer one_cashback = new CashbackOffer(c.getString("user_id"),
					c.getString("give_offer"),
					c.getString("is_amount_cashback"),
					c.getString("cashback_value"),
					c.getString("transaction_count"),
					c.getString("transaction_amount"),
					c.getString("tran_done_count"),
					c.getString("tran_done_amount"),
					c.getString("terms_condition"),
					c.getString("valid_till_days"));
			list.add(one_cashback);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Behaves exactly like extractActionData, including the print to standard output.
	 */
	public static String extractActionDataLogged(String strResponse) {
		String strData = "";
		try {
			JSONObject jsonobject = new JSONObject(strResponse);
			if (!jsonobject.has("service_response_code") || jsonobject.isNull("service_response_code") || 
					jsonobject.getInt("service_response_code") != 200)
				return strData;
			JSONObject serviceResponse_data = jsonobject.getJSONObject("service_response_data");
			if (!serviceResponse_data.has("action_data") || serviceResponse_data.isNull("action_data")) {
				return strData;
			}
			strData = serviceResponse_data.getString("action_data");
			System.out.println("strResponse:" + strData);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return strData;
	}
	/**
	 * action_data is a single object, so the list holds at most one user. All sixteen keys are
	 * required; if any is missing, the caller gets an empty list rather than null.
	 */
	public static ArrayList<AyushmanBharatUser> parseAyushmanBharatUser(String strResponse) {
		ArrayList<AyushmanBharatUser> list = null;
		try {
			JSONObject jsonobject = new JSONObject(strResponse);
			if (!jsonobject.has("service_response_code") || jsonobject.isNull("service_response_code") || 
					jsonobject.getInt("service_response_code") != 200 ||
					!jsonobject.has("service_response_data") || jsonobject.isNull("service_response_data"))
				return list;
			JSONObject serviceResponse_data = jsonobject.getJSONObject("service_response_data");
			if (!serviceResponse_data.has("action_data")) {
				return list;
			}
			list = new ArrayList<AyushmanBharatUser>();
			JSONObject c = serviceResponse_data.getJSONObject("action_data");
			AyushmanBharatUser abu = new AyushmanBharatUser(c.getString("ayushman_bharat_id"),
					c.getString("user_id"),
					c.getString("status_id"),
					c.getString("inserted_on"),
					c.getString("inserted_by"),
					c.getString("updated_on"),
					c.getString("remarks"),
					c.getString("updated_by"),
					c.getString("comp_code"),
					c.getString("status_name"),
					c.getString("state_name"),
					c.getString("city_name"),
					c.getString("mobile"),
					c.getString("email"),
					c.getString("name"),
					c.getString("document_id"));
			list.add(abu);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Every key is required in each row. A row missing any of them ends parsing, and the rows read
	 * before it are returned.
	 */
	public static ArrayList<KhataTransaction> parseKhataTransactions(String strResponse) {
		ArrayList<KhataTransaction> listKhataTransaction = null;
		try {
			JSONObject jsonobject = new JSONObject(strResponse);
			if (!jsonobject.has("service_response_code") || jsonobject.isNull("service_response_code") || 
					jsonobject.getInt("service_response_code") != 200 ||
					!jsonobject.has("service_response_data") || jsonobject.isNull("service_response_data"))
				return listKhataTransaction;
			JSONObject serviceResponse_data = jsonobject.getJSONObject("service_response_data");
			if (!serviceResponse_data.has("action_data")) {
				return listKhataTransaction;
			}
			listKhataTransaction = new ArrayList<KhataTransaction>();
			JSONArray jsonarray = serviceResponse_data.getJSONArray("action_data");
			for (int nI = 0; nI < jsonarray.length(); ++nI) {
				JSONObject c = jsonarray.getJSONObject(nI);
				// The arguments are passed positionally, so their order must match the
				// KhataTransaction constructor's parameter order.
				KhataTransaction bToB = new KhataTransaction(c.getString("khata_account_id"),
						c.getString("transaction_type"),
						c.getString("amount"),
						c.getString("service"),
						c.getString("mode"),
						c.getString("txn_id"),
						c.getString("txn_date"),
						c.getString("due_date"),
						c.getString("remarks"));
				listKhataTransaction.add(bToB);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return listKhataTransaction;
	}
	/**
	 * All sixteen keys are required per row, and all are read as strings, including amount, tds
	 * and commission. A missing key in row k returns rows 0 to k-1.
	 */
	public static ArrayList<BankTransfer> parseBankTransfers(String strResponse) {
		ArrayList<BankTransfer> list = null;
		try {
			JSONObject jsonobject = new JSONObject(strResponse);
			if (!jsonobject.has("service_response_code") || jsonobject.isNull("service_response_code") || 
					jsonobject.getInt("service_response_code") != 200 ||
					!jsonobject.has("service_response_data") || jsonobject.isNull("service_response_data"))
				return list;
			JSONObject serviceResponse_data = jsonobject.getJSONObject("service_response_data");
			if (!serviceResponse_data.has("action_data")) {
				return list;
			}
			list = new ArrayList<BankTransfer>();
			JSONArray jsonarray = serviceResponse_data.getJSONArray("action_data");
			for (int nI = 0; nI < jsonarray.length(); ++nI) {
				JSONObject c = jsonarray.getJSONObject(nI);
				// The order of these arguments must match the BankTransfer constructor's parameter
				// order.
				BankTransfer bsto = new BankTransfer(
						c.getString("tds"),
						c.getString("email"),
						c.getString("mobile"),
						c.getString("account_number"),
						c.getString("ifsc_code"),
						c.getString("branch_name"),
						c.getString("transaction_id"),
						c.getString("date"),
						c.getString("user_name"),
						c.getString("status"),
						c.getString("remark"),
						c.getString("amount"),
						c.getString("source"),
						c.getString("commission"),
						c.getString("rrn_number"),
						c.getString("service_type"));
				list.add(bsto);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Unlike the other extractors, this returns null rather than "" for a failed envelope, an
	 * absent action_data or a parse error. Callers must null-check the result.
	 */
	public static String extractActionDataIfPresent(String strResponse) {
		String strData = null;
		// A null input returns at once, without attempting a parse or printing a stack trace.
		if (strResponse == null) {return strData;}
		try 
		{
			JSONObject jsonobject = new JSONObject(strResponse);
			if (!jsonobject.has("service_response_code") || jsonobject.isNull("service_response_code") || jsonobject.getInt("service_response_code") != 200 ||
					!jsonobject.has("service_response_data") || jsonobject.isNull("service_response_data")) return strData;
			JSONObject serviceResponse_data = jsonobject.getJSONObject("service_response_data");
			if (serviceResponse_data.has("action_data")) strData = serviceResponse_data.getString("action_data");
		} catch (Exception jsonExcep) {
			jsonExcep.printStackTrace();
		}
		return strData;
	}
	/**
	 * Each row needs all five keys. A missing key in row k returns only rows 0 to k-1.
	 */
	public static ArrayList<RankRecord> parseRankRecords(String strResponse) {
		ArrayList<RankRecord> rankRecords = null;
		try {
			JSONObject jsonObject = new JSONObject(strResponse);
			if (!jsonObject.has("service_response_code") || jsonObject.isNull("service_response_code") || 
					jsonObject.getInt("service_response_code") != 200 ||
					!jsonObject.has("service_response_data") || jsonObject.isNull("service_response_data"))
				return rankRecords;
			JSONObject serviceResponse_data = jsonObject.getJSONObject("service_response_data");
			if (!serviceResponse_data.has("action_data")) {
				return rankRecords;
			}
			rankRecords = new ArrayList<RankRecord>();
			JSONArray rankJsonArray = serviceResponse_data.getJSONArray("action_data");
			for (int nI = 0; nI < rankJsonArray.length(); ++nI)
			{
				JSONObject c = rankJsonArray.getJSONObject(nI);
				RankRecord rr = new RankRecord(c.getString("org_id"), c.getString("user_id"), c.getString("user_full_name"), c.getString("current_rank"), c.getString("rank_difference"));
				rankRecords.add(rr);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return rankRecords;
	}

	/**
	 * Thirty-one keys are required per row, all read as strings. A row missing any of them stops
	 * parsing, and the earlier rows are kept.
	 */
	public static ArrayList<TransactionReport2> parseTransactionReports2(String strResponse) { 
    	ArrayList<TransactionReport2> list = null;

    	try {
    		JSONObject jsonobject = new JSONObject(strResponse);
    		if (!jsonobject.has("service_response_code") || jsonobject.isNull("service_response_code") || 
					jsonobject.getInt("service_response_code") != 200 ||
					!jsonobject.has("service_response_data") || jsonobject.isNull("service_response_data"))
    			return list;
    		JSONObject serviceResponse_data = jsonobject.getJSONObject("service_response_data");
    		if (!serviceResponse_data.has("action_data")) {
    			return list;
    		}
    		list = new ArrayList<TransactionReport2>();
    		JSONArray jsonarray = serviceResponse_data.getJSONArray("action_data");
    		for (int nI = 0; nI < jsonarray.length(); ++nI) {
    			JSONObject c = jsonarray.getJSONObject(nI);
    			// The arguments are positional, so adding or removing a key means changing the
    			// TransactionReport2 constructor in the same order.
    			TransactionReport2 tr2 = new TransactionReport2(c.getString("amount"),
    				c.getString("transaction_id"),
    				c.getString("mobile"),
    				c.getString("pan"),
    				c.getString("account_number"),
    				c.getString("customer_id"),
    				c.getString("ifsc_code"),
    				c.getString("branch_name"),
    				c.getString("inserted_on"),
    				c.getString("status_name"),
    				c.getString("customer_name"),
    				c.getString("branch_code"),
    				c.getString("description"),
    				c.getString("status_id"),
    				c.getString("super_distributor_tds"),
    				c.getString("master_distributor_tds"),
    				c.getString("distributor_tds"),
    				c.getString("agent_tds"),
    				c.getString("user_id"),
    				c.getString("super_distributor_id"),
    				c.getString("master_distributor_id"),
    				c.getString("distributor_id"),
    				c.getString("agent_id"),
    				c.getString("super_distributor_commission"),
    				c.getString("master_distributor_commission"),
    				c.getString("distributor_commission"),
    				c.getString("agent_commission"),
    				c.getString("discount"),
    				c.getString("service_type"),
					c.getString("api_provider_id"),
					c.getString("api_provider_name")
    			);
    			list.add(tr2);
    		}
    	} catch (Exception e) { e.printStackTrace(); }
    	return list; 
    }

	/**
	 * Never returns null: every failure path, including an exception, returns "". Unlike
	 * extractActionData, it also checks service_response_data before reading it and prints nothing
	 * on success.
	 */
	public static String extractActionDataOrEmpty(String strResponse) {
		try {
			JSONObject jsonobject = new JSONObject(strResponse);
			if (!jsonobject.has("service_response_code") || jsonobject.isNull("service_response_code") || 
					jsonobject.getInt("service_response_code") != 200 ||
					!jsonobject.has("service_response_data") || jsonobject.isNull("service_response_data"))
				return "";
			JSONObject serviceResponse_data = jsonobject.getJSONObject("service_response_data");
			if (!serviceResponse_data.has("action_data")) {
				return "";
			}
			String strResponse_data = serviceResponse_data.getString("action_data");
			return strResponse_data;
		} catch (Exception e) { e.printStackTrace(); }
		return "";
	}

	/**
	 * Same envelope and null/empty rules as parseInsuranceRecords. Only serviceName,
	 * transactionType, dr, cr, balance, transactionId, date and remark are stored, and all of them
	 * are kept as strings.
	 */
	public static ArrayList<LedgerEntry> parseLedgerEntries(String strResponse) {
		ArrayList<LedgerEntry> list = null;

		try {
			JSONObject jsonobject = new JSONObject(strResponse);
			if (!jsonobject.has("service_response_code") || jsonobject.isNull("service_response_code") || 
					jsonobject.getInt("service_response_code") != 200 ||
					!jsonobject.has("service_response_data") || jsonobject.isNull("service_response_data"))
				return list;
			JSONObject serviceResponse_data = jsonobject.getJSONObject("service_response_data");
			if (!serviceResponse_data.has("action_data")) {
				return list;
			}
			list = new ArrayList<LedgerEntry>();
			JSONArray jsonarray = serviceResponse_data.getJSONArray("action_data");
			for (int nI = 0; nI < jsonarray.length(); ++nI) {
				LedgerEntry oneLedgerEntry = new LedgerEntry();
				JSONObject c = jsonarray.getJSONObject(nI);
				if (c.has("service_name")) oneLedgerEntry.serviceName = c.getString("service_name");
				if (c.has("transaction_type")) oneLedgerEntry.transactionType = c.getString("transaction_type");
				if (c.has("dr")) oneLedgerEntry.dr = c.getString("dr");
				if (c.has("cr")) oneLedgerEntry.cr = c.getString("cr");
				if (c.has("balance")) oneLedgerEntry.balance = c.getString("balance");
				if (c.has("transaction_id")) oneLedgerEntry.transactionId = c.getString("transaction_id");
				if (c.has("date")) oneLedgerEntry.date = c.getString("date");
				if (c.has("user_name")) c.getString("user_name");
				if (c.has("status")) c.getString("status");
				if (c.has("remark")) oneLedgerEntry.remark = c.getString("remark");
				if (c.has("amount")) c.getString("amount");
				if (c.has("source")) c.getString("source");
				if (c.has("commission")) c.getString("commission");
				if (c.has("rrn_number")) c.getString("rrn_number");
				list.add(oneLedgerEntry);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return list;
	}

    // Turns JSON service replies into lists and objects for billers, bank accounts,
    // charges, banners, circles, operators, recharge history and related data.

	/**
	 * Returns a list holding at most one BillerServiceData, which pairs all categories with all
	 * billers. Returns null when the response is null, the code is missing or not 200, or
	 * service_response_data or action_data is absent.
	 */
	public static ArrayList<BillerServiceData> getBillerAndCategories(String response)
    {
            ArrayList<BillerServiceData> arrList = null;
            try
            {
                    if(response != null)
                    {
                            JSONObject responseObject = new JSONObject(response);
                            
                            if(!responseObject.has("service_response_code") || responseObject.isNull("service_response_code"))
                            {
                                    return arrList;
                            }
                            
                            // getInt accepts 200 or "200". A non-numeric code throws and the
                            // method returns null.
                            int service_response_code = responseObject.getInt("service_response_code");
                            if(service_response_code == 200)
                            {
                                    if(!responseObject.has("service_response_data") || responseObject.isNull("service_response_data"))
                                    {
                                            return arrList;
                                    }

                                    JSONObject service_response_data_object = responseObject.getJSONObject("service_response_data");
                                    if(service_response_data_object.has("action_data"))
                                    {
                                            // The result is created before either array is read. A
                                            // missing "biller" or "category" array, or a failing
                                            // entry, therefore returns this list empty, because
                                            // the single BillerServiceData is added only after
                                            // both loops finish.
                                            arrList = new ArrayList<BillerServiceData>();
                                            JSONObject action_data_object = service_response_data_object.getJSONObject("action_data");
                                            
                                            JSONArray biller_array = action_data_object.getJSONArray("biller");
                                            JSONArray category_array = action_data_object.getJSONArray("category");
                                            
											ArrayList<BillerInfo2> arrayListBiller = new ArrayList<BillerInfo2>();
											ArrayList<BillerCategory> arrayListServiceCategory = new ArrayList<BillerCategory>();
											
											for(int i=0;i<biller_array.length();i++)
											{
												JSONObject jsonBiller = biller_array.getJSONObject(i);
												// Biller and category ids are read with getInt and
												// turned back into text, so 12 and "12" both become
												// "12". A non-numeric id throws and ends the whole
												// parse.
												arrayListBiller.add(new BillerInfo2(String.valueOf(jsonBiller.getInt("biller_id")), jsonBiller.getString("biller_name"), jsonBiller.getString("biller_url"), String.valueOf(jsonBiller.getInt("category_id")), jsonBiller.getString("category_name")));
											}
											
											for(int i=0;i<category_array.length();i++)
											{
												JSONObject jsonBiller = category_array.getJSONObject(i);
												// In the category array, category_id is read with
												// getString rather than getInt, so any value type is
												// accepted here as text.
												arrayListServiceCategory.add(new BillerCategory(jsonBiller.getString("category_id"), jsonBiller.getString("category_name")));
											}
											
											System.out.println("arrayListServiceCategory_size:" + String.valueOf(arrayListServiceCategory.size()));
											
											// all_categories, all_billers
											arrList.add(new BillerServiceData(arrayListServiceCategory, arrayListBiller));
                                    }
                            }
                    }
            }
            catch(Exception ex)
            {
                    ex.printStackTrace();
            }

            return arrList;
    }
	
	/**
	 * Every one of the 17 keys is required per entry. A missing key throws inside the loop, and
	 * the caught exception returns the accounts parsed so far. A null or malformed response is
	 * caught the same way and yields null.
	 */
	public static ArrayList<BankAccount> getBankAccounts(String response)
    {
            ArrayList<BankAccount> arrList = null;
            try
            {
                    JSONObject responseObject = new JSONObject(response);

                    if(!responseObject.has("service_response_code") || responseObject.isNull("service_response_code"))
                    {
                            return arrList;
                    }

                    int service_response_code = responseObject.getInt("service_response_code");
                    if(service_response_code == 200)
                    {
                            if(!responseObject.has("service_response_data") || responseObject.isNull("service_response_data"))
                            {
                                    return arrList;
                            }

                            JSONObject service_response_data_object = responseObject.getJSONObject("service_response_data");
                            if(service_response_data_object.has("action_data"))
                            {
                                arrList = new ArrayList<BankAccount>();
                                JSONArray action_data_array = service_response_data_object.getJSONArray("action_data");
                                for(int i=0;i<action_data_array.length();i++)
                                {
                                    JSONObject jsonOffer = action_data_array.getJSONObject(i);

                                    // Argument order must match the BankAccount constructor. All
                                    // values are read as text, including the flag and sequence
                                    // fields.
                                    BankAccount obj = new BankAccount(jsonOffer.getString("bank_name"), jsonOffer.getString("branch"), jsonOffer.getString("account_name"), jsonOffer.getString("account_number"), jsonOffer.getString("ifsc_code"), jsonOffer.getString("bank_id"), jsonOffer.getString("is_preferred_bank"), jsonOffer.getString("preferred_sequence_order"), jsonOffer.getString("user_bank_id"), jsonOffer.getString("status"), jsonOffer.getString("imps_available"), jsonOffer.getString("neft_available"), jsonOffer.getString("account_verification_available"), jsonOffer.getString("bank_logo"), jsonOffer.getString("is_pay_accept"), jsonOffer.getString("is_pay_accept_show"), jsonOffer.getString("is_self"));
                                    arrList.add(obj);
                                }
                            }
                    }
            }
            catch(Exception ex)
            {
                    ex.printStackTrace();
            }

            return arrList;
    }

	/**
	 * Reads action_data.matm. Each field is optional, and an entry missing a key keeps
	 * MatmCharge's own value for it. Returns null unless the code is 200 and matm is present and
	 * non-null.
	 */
	public static ArrayList<MatmCharge> getMatmCharges(String response)
	{
		ArrayList<MatmCharge> arrList = null;

		if(response != null)
		{
			try
			{
				JSONObject jsonObject = new JSONObject(response);

				if(!jsonObject.has("service_response_code") || jsonObject.isNull("service_response_code"))
				{
					return arrList;
				}

				int response_code = jsonObject.getInt("service_response_code");
				if(response_code == 200)
				{
					if(!jsonObject.has("service_response_data") || jsonObject.isNull("service_response_data"))
					{
						return arrList;
					}

					JSONObject response_data_object = jsonObject.getJSONObject("service_response_data");
					if(response_data_object.has("action_data"))
					{
						JSONObject action_data_object = response_data_object.getJSONObject("action_data");
						if(action_data_object.has("matm") && !action_data_object.isNull("matm"))
						{
							arrList = new ArrayList<MatmCharge>();
							JSONArray remittor_info_array = action_data_object.getJSONArray("matm");

							for(int i=0;i<remittor_info_array.length();i++)
							{
								MatmCharge obj = new MatmCharge();
								JSONObject remittor_info = remittor_info_array.getJSONObject(i);

								if(remittor_info.has("charge_type"))
								{
									obj.chargeType = remittor_info.getString("charge_type");
								}

								if(remittor_info.has("amount_range"))
								{
									// The amount_range text is stored unchanged in minimum_amount
									// and is not split or parsed.
									obj.minimum_amount = remittor_info.getString("amount_range");
								}

								if(remittor_info.has("discount"))
								{
									// getDouble also accepts numeric strings such as "1.5". Any
									// other text throws, and the entries parsed so far are
									// returned.
									obj.discount = remittor_info.getDouble("discount");
								}

								arrList.add(obj);
							}
						}
					}
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}

		return arrList;
	}

	/**
	 * Returns null, not false, when the reply lacks a 200 code or action_data, or when action_data
	 * is not a boolean or a "true"/"false" string. Callers must therefore test for null before
	 * unboxing.
	 */
	public static Boolean getActionBoolean(String response)
    {
            Boolean action_object_data = null;
            if(response != null)
            {
                    try
                    {
                            JSONObject responseObject = new JSONObject(response);

                            if(!responseObject.has("service_response_code") || responseObject.isNull("service_response_code"))
                            {
                                    return(action_object_data);
                            }

                            int service_response_code = responseObject.getInt("service_response_code");
                            if(service_response_code == 200)
                            {
                                    if(!responseObject.has("service_response_data") || responseObject.isNull("service_response_data"))
                                    {
                                            return(action_object_data);
                                    }

                                    JSONObject responseObjectService = responseObject.getJSONObject("service_response_data");
                                    if(responseObjectService.has("action_data"))
                                    {
                                            action_object_data = responseObjectService.getBoolean("action_data");
                                    }
                            }
                    }
                    catch (Exception e)
                    {
                            e.printStackTrace();
                    }
            }
            return(action_object_data);
    }

	/**
	 * Each key is optional per entry. The three availability flags go through getBoolean, so a
	 * value such as 1 throws, and the banks parsed so far are returned.
	 */
	public static ArrayList<BankEntry> getBankList(String response)
	{
		ArrayList<BankEntry> arrList = null;

		if(response != null)
		{
			try
			{
				JSONObject jsonObject = new JSONObject(response);

				if(!jsonObject.has("service_response_code") || jsonObject.isNull("service_response_code"))
				{
					return arrList;
				}

				int service_response_code = jsonObject.getInt("service_response_code");
				if(service_response_code == 200)
				{
					if(!jsonObject.has("service_response_data") || jsonObject.isNull("service_response_data"))
					{
						return arrList;
					}

					JSONObject json_user_objects = jsonObject.getJSONObject("service_response_data");
					if(json_user_objects.has("action_data"))
					{
						arrList = new ArrayList<BankEntry>();
						JSONArray bank_info_array = json_user_objects.getJSONArray("action_data");

						for(int i=0;i<bank_info_array.length();i++)
						{
							BankEntry obj = new BankEntry();
							JSONObject bank_info = bank_info_array.getJSONObject(i);

							if(bank_info.has("bank_id"))
							{
								obj.bankId = bank_info.getString("bank_id");
							}

							if(bank_info.has("bank_name"))
							{
								obj.bankName = bank_info.getString("bank_name");
							}

							if(bank_info.has("ifsc_code"))
							{
								obj.ifsc_code = bank_info.getString("ifsc_code");
							}

							if(bank_info.has("neft_available"))
							{
								obj.neft = bank_info.getBoolean("neft_available");
							}

							if(bank_info.has("imps_available"))
							{
								obj.imps = bank_info.getBoolean("imps_available");
							}

							if(bank_info.has("account_verification_available"))
							{
								obj.account_verification_available = bank_info.getBoolean("account_verification_available");
							}

							arrList.add(obj);
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return arrList;
	}

	/**
	 * Returns "" rather than null on every failure path, including a null response, a non-200 code
	 * and a null action_data. Callers cannot tell an empty action_data string apart from a
	 * failure.
	 */
	public static String getActionDataString(String response)
    {
            String action_data = "";
            if(response != null)
            {
                    try
                    {
                            JSONObject responseObject = new JSONObject(response);
                            if(!responseObject.has("service_response_code") || responseObject.isNull("service_response_code"))
                            {
                                    return(action_data);
                            }

                            int service_response_code = responseObject.getInt("service_response_code");
                            if(service_response_code == 200)
                            {
                                    if(!responseObject.has("service_response_data"))
                                    {
                                            return(action_data);
                                    }
                                    Log.e(TAG, "0");
                                    if(responseObject.isNull("service_response_data"))
                                    {
                                            return(action_data);
                                    }
                                    JSONObject responseObjectService = responseObject.getJSONObject("service_response_data");
                                    Log.e(TAG, "1");
                                    if(responseObjectService.has("action_data") && !responseObjectService.isNull("action_data"))
                                    {
                                            Log.e(TAG, "2");
                                            // getString renders a non-string action_data, such as
                                            // a number, as its text form.
                                            action_data = responseObjectService.getString("action_data");
                                    }

                            }
                    }
                    catch (Exception e)
                    {
                            e.printStackTrace();
                    }
            }
            return(action_data);
    }
	
	/**
	 * action_data must be one object holding all five keys. A missing key throws after the list
	 * was created, so the caller gets an empty list.
	 */
	public static ArrayList<TxnTokenResponse> getTransactionStatus(String response)
	{
		ArrayList<TxnTokenResponse> arrList = null;
		
		try
		{
			JSONObject responseObject = new JSONObject(response);
			
			if(!responseObject.has("service_response_code") || responseObject.isNull("service_response_code"))
			{
				return(arrList);
			}
			
			int service_response_code = responseObject.getInt("service_response_code");
			if(service_response_code == 200)
			{
				if(!responseObject.has("service_response_data") || responseObject.isNull("service_response_data"))
				{
					return(arrList);
				}
				
				JSONObject responseObjectService = responseObject.getJSONObject("service_response_data");
				// This list is created before action_data is checked, so a 200 reply without
				// action_data gives an empty list. The other parsers give null in that case.
				arrList = new ArrayList<TxnTokenResponse>();
				if(responseObjectService.has("action_data"))
				{
					JSONObject jsonOffer = responseObjectService.getJSONObject("action_data");
					
					TxnTokenResponse op = new TxnTokenResponse(jsonOffer.getString("responsecode"), jsonOffer.getString("status"), jsonOffer.getString("reqMappingId"), jsonOffer.getString("txntoken"), jsonOffer.getString("message"));
					arrList.add(op);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return(arrList);
	}

	/**
	 * Returns null for a null or malformed response, a missing or non-200 code, or absent
	 * service_response_data or action_data.
	 */
	public static ArrayList<Banner> getBanners(String response)
	{
		ArrayList<Banner> arrList = null;

		try
		{
			JSONObject responseObject = new JSONObject(response);

			if(!responseObject.has("service_response_code") || responseObject.isNull("service_response_code"))
			{
				return(arrList);
			}

			int service_response_code = responseObject.getInt("service_response_code");
			if(service_response_code == 200)
			{
				if(!responseObject.has("service_response_data") || responseObject.isNull("service_response_data"))
				{
					return(arrList);
				}

				JSONObject responseObjectService = responseObject.getJSONObject("service_response_data");
				if(responseObjectService.has("action_data"))
				{
					// The list exists before "info" is checked, so action_data without "info"
					// gives an empty list rather than null.
					arrList = new ArrayList<Banner>();

					JSONObject banner_object = responseObjectService.getJSONObject("action_data");

					if(banner_object.has("info"))
					{
						JSONObject jsonOffer = banner_object.getJSONObject("info");

						// banners are keyed banner0 .. banner20
						for(int i=0;i<=20;i++)
						{
							// Keys run banner0 to banner20 inclusive, so there are 21 slots and
							// list order follows the index. Missing indexes are skipped, and any
							// banner21 or above is never read.
							String banner_key = "banner" + String.valueOf(i);

							if(jsonOffer.has(banner_key))
							{
								String clickURL = jsonOffer.getString(banner_key);
								Banner obj = new Banner(clickURL, banner_key);
								arrList.add(obj);
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return(arrList);
	}
	
	/**
	 * Only the first element of action_data is used and the rest are ignored. An empty array
	 * returns null, and absent circle_id or circle_name keep Circle's own values.
	 */
	public static Circle getCircle(String response)
	{
		Circle circle = null;
		if(response != null)
		{
			try
			{
				JSONObject responseObject = new JSONObject(response);

				if(!responseObject.has("service_response_code") || responseObject.isNull("service_response_code"))
				{
					return(circle);
				}

				int service_response_code = responseObject.getInt("service_response_code");

				if(service_response_code == 200)
				{
					if(!responseObject.has("service_response_data") || responseObject.isNull("service_response_data"))
					{
						return(circle);
					}

					JSONObject service_response_object = responseObject.getJSONObject("service_response_data");

					if(service_response_object.has("action_data"))
					{
						JSONArray action_array_object = service_response_object.getJSONArray("action_data");
						if(action_array_object.length() > 0)
						{
							JSONObject Circle_object = action_array_object.getJSONObject(0);
							circle = new Circle();

							if(Circle_object.has("circle_id"))
							{
								// getInt accepts a numeric string. Other text throws, and since
								// circle is already assigned, a partly filled Circle is returned.
								circle.id = Circle_object.getInt("circle_id");
							}

							if(Circle_object.has("circle_name"))
							{
								circle.name = Circle_object.getString("circle_name");
							}
						}
					}
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		return(circle);
	}
	
	/**
	 * Each entry requires all four keys, read as text. A missing key returns the services parsed
	 * before it.
	 */
	public static ArrayList<Service2> getServices(String response)
	{
		ArrayList<Service2> arrList = null;
		if(response != null)
		{
		try
		{
			JSONObject responseObject = new JSONObject(response);
			
			if(!responseObject.has("service_response_code") || responseObject.isNull("service_response_code"))
			{
				return(arrList);
			}
			
			int service_response_code = responseObject.getInt("service_response_code");
			
			if(service_response_code == 200)
			{
				if(!responseObject.has("service_response_data") || responseObject.isNull("service_response_data"))
				{
					return(arrList);
				}
				
				JSONObject service_response_data_object = responseObject.getJSONObject("service_response_data");
				if(service_response_data_object.has("action_data"))
				{
					arrList = new ArrayList<Service2>();
					JSONArray action_data_array = service_response_data_object.getJSONArray("action_data");
					for(int i=0;i<action_data_array.length();i++)
					{
						JSONObject jsonOffer = action_data_array.getJSONObject(i);
						
						Service2 obj = new Service2(jsonOffer.getString("service_id"), jsonOffer.getString("service_name"), jsonOffer.getString("is_active"), jsonOffer.getString("is_purchasable"));
						arrList.add(obj);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		}
		return(arrList);
	}

	/**
	 * Mirrors getMatmCharges but reads action_data.bbps and category_name instead of amount_range.
	 */
	public static ArrayList<BbpsCharge> getBbpsCharges(String response)
	{
		ArrayList<BbpsCharge> arrList = null;

		if(response != null)
		{
			try
			{
				JSONObject jsonObject = new JSONObject(response);

				if(!jsonObject.has("service_response_code") || jsonObject.isNull("service_response_code"))
				{
					return arrList;
				}

				int response_code = jsonObject.getInt("service_response_code");
				if(response_code == 200)
				{
					if(!jsonObject.has("service_response_data") || jsonObject.isNull("service_response_data"))
					{
						return arrList;
					}

					JSONObject response_data_object = jsonObject.getJSONObject("service_response_data");
					if(response_data_object.has("action_data"))
					{
						JSONObject action_data_object = response_data_object.getJSONObject("action_data");
						if(action_data_object.has("bbps") && !action_data_object.isNull("bbps"))
						{
							arrList = new ArrayList<BbpsCharge>();
							JSONArray remittor_info_array = action_data_object.getJSONArray("bbps");

							for(int i=0;i<remittor_info_array.length();i++)
							{
								BbpsCharge obj = new BbpsCharge();
								JSONObject remittor_info = remittor_info_array.getJSONObject(i);

								if(remittor_info.has("charge_type"))
								{
									obj.chargeType = remittor_info.getString("charge_type");
								}

								if(remittor_info.has("category_name"))
								{
									obj.category_name = remittor_info.getString("category_name");
								}

								if(remittor_info.has("discount"))
								{
									obj.discount = remittor_info.getDouble("discount");
								}

								arrList.add(obj);
							}
						}
					}
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}

		return arrList;
	}

	/**
	 * Like getCircle, only the first action_data element counts. A non-numeric operator_id throws
	 * after operator is assigned, which returns the object without a name.
	 */
	public static Operator getOperator(String response)
	{
		Operator operator = null;
		if(response != null)
		{
			try
			{
				JSONObject responseObject = new JSONObject(response);

				if(!responseObject.has("service_response_code") || responseObject.isNull("service_response_code"))
				{
					return(operator);
				}

				int service_response_code = responseObject.getInt("service_response_code");

				if(service_response_code == 200)
				{
					if(!responseObject.has("service_response_data") || responseObject.isNull("service_response_data"))
					{
						return(operator);
					}

					JSONObject service_response_object = responseObject.getJSONObject("service_response_data");

					if(service_response_object.has("action_data"))
					{
						JSONArray action_array_object = service_response_object.getJSONArray("action_data");
						if(action_array_object.length() > 0)
						{
							JSONObject Operator_object = action_array_object.getJSONObject(0);
							operator = new Operator();

							if(Operator_object.has("operator_id"))
							{
								operator.id = Operator_object.getInt("operator_id");
							}

							if(Operator_object.has("operator_name"))
							{
								operator.name = Operator_object.getString("operator_name");							}
						}
					}
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		return(operator);
	}

	/**
	 * action_data is a single object and all 15 keys are required. A missing key leaves the
	 * returned list empty rather than null.
	 */
	public static ArrayList<AmazonPayDetails> getAmazonPayDetails(String response)
	{
		ArrayList<AmazonPayDetails> arrList = null;
		if(response != null)
		{
			try
			{
				JSONObject responseObject = new JSONObject(response);

				if(!responseObject.has("service_response_code") || responseObject.isNull("service_response_code"))
				{
					return(arrList);
				}

				int service_response_code = responseObject.getInt("service_response_code");
				if(service_response_code == 200)
				{
					if(!responseObject.has("service_response_data") || responseObject.isNull("service_response_data"))
					{
						return(arrList);
					}

					JSONObject service_response_data_object = responseObject.getJSONObject("service_response_data");
					if(service_response_data_object.has("action_data"))
					{
						arrList = new ArrayList<AmazonPayDetails>();
						JSONObject jsonOffer = service_response_data_object.getJSONObject("action_data");

						// Argument order must match the AmazonPayDetails constructor.
						AmazonPayDetails op = new AmazonPayDetails(jsonOffer.getString("amazon_pay_id"), jsonOffer.getString("user_id"), jsonOffer.getString("status_id"), jsonOffer.getString("inserted_on"), jsonOffer.getString("inserted_by"), jsonOffer.getString("updated_on"), jsonOffer.getString("remarks"), jsonOffer.getString("updated_by"), jsonOffer.getString("comp_code"), jsonOffer.getString("status_name"), jsonOffer.getString("state_name"), jsonOffer.getString("city_name"), jsonOffer.getString("mobile"), jsonOffer.getString("email"), jsonOffer.getString("pincode"));
						arrList.add(op);
					}
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		return(arrList);
	}

	/**
	 * Same shape as getBankList without the availability flags. A null or malformed response is
	 * caught and yields null.
	 */
	public static ArrayList<BankBrief> getBankBriefs(String response)
	{
		ArrayList<BankBrief> arrList = null;

		try
		{
			JSONObject responseObject = new JSONObject(response);

			if(!responseObject.has("service_response_code") || responseObject.isNull("service_response_code"))
			{
				return(arrList);
			}

			int service_response_code = responseObject.getInt("service_response_code");
			if(service_response_code == 200)
			{
				if(!responseObject.has("service_response_data") || responseObject.isNull("service_response_data"))
				{
					return(arrList);
				}

				JSONObject service_response_data_object = responseObject.getJSONObject("service_response_data");
				if(service_response_data_object.has("action_data"))
				{
					arrList = new ArrayList<BankBrief>();
					JSONArray bank_info_array = service_response_data_object.getJSONArray("action_data");

					for(int i=0;i<bank_info_array.length();i++)
					{
						BankBrief obj = new BankBrief();
						JSONObject bank_info = bank_info_array.getJSONObject(i);

						if(bank_info.has("bank_id"))
						{
							obj.bankId = bank_info.getString("bank_id");
						}

						if(bank_info.has("bank_name"))
						{
							obj.bankName = bank_info.getString("bank_name");
						}

						if(bank_info.has("ifsc_code"))
						{
							obj.ifsc_code = bank_info.getString("ifsc_code");
						}

						arrList.add(obj);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return(arrList);
	}

	/**
	 * Each key is optional. A value of the wrong type throws, and the entries read so far are
	 * returned.
	 */
	public static ArrayList<RechargeHistory> getRechargeHistory(String response)
	{
		ArrayList<RechargeHistory> arrList = null;

		try
		{
			JSONObject responseObject = new JSONObject(response);

			if(!responseObject.has("service_response_code") || responseObject.isNull("service_response_code"))
			{
				return(arrList);
			}

			int service_response_code = responseObject.getInt("service_response_code");
			if(service_response_code == 200)
			{
				if(!responseObject.has("service_response_data") || responseObject.isNull("service_response_data"))
				{
					return(arrList);
				}

				JSONObject service_response_data_object = responseObject.getJSONObject("service_response_data");
				if(service_response_data_object.has("action_data"))
				{
					arrList = new ArrayList<RechargeHistory>();
					JSONArray bank_info_array = service_response_data_object.getJSONArray("action_data");

					for(int i=0;i<bank_info_array.length();i++)
					{
						RechargeHistory obj = new RechargeHistory();
						JSONObject bank_info = bank_info_array.getJSONObject(i);

						// getInt here still throws for a non-numeric recharge_id, which stops the
						// loop before this entry is added.
						if(bank_info.has("recharge_id"))
						{
							int recharge_id = bank_info.getInt("recharge_id");
						}

						if(bank_info.has("mobile_number"))
						{
							obj.mobile_number = bank_info.getString("mobile_number");
						}

						if(bank_info.has("amount"))
						{
							// amount and discount accept numbers or numeric strings.
							obj.amount = bank_info.getDouble("amount");
						}

						if(bank_info.has("transaction_id"))
						{
							obj.transaction_id = bank_info.getString("transaction_id");
						}

						if(bank_info.has("recharge_on"))
						{
							obj.recharge_on = bank_info.getString("recharge_on");
						}

						if(bank_info.has("status_id"))
						{
							int status_id = bank_info.getInt("status_id");
						}
						
						if(bank_info.has("status_name"))
						{
							obj.status_name = bank_info.getString("status_name");
						}

						if(bank_info.has("operator_id"))
						{
							int operator_id = bank_info.getInt("operator_id");
						}

						if(bank_info.has("operator_name"))
						{
							obj.operator_name = bank_info.getString("operator_name");
						}
						
						if(bank_info.has("circle_id"))
						{
							int circle_id = bank_info.getInt("circle_id");
						}
						
						if(bank_info.has("discount"))
						{
							obj.discount = bank_info.getDouble("discount");
						}

						arrList.add(obj);
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return(arrList);
	}

    /*
     * Each parser expects an envelope of the form {service_response_code, service_response_data:
     * {action_data}} and reads action_data only when the code is exactly 200. A missing or null code,
     * any other code, or a missing service_response_data or action_data makes the list parsers return
     * null. The exceptions are parseTransactions3 and the two text extractors, described at each.
     * Every parser catches all exceptions, prints the stack trace and returns whatever it had built by
     * then, so callers never see a parse error thrown.
     */

    /**
     * Builds one ComplainRecord per element of the action_data array. Returns null for a null
     * response, a non-200 code or a missing action_data. Returns an empty list for an empty array.
     */
    public static ArrayList<ComplainRecord> parseComplaints3(String strResponse) {
        ArrayList<ComplainRecord> list = null;
        try {
            // This method and parseTransactionDetails are the only parsers that skip a null
            // response before parsing. Everywhere else a null string fails inside the try and ends
            // up in the catch.
            if (strResponse != null){
                JSONObject jdataJson = new JSONObject(strResponse);

                if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                    int strStatusCode = jdataJson.getInt("service_response_code");
                    if (strStatusCode == 200){
                        if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                            JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                            if (objServiceData.has("action_data")){
                                // The list exists before the loop starts, so a failure on one
                                // element returns the records already added. For example, if the
                                // third of five elements is not an object, the caller gets a list
                                // of two rather than null.
                                list = new ArrayList<>();
                                JSONArray arrActionData = objServiceData.getJSONArray("action_data");
                                for (int i = 0; i < arrActionData.length(); i++) {
                                    ComplainRecord record = new ComplainRecord();
                                    JSONObject objDetailData = arrActionData.getJSONObject(i);

                                    // Every key is optional. An absent key leaves that field at
                                    // the ComplainRecord default. has() is true for a key whose
                                    // value is JSON null, so such a key still reaches getString.
                                    if (objDetailData.has("inserted_on"))
                                        record.insertedOn = objDetailData.getString("inserted_on");
                                    if (objDetailData.has("complain_id"))
                                        record.complainId = objDetailData.getString("complain_id");
                                    if (objDetailData.has("complain_type_id"))
                                        objDetailData.getString("complain_type_id");
                                    if (objDetailData.has("complain_type_name"))
                                        record.complainTypeName = objDetailData.getString("complain_type_name");
                                    if (objDetailData.has("transaction_id"))
                                        record.transactionId = objDetailData.getString("transaction_id");
                                    if (objDetailData.has("issue_id"))
                                        objDetailData.getString("issue_id");
                                    if (objDetailData.has("issue_name"))
                                        record.issueName = objDetailData.getString("issue_name");
                                    if (objDetailData.has("comments"))
                                        record.comments = objDetailData.getString("comments");
                                    if (objDetailData.has("status_id"))
                                        objDetailData.getString("status_id");
                                    if (objDetailData.has("status_name"))
                                        record.statusName = objDetailData.getString("status_name");
                                    if (objDetailData.has("resolution"))
                                        record.resolution = objDetailData.getString("resolution");
                                    if (objDetailData.has("inserted_by"))
                                        objDetailData.getString("inserted_by");

                                    list.add(record);
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            // Parse and type errors end here, and the method falls through to return the list as
            // it stood: null, or partly filled.
            ex.printStackTrace();
        }
        return list;
    }


    /**
     * Returns the string stored under action_data.data. The result is "" rather than null when the
     * code is not 200, when action_data is absent or null, when data is absent, or when parsing
     * fails.
     */
    public static String extractActionDataText(String strResponse){
        String strActionData3 = "";
        try {
            JSONObject jdataJson = new JSONObject(strResponse);

            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    // Unlike the other parsers, this one does not check service_response_data with
                    // has() first. A 200 response without it throws here, and the method returns
                    // "".
                    JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                    if (objServiceData.has("action_data") && !objServiceData.isNull("action_data")){
                        // Here action_data must be an object. An array or a plain string under
                        // that key throws, and the method returns "".
                        JSONObject objActionData = objServiceData.getJSONObject("action_data");
                        if (objActionData.has("data")){
                            strActionData3 = objActionData.getString("data");
                            // The extracted value goes to standard output on every successful
                            // read.
                            System.out.println("strResponse:"+strActionData3);
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return strActionData3;
    }

    /**
     * Returns action_data as a string. The result is null rather than "" on a non-200 code, on
     * missing data or on a parse failure.
     */
    public static String extractActionData2(String strResponse){
        String strActionData2 = null;
        try {
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            strActionData2 = String.valueOf(objServiceData.getString("action_data"));
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return strActionData2;
    }

    /**
     * Builds one ComplainType per element of the action_data array. It reads the same three keys
     * as parseComplainTypeOptions and follows the same null and partial-list rules as
     * parseComplaints3.
     */
    public static ArrayList<ComplainType> parseComplainTypes(String strResponse){
        ArrayList<ComplainType> complainTypes = null;
        try {
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            complainTypes = new ArrayList<>();
                            JSONArray arrActionData = objServiceData.getJSONArray("action_data");
                            for(int i = 0; i < arrActionData.length(); i++){
                                ComplainType complainType = new ComplainType();
                                JSONObject objData = arrActionData.getJSONObject(i);
                                if (objData.has("complain_type_id")){
                                    complainType.complainTypeId = objData.getString("complain_type_id");
                                }
                                if (objData.has("complain_type_name")){
                                    complainType.complainTypeName = objData.getString("complain_type_name");
                                }
                                // is_service goes through getBoolean, so a value that cannot be
                                // read as a boolean throws. The list then returns with only the
                                // types added before this element.
                                if (objData.has("is_service")){
                                    complainType.isService = objData.getBoolean("is_service");
                                }
                                complainTypes.add(complainType);
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return complainTypes;
    }


    /**
     * action_data is a single object here, so the list holds at most one OttPlanDetail.
     */
    public static ArrayList<OttPlanDetail> parseTransactions3(String strResponse) {
        ArrayList<OttPlanDetail> ottPlanDetails = null;
        try {
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        // The list is created before action_data is checked. A 200 response with
                        // service_response_data but no action_data therefore returns an empty
                        // list, not null.
                        ottPlanDetails = new ArrayList<>();
                        if (objServiceData.has("action_data")){
                            JSONObject actionData = objServiceData.getJSONObject("action_data");
                            // All eight keys are required. If any one is missing, the exception
                            // skips the add, and the caller gets the empty list created above
                            // rather than null.
                            OttPlanDetail ottPlanDetail = new OttPlanDetail(actionData.getString("transaction_id"),
                                    actionData.getString("message"),actionData.getString("amount"),
                                    actionData.getString("status_id"),actionData.getString("mobile"),
                                    actionData.getString("email"),actionData.getString("ott_plan_id"),
                                    actionData.getString("source"));
                            ottPlanDetails.add(ottPlanDetail);
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return ottPlanDetails;
    }

    /**
     * Builds one NotificationItem per element of the action_data array. All keys are optional, and
     * a failure on one element keeps the items already added.
     */
    public static ArrayList<NotificationItem> parseNotifications2(String strResponse) {
        ArrayList<NotificationItem> list = null;
        try {
            JSONObject jdataJson = new JSONObject(strResponse);

            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            list = new ArrayList<>();
                            JSONArray arrDetailData = objServiceData.getJSONArray("action_data");
                            for (int i = 0; i < arrDetailData.length(); i++){
                                NotificationItem notificationItem = new NotificationItem();
                                JSONObject objData = arrDetailData.getJSONObject(i);
                                // message and service_name are the only keys here that are also
                                // skipped when their value is JSON null. For the other keys, a
                                // present-but-null value still reaches the getter.
                                if (objData.has("message") && !objData.isNull("message")){
                                    notificationItem.message = objData.getString("message");
                                }
                                if (objData.has("notification_message_id")){
                                    // notification_message_id is read with getInt, unlike the
                                    // string ids elsewhere. A value that cannot be read as a
                                    // number throws and stops the loop at this element.
                                    notificationItem.notificationMessageId = objData.getInt("notification_message_id");
                                }
                                if (objData.has("notification_image")){
                                    notificationItem.notificationImage = objData.getString("notification_image");
                                }
                                if (objData.has("notification_read_status")){
                                    notificationItem.notificationReadStatus = objData.getBoolean("notification_read_status");
                                }
                                if (objData.has("title")){
                                    notificationItem.title = objData.getString("title");
                                }
                                if (objData.has("expire_on")){
                                    notificationItem.expireOn = objData.getString("expire_on");
                                }
                                if (objData.has("encrypted_id")){
                                    notificationItem.encryptedId = objData.getString("encrypted_id");
                                }
                                if (objData.has("is_promotional")){
                                    notificationItem.isPromotional = objData.getBoolean("is_promotional");
                                }
                                if (objData.has("service_name") && !objData.isNull("service_name")){
                                    notificationItem.serviceName = objData.getString("service_name");
                                }
                                if (objData.has("inserted_on")){
                                    notificationItem.insertedOn = objData.getString("inserted_on");
                                }
                                if (objData.has("short_description")){
                                    notificationItem.shortDescription = objData.getString("short_description");
                                }
                                if (objData.has("button_text")){
                                    notificationItem.buttonText = objData.getString("button_text");
                                }
                                if (objData.has("button_flag")){
                                    notificationItem.buttonFlag = objData.getString("button_flag");
                                }
                                if (objData.has("button_url")){
                                    notificationItem.buttonUrl = objData.getString("button_url");
                                }
                                if (objData.has("button_service_id")){
                                    notificationItem.buttonServiceId = objData.getString("button_service_id");
                                }
                                list.add(notificationItem);
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Reads the same three keys, with the same rules, as parseComplainTypes, but into
     * ComplainTypeOption.
     */
    public static ArrayList<ComplainTypeOption> parseComplainTypeOptions(String strResponse) {
        ArrayList<ComplainTypeOption> list = null;
        try {
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            list = new ArrayList<>();
                            JSONArray arrComplainTypeOptions = objServiceData.getJSONArray("action_data");
                            for(int i = 0; i < arrComplainTypeOptions.length(); i++){
                                ComplainTypeOption option = new ComplainTypeOption();
                                JSONObject objData = arrComplainTypeOptions.getJSONObject(i);
                                if (objData.has("complain_type_id")){
                                    option.complainTypeId = objData.getString("complain_type_id");
                                }
                                if (objData.has("complain_type_name")){
                                    option.complainTypeName = objData.getString("complain_type_name");
                                }
                                if (objData.has("is_service")){
                                    option.isService = objData.getBoolean("is_service");
                                }
                                list.add(option);
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Builds one BillPayment per element of the action_data array. Each payment carries its own
     * BillParam and BillReceipt lists taken from nested arrays.
     */
    public static ArrayList<BillPayment> parseBillPayments(String strResponse) {
        ArrayList<BillPayment> list = null;
        try {
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            list = new ArrayList<>();
                            JSONArray arrBillPayments = objServiceData.getJSONArray("action_data");
                            for (int i = 0; i < arrBillPayments.length(); i++){
                                JSONObject objData = arrBillPayments.getJSONObject(i);
                                // param_data and receipt_data are both required arrays. A payment
                                // that lacks either one stops the whole parse, and the list keeps
                                // only the payments before it.
                                JSONArray arrParamData = objData.getJSONArray("param_data");
                                JSONArray arrReceiptData = objData.getJSONArray("receipt_data");
                                ArrayList<BillParam> billParams = new ArrayList<>();
                                ArrayList<BillReceipt> billReceipts = new ArrayList<>();
                                for (int p = 0; p < arrParamData.length(); p++){
                                    JSONObject objParamData = arrParamData.getJSONObject(p);
                                    // Each param entry must have all four keys: ParamName,
                                    // ParamValue, receipt_column and receipt_value.
                                    BillParam param = new BillParam(objParamData.getString("ParamName"),
                                            objParamData.getString("ParamValue"),objParamData.getString("receipt_column"),
                                            objParamData.getString("receipt_value"));
                                    billParams.add(param);
                                }
                                for (int p = 0; p < arrReceiptData.length(); p++){
                                    JSONObject objReceiptData = arrReceiptData.getJSONObject(p);
                                    BillReceipt receipt = new BillReceipt(objReceiptData.getString("receipt_column"),objReceiptData.getString("receipt_value"));
                                    billReceipts.add(receipt);
                                }
                                // The nested lists are built before the payment. A failure in
                                // them, or in any of the eleven required keys here, drops this
                                // payment entirely instead of adding a partial one.
                                BillPayment payment = new BillPayment(objData.getString("agency_name"),
                                        objData.getString("mobile_number"),objData.getString("txn_date"),
                                        objData.getString("bill_date"),objData.getString("amount"),
                                        objData.getString("transaction_id"),objData.getString("transaction_date"),
                                        objData.getString("status_id"),objData.getString("status_name"),
                                        objData.getString("biller_type"),objData.getString("biller_name"),
                                        billParams,billReceipts);
                                list.add(payment);
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * action_data is an object with an operator array and a plan array. The result is a list
     * holding a single OperatorPlanList that wraps both flat lists.
     */
    public static ArrayList<OperatorPlanList> parseOperatorPlans(String strResponse) {
        ArrayList<OperatorPlanList> list = null;
        try{
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            list = new ArrayList<>();
                            // Operators and plans stay in two separate lists. Both carry
                            // ott_operator_id, but this method does not match plans to operators.
                            ArrayList<OperatorInfo> operatorInfos = new ArrayList<>();
                            ArrayList<OperatorPlan> operatorPlans = new ArrayList<>();
                            JSONObject objActionData = objServiceData.getJSONObject("action_data");
                            JSONArray arrOperator = objActionData.getJSONArray("operator");
                            for (int i = 0; i < arrOperator.length(); i++){
                                JSONObject objOperator = arrOperator.getJSONObject(i);
                                OperatorInfo operatorInfo = new OperatorInfo(objOperator.getString("ott_operator_id"),
                                        objOperator.getString("operator_id"),objOperator.getString("operator_code"),
                                        objOperator.getString("operator_name"));
                                operatorInfos.add(operatorInfo);
                            }
                            JSONArray arrPlan = objActionData.getJSONArray("plan");
                            for (int i = 0; i < arrPlan.length(); i++){
                                JSONObject objPlan = arrPlan.getJSONObject(i);
                                OperatorPlan operatorPlan = new OperatorPlan(objPlan.getString("ott_plan_id"),
                                        objPlan.getString("ott_operator_id"),objPlan.getString("plan_ref_id"),
                                        objPlan.getString("plan_id"),objPlan.getString("plan"),
                                        objPlan.getString("duration"),objPlan.getString("amount"));
                                operatorPlans.add(operatorPlan);
                            }
                            // The wrapper is added only after both loops finish, so any failure in
                            // either array returns an empty list rather than partial operators or
                            // plans.
                            OperatorPlanList operatorPlanList = new OperatorPlanList(operatorInfos,operatorPlans);
                            list.add(operatorPlanList);
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Builds one IssueItem per element of the action_data array. All keys are optional, and the
     * same null and partial-list rules as parseComplaints3 apply.
     */
    public static ArrayList<IssueItem> parseIssues(String strResponse) {
        ArrayList<IssueItem> list = null;
        try{
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            list = new ArrayList<>();
                            JSONArray arrActionData = objServiceData.getJSONArray("action_data");
                            for (int i = 0; i < arrActionData.length(); i++){
                                IssueItem issueItem = new IssueItem();
                                JSONObject objData = arrActionData.getJSONObject(i);
                                if (objData.has("complain_type_id")){
                                    issueItem.complainTypeId = objData.getString("complain_type_id");
                                }
                                if (objData.has("complain_type_name")){
                                    objData.getString("complain_type_name");
                                }
                                if (objData.has("issue_id")){
                                    issueItem.issueId = objData.getString("issue_id");
                                }
                                if (objData.has("issue_name")){
                                    issueItem.issueName = objData.getString("issue_name");
                                }
                                if (objData.has("service_id")){
                                    issueItem.serviceId = objData.getString("service_id");
                                }
                                if (objData.has("service_name")){
                                    objData.getString("service_name");
                                }
                                list.add(issueItem);
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * action_data is a single object here. The result is a list of at most one TransactionSummary,
     * and amount, transaction_id, status_id and message are all required.
     */
    public static ArrayList<TransactionSummary> parseTransactionDetails(String strResponse) {
        ArrayList<TransactionSummary> list = null;
        try {
            // A null response returns null without being parsed.
            if (strResponse != null){
                JSONObject jdataJson = new JSONObject(strResponse);
                if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                    int strStatusCode = jdataJson.getInt("service_response_code");
                    if (strStatusCode == 200){
                        if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                            JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                            if (objServiceData.has("action_data")){
                                // The list is created before the required keys are read. A missing
                                // key therefore returns an empty list rather than null.
                                list = new ArrayList<>();
                                JSONObject objActionData = objServiceData.getJSONObject("action_data");
                                TransactionSummary transactionSummary = new TransactionSummary(objActionData.getString("amount"),
                                        objActionData.getString("transaction_id"),objActionData.getString("status_id"),
                                        objActionData.getString("message"));
                                list.add(transactionSummary);
                            }
                        }
                    }
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Builds one TransactionReport per element of the action_data array. All fourteen keys are
     * required, so one incomplete element ends the parse, and the list keeps only the earlier
     * reports.
     */
    public static ArrayList<TransactionReport> parseTransactionReports3(String strResponse) {
        ArrayList<TransactionReport> list = null;
        try{
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            list = new ArrayList<>();
                            JSONArray arrReportExtend = objServiceData.getJSONArray("action_data");
                            for (int i = 0; i < arrReportExtend.length(); i++){
                                JSONObject objRecharge = arrReportExtend.getJSONObject(i);
                                TransactionReport transactionReport = new TransactionReport(objRecharge.getString("plan"),
                                        objRecharge.getString("mobile"),objRecharge.getString("email"),
                                        objRecharge.getString("operator"),objRecharge.getString("tds"),
                                        objRecharge.getString("transaction_id"),objRecharge.getString("date"),
                                        objRecharge.getString("user_name"),objRecharge.getString("status"),
                                        objRecharge.getString("remark"),objRecharge.getString("amount"),
                                        objRecharge.getString("source"),objRecharge.getString("commission"),
                                        objRecharge.getString("rrn_number"));
                                list.add(transactionReport);
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Reads the same keys as parseIssues, but into ServiceIssue.
     */
    public static ArrayList<ServiceIssue> parseServiceIssues(String strResponse) {
        ArrayList<ServiceIssue> list = null;
        try {
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            list = new ArrayList<>();
                            JSONArray arrActionData = objServiceData.getJSONArray("action_data");
                            for (int i = 0; i < arrActionData.length(); i++){
                                ServiceIssue serviceIssue = new ServiceIssue();
                                JSONObject objData = arrActionData.getJSONObject(i);
                                if (objData.has("complain_type_id")){
                                    serviceIssue.complainTypeId = objData.getString("complain_type_id");
                                }
                                if (objData.has("complain_type_name")){
                                    objData.getString("complain_type_name");
                                }
                                if (objData.has("issue_id")){
                                    serviceIssue.issueId = objData.getString("issue_id");
                                }
                                if (objData.has("issue_name")){
                                    serviceIssue.issueName = objData.getString("issue_name");
                                }
                                if (objData.has("service_id")){
                                    serviceIssue.serviceId = objData.getString("service_id");
                                }
                                if (objData.has("service_name")){
                                    serviceIssue.serviceName = objData.getString("service_name");
                                }
                                list.add(serviceIssue);
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Builds one BillerReport per element of the action_data array. All thirteen keys are
     * required, so one incomplete element ends the parse, and the list keeps only the earlier
     * reports.
     */
    public static ArrayList<BillerReport> parseBillerReports(String strResponse) {
        ArrayList<BillerReport> list = null;
        try {
            JSONObject jdataJson = new JSONObject(strResponse);
            if (jdataJson.has("service_response_code") && !jdataJson.isNull("service_response_code")){
                int strStatusCode = jdataJson.getInt("service_response_code");
                if (strStatusCode == 200){
                    if (jdataJson.has("service_response_data") && !jdataJson.isNull("service_response_data")){
                        JSONObject objServiceData = jdataJson.getJSONObject("service_response_data");
                        if (objServiceData.has("action_data")){
                            list = new ArrayList<>();
                            JSONArray arrReportExtend  = objServiceData.getJSONArray("action_data");
                            for (int i = 0; i < arrReportExtend.length(); i++){
                                JSONObject objRecharge = arrReportExtend.getJSONObject(i);
                                BillerReport billerReport = new BillerReport(objRecharge.getString("biller_name"),
                                        objRecharge.getString("biller_type"),objRecharge.getString("mobile"),
                                        objRecharge.getString("tds"),objRecharge.getString("transaction_id"),
                                        objRecharge.getString("date"),objRecharge.getString("user_name"),
                                        objRecharge.getString("status"),objRecharge.getString("remark"),
                                        objRecharge.getString("amount"),objRecharge.getString("source"),
                                        objRecharge.getString("commission"),objRecharge.getString("rrn_number"));
                                list.add(billerReport);
                            }
                        }
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return list;
    }

    /*
     * Parses JSON responses from the service into typed domain objects.
     */

    // ── Action data scalar parsers ────────────────────────────────────────────

    public static String parseActionText(String jsonResponse) {
        try {
            JSONObject json = new JSONObject(jsonResponse);
            // The envelope is accepted only when service_response_code is present, non-null and
            // reads as 200, and service_response_data is present and non-null. org.json's getInt
            // also converts a numeric string, so "200" passes. Any other code falls through to the
            // empty result without reading the data.
            if (json.has("service_response_code")
                    && !json.isNull("service_response_code")
                    && json.getInt("service_response_code") == 200
                    && json.has("service_response_data")
                    && !json.isNull("service_response_data")) {
                JSONObject data = json.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    return data.getString("action_data").toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "" is returned for a non-200 code, a missing action_data, or any exception while
        // parsing, so callers cannot tell these cases apart from an empty action_data string.
        return "";
    }

    /**
     * Reads action_data with the same envelope rules and the same "" fallback as parseActionText.
     */
    public static String parseActionData3(String jsonResponse) {
        try {
            JSONObject json = new JSONObject(jsonResponse);
            if (json.has("service_response_code")
                    && !json.isNull("service_response_code")
                    && json.getInt("service_response_code") == 200
                    && json.has("service_response_data")
                    && !json.isNull("service_response_data")) {
                JSONObject data = json.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    return data.getString("action_data");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads action_data as an object holding a token field, unlike the two parsers above, which
     * read action_data as a string.
     */
    public static String parseToken(String jsonResponse) {
        String token = "";
        // A null response skips parsing and returns "".
        if (jsonResponse != null) {
            try {
                JSONObject json = new JSONObject(jsonResponse);
                if (json.has("service_response_code")
                        && !json.isNull("service_response_code")
                        && json.getInt("service_response_code") == 200
                        && json.has("service_response_data")
                        && !json.isNull("service_response_data")) {
                    JSONObject data = json.getJSONObject("service_response_data");
                    if (data.has("action_data")) {
                        // getJSONObject throws if action_data is a string or array, and that
                        // exception is caught below so the result is still "".
                        JSONObject actionData = data.getJSONObject("action_data");
                        if (actionData.has("token")) {
                            token = actionData.getString("token");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The result is "" when no token key is present, the code is not 200, or parsing fails.
        return token;
    }

    // ── List parsers ──────────────────────────────────────────────────────────

    public static ArrayList<ServiceItem> parseServiceList(String jsonResponse) {
        // The list stays null until action_data is found, so null here means no usable payload
        // rather than zero items.
        ArrayList<ServiceItem> services = null;
        try {
            JSONObject json = new JSONObject(jsonResponse);
            if (json.has("service_response_code") && !json.isNull("service_response_code")
                    && json.getInt("service_response_code") == 200
                    && json.has("service_response_data") && !json.isNull("service_response_data")) {
                JSONObject data = json.getJSONObject("service_response_data");
                // has() is also true when action_data is JSON null. In that case getJSONArray
                // throws, and the empty list created below is returned.
                if (data.has("action_data")) {
                    services = new ArrayList<>();
                    JSONArray array = data.getJSONArray("action_data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject entry = array.getJSONObject(i);
                        // Every key passed here is required. A single entry missing any of them
                        // throws, which ends the loop and leaves only the earlier entries in the
                        // list.
                        ServiceItem item = new ServiceItem(
                                entry.getString("service_name"),
                                entry.getString("service_id"),
                                String.valueOf(String.format("%.0f", entry.getDouble("set_volume"))),
                                String.valueOf(String.format("%.0f", entry.getDouble("txn_volume"))),
                                entry.getString("is_amount"),
                                entry.getString("reward_value"),
                                entry.getString("user_id"),
                                entry.getString("terms_conditions"));
                        services.add(item);
                        System.out.println("service_name :" + entry.getString("service_name")
                                + " reward_value :" + entry.getString("reward_value"));
                        System.out.println("set_volume1111 :" + String.format("%.0f", entry.getDouble("set_volume")));
                        System.out.println("txn_volume1111 :" + String.format("%.0f", entry.getDouble("txn_volume")));
                    }
                }
            }
        } catch (Exception e) {
            // The exception is only printed. Callers see it only as a null or shortened list.
            e.printStackTrace();
        }
        // Returns null when the envelope check fails or action_data is absent, and an empty list
        // when action_data is an empty array. If an entry throws partway through, the list already
        // holds the entries parsed before it, because the exception is caught after they were
        // added.
        return services;
    }

    /**
     * Each key is optional, and a key that is absent leaves the matching TransactionRecord field
     * at its default value.
     */
    public static ArrayList<TransactionRecord> parseTransactionList3(String jsonResponse) {
        ArrayList<TransactionRecord> transactions = null;
        try {
            JSONObject json = new JSONObject(jsonResponse);
            if (json.has("service_response_code") && !json.isNull("service_response_code")
                    && json.getInt("service_response_code") == 200
                    && json.has("service_response_data") && !json.isNull("service_response_data")) {
                JSONObject data = json.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    transactions = new ArrayList<>();
                    JSONArray array = data.getJSONArray("action_data");
                    for (int i = 0; i < array.length(); i++) {
                        TransactionRecord tx = new TransactionRecord();
                        JSONObject entry = array.getJSONObject(i);
                        if (entry.has("aadhar_number")) tx.aadharNumber = entry.getString("aadhar_number");
                        if (entry.has("transaction_type")) tx.transactionType = entry.getString("transaction_type");
                        if (entry.has("account_number")) tx.accountNumber = entry.getString("account_number");
                        if (entry.has("vendor_message")) tx.vendorMessage = entry.getString("vendor_message");
                        if (entry.has("transaction_id")) tx.transactionId = entry.getString("transaction_id");
                        if (entry.has("tds")) tx.tds = entry.getString("tds");
                        if (entry.has("date")) tx.date = entry.getString("date");
                        if (entry.has("user_name")) entry.getString("user_name");
                        if (entry.has("status")) tx.status = entry.getString("status");
                        if (entry.has("remark")) entry.getString("remark");
                        if (entry.has("amount")) tx.amount = entry.getString("amount");
                        if (entry.has("source")) entry.getString("source");
                        if (entry.has("commission")) tx.commission = entry.getString("commission");
                        if (entry.has("rrn_number")) tx.rrnNumber = entry.getString("rrn_number");
                        transactions.add(tx);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return transactions;
    }

    /**
     * All twelve keys are required on every entry. One missing key stops parsing at that entry,
     * and the list keeps only the plans before it.
     */
    public static ArrayList<PlanTransaction> parsePlanList(String jsonResponse) {
        ArrayList<PlanTransaction> plans = null;
        try {
            JSONObject json = new JSONObject(jsonResponse);
            if (json.has("service_response_code") && !json.isNull("service_response_code")
                    && json.getInt("service_response_code") == 200
                    && json.has("service_response_data") && !json.isNull("service_response_data")) {
                JSONObject data = json.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    plans = new ArrayList<>();
                    JSONArray array = data.getJSONArray("action_data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject entry = array.getJSONObject(i);
                        plans.add(new PlanTransaction(
                                entry.getString("plan"),
                                entry.getString("operator"),
                                entry.getString("txn_date"),
                                entry.getString("status_name"),
                                entry.getString("transaction_id"),
                                entry.getString("message"),
                                entry.getString("amount"),
                                entry.getString("status_id"),
                                entry.getString("mobile"),
                                entry.getString("email"),
                                entry.getString("ott_plan_id"),
                                entry.getString("source")));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plans;
    }

    /**
     * Each key is optional. A key that is present must hold the type read for it: status_id an
     * int, balance_amount, current_balance and amount doubles, and is_amt_deducted a boolean.
     * Otherwise the getter throws and parsing stops at that entry.
     */
    public static ArrayList<TransactionDetails> parseTransactionDetailsList(String jsonResponse) {
        ArrayList<TransactionDetails> list = null;
        try {
            JSONObject json = new JSONObject(jsonResponse);
            if (json.has("service_response_code") && !json.isNull("service_response_code")
                    && json.getInt("service_response_code") == 200
                    && json.has("service_response_data") && !json.isNull("service_response_data")) {
                JSONObject data = json.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    list = new ArrayList<>();
                    JSONArray array = data.getJSONArray("action_data");
                    for (int i = 0; i < array.length(); i++) {
                        TransactionDetails td = new TransactionDetails();
                        JSONObject entry = array.getJSONObject(i);
                        if (entry.has("transaction_id")) td.transactionId = entry.getString("transaction_id");
                        // getInt accepts a numeric string as well as a number, and a fractional
                        // number is truncated toward zero.
                        if (entry.has("status_id")) td.statusId = entry.getInt("status_id");
                        if (entry.has("bank_rrn")) td.bankRrn = entry.getString("bank_rrn");
                        if (entry.has("mobile")) td.mobile = entry.getString("mobile");
                        if (entry.has("bank_name")) td.bankName = entry.getString("bank_name");
                        if (entry.has("balance_amount")) td.balanceAmount = entry.getDouble("balance_amount");
                        if (entry.has("transaction_type")) td.transactionType = entry.getString("transaction_type");
                        if (entry.has("message")) td.message = entry.getString("message");
                        if (entry.has("status_name")) td.statusName = entry.getString("status_name");
                        if (entry.has("aadhar_number")) td.aadharNumber = entry.getString("aadhar_number");
                        if (entry.has("account_number")) td.accountNumber = entry.getString("account_number");
                        if (entry.has("inserted_on")) td.insertedOn = entry.getString("inserted_on");
                        if (entry.has("current_balance")) td.currentBalance = entry.getDouble("current_balance");
                        if (entry.has("vendor_transaction_id")) td.vendorTransactionId = entry.getString("vendor_transaction_id");
                        if (entry.has("cd_pk_id")) td.cdPkId = entry.getString("cd_pk_id");
                        if (entry.has("bank_id")) td.bankId = entry.getString("bank_id");
                        // org.json's getBoolean accepts true/false or the strings "true"/"false"
                        // in any case. Any other value throws.
                        if (entry.has("is_amt_deducted")) td.isAmtDeducted = entry.getBoolean("is_amt_deducted");
                        if (entry.has("beneficiary_name")) td.beneficiaryName = entry.getString("beneficiary_name");
                        if (entry.has("amount")) td.amount = entry.getDouble("amount");
                        if (entry.has("super_distributor_tds")) td.superDistributorTds = entry.getString("super_distributor_tds");
                        if (entry.has("master_distributor_tds")) td.masterDistributorTds = entry.getString("master_distributor_tds");
                        if (entry.has("distributor_tds")) td.distributorTds = entry.getString("distributor_tds");
                        if (entry.has("agent_tds")) td.agentTds = entry.getString("agent_tds");
                        if (entry.has("user_id")) td.userId = entry.getString("user_id");
                        if (entry.has("super_distributor_id")) td.superDistributorId = entry.getString("super_distributor_id");
                        if (entry.has("master_distributor_id")) td.masterDistributorId = entry.getString("master_distributor_id");
                        if (entry.has("distributor_id")) td.distributorId = entry.getString("distributor_id");
                        if (entry.has("agent_id")) td.agentId = entry.getString("agent_id");
                        if (entry.has("super_distributor_commission")) td.superDistributorCommission = entry.getString("super_distributor_commission");
                        if (entry.has("master_distributor_commission")) td.masterDistributorCommission = entry.getString("master_distributor_commission");
                        if (entry.has("distributor_commission")) td.distributorCommission = entry.getString("distributor_commission");
                        if (entry.has("agent_commission")) td.agentCommission = entry.getString("agent_commission");
                        if (entry.has("discount")) td.discount = entry.getString("discount");
                        list.add(td);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * action_data is a single object here, not an array, so the returned list holds at most one
     * PanDetails.
     */
    public static ArrayList<PanDetails> parsePanDetails(String jsonResponse) {
        ArrayList<PanDetails> result = null;
        // A null response skips parsing and returns null.
        if (jsonResponse != null) {
            try {
                JSONObject json = new JSONObject(jsonResponse);
                if (json.has("service_response_code") && !json.isNull("service_response_code")
                        && json.getInt("service_response_code") == 200
                        && json.has("service_response_data") && !json.isNull("service_response_data")) {
                    JSONObject data = json.getJSONObject("service_response_data");
                    if (data.has("action_data")) {
                        result = new ArrayList<>();
                        // All five PAN keys are required. One missing key leaves the list created
                        // above empty rather than null.
                        JSONObject panData = data.getJSONObject("action_data");
                        result.add(new PanDetails(
                                panData.getString("pan_number"),
                                panData.getString("name"),
                                panData.getString("dob"),
                                panData.getString("address"),
                                panData.getString("pincode")));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null means null input, a non-200 envelope, or no action_data. An empty list means
        // action_data was present but could not be read.
        return result;
    }

    /**
     * Parses the full user/org details list, including associated bank accounts.
     */
    public static ArrayList<UserDetails> parseUserDetailsList(String jsonResponse) {
        // Returns null unless the envelope is 200 and action_data is present. Each array entry
        // yields one UserDetails.
        ArrayList<UserDetails> list = null;
        ArrayList<BankAccount2> bankAccounts = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jsonResponse);
            if (json.has("service_response_code") && !json.isNull("service_response_code")
                    && json.getInt("service_response_code") == 200
                    && json.has("service_response_data") && !json.isNull("service_response_data")) {
                JSONObject data = json.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    list = new ArrayList<>();
                    JSONArray array = data.getJSONArray("action_data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject entry = array.getJSONObject(i);
                        bankAccounts = new ArrayList<>();
                        // A user_bank that is JSON null is handled the same way as a missing one.
                        if (entry.has("user_bank") && !entry.isNull("user_bank")) {
                            JSONArray banks = entry.getJSONArray("user_bank");
                            for (int j = 0; j < banks.length(); j++) {
                                JSONObject bank = banks.getJSONObject(j);
                                bankAccounts.add(new BankAccount2(
                                        bank.getString("bank_name"),
                                        bank.getString("account_number")));
                            }
                        } else {
                            bankAccounts = new ArrayList<>();
                        }
                        // All thirteen scalar keys are required for every entry. One missing key
                        // stops parsing, and the list keeps only the users added before it.
                        list.add(new UserDetails(
                                entry.getString("business_name"),
                                entry.getString("org_name"),
                                entry.getString("user_logo"),
                                entry.getString("category"),
                                entry.getString("kyc_completion_date"),
                                entry.getString("is_lorvitor"),
                                entry.getString("agent_name"),
                                entry.getString("registered_address"),
                                entry.getString("pan_number"),
                                entry.getString("comp_code"),
                                entry.getString("department"),
                                entry.getString("validity"),
                                entry.getString("state"),
                                bankAccounts));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses the material list, returning one group per action_data entry,
     * each holding its BO materials and its B2B materials.
     */
    public static ArrayList<MaterialGroup> parseMaterialList(String jsonResponse) {
        // Returns null unless the envelope is 200 and action_data is present. Each action_data
        // entry yields exactly one MaterialGroup, even when it has neither bo_data nor b2b_data.
        ArrayList<MaterialGroup> groups = null;
        ArrayList<MaterialDocument> boMaterials = new ArrayList<>();
        ArrayList<MaterialDocument> b2bMaterials = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jsonResponse);
            if (json.has("service_response_code") && !json.isNull("service_response_code")
                    && json.getInt("service_response_code") == 200
                    && json.has("service_response_data") && !json.isNull("service_response_data")) {
                JSONObject data = json.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    groups = new ArrayList<>();
                    JSONArray array = data.getJSONArray("action_data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject entry = array.getJSONObject(i);
                        boMaterials = new ArrayList<>();
                        b2bMaterials = new ArrayList<>();
                        // A bo_data or b2b_data value that is JSON null is handled the same way as
                        // a missing one.
                        if (entry.has("bo_data") && !entry.isNull("bo_data")) {
                            JSONArray boArray = entry.getJSONArray("bo_data");
                            for (int j = 0; j < boArray.length(); j++) {
                                JSONObject doc = boArray.getJSONObject(j);
                                System.out.println("Material Name:" + doc.get("material_name"));
                                // All six document keys are required. One missing key in either
                                // array stops parsing, and no group is added for that entry or any
                                // later entry.
                                boMaterials.add(new MaterialDocument(
                                        doc.getString("document_url"),
                                        doc.getString("material_name"),
                                        doc.getString("inserted_on"),
                                        doc.getString("image_id"),
                                        doc.getString("document_id"),
                                        doc.getString("is_upload")));
                            }
                        } else {
                            boMaterials = new ArrayList<>();
                        }
                        if (entry.has("b2b_data") && !entry.isNull("b2b_data")) {
                            JSONArray b2bArray = entry.getJSONArray("b2b_data");
                            for (int j = 0; j < b2bArray.length(); j++) {
                                JSONObject doc = b2bArray.getJSONObject(j);
                                System.out.println("Material Name:" + doc.get("material_name"));
                                b2bMaterials.add(new MaterialDocument(
                                        doc.getString("document_url"),
                                        doc.getString("material_name"),
                                        doc.getString("inserted_on"),
                                        doc.getString("image_id"),
                                        doc.getString("document_id"),
                                        doc.getString("is_upload")));
                            }
                        } else {
                            b2bMaterials = new ArrayList<>();
                        }
                        groups.add(new MaterialGroup(boMaterials, b2bMaterials));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groups;
    }

    /**
     * All twelve reward keys are required on every entry, and each is read as a string.
     */
    public static ArrayList<RewardInfo> parseRewardList(String jsonResponse) {
        ArrayList<RewardInfo> list = null;
        try {
            JSONObject json = new JSONObject(jsonResponse);
            if (json.has("service_response_code") && !json.isNull("service_response_code")
                    && json.getInt("service_response_code") == 200
                    && json.has("service_response_data") && !json.isNull("service_response_data")) {
                JSONObject data = json.getJSONObject("service_response_data");
                if (data.has("action_data")) {
                    list = new ArrayList<>();
                    JSONArray array = data.getJSONArray("action_data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject entry = array.getJSONObject(i);
                        // One missing key stops the loop, and the returned list holds only the
                        // rewards before the failing entry.
                        list.add(new RewardInfo(
                                entry.getString("tnc"),
                                entry.getString("txn_count"),
                                entry.getString("actual_txn_count"),
                                entry.getString("txn_amount"),
                                entry.getString("actual_txn_amount"),
                                entry.getString("sign_up_count"),
                                entry.getString("actual_sign_up_count"),
                                entry.getString("valid_till"),
                                entry.getString("reward_value"),
                                entry.getString("is_reward_type_amount"),
                                entry.getString("give_reward"),
                                entry.getString("onboard_id")));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}

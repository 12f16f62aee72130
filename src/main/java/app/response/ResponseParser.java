package app.response;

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

import java.util.ArrayList;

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
                                if (bankObj.has("imps_available")) {
                                    bankAccount.status = bankObj.getString("imps_available");
                                }
                                if (bankObj.has("neft_available")) {
                                    bankAccount.status = bankObj.getString("neft_available");
                                }
                                if (bankObj.has("account_verification_available")) {
                                    bankAccount.status = bankObj.getString("account_verification_available");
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
}

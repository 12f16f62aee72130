package app.response;

import app.model.ChargeSlab;
import app.model.ComplaintRecord;
import app.model.DocumentItem;
import app.model.KhataAccount;
import app.model.PartnerUser;
import app.model.PaymentReceipt;
import app.model.ProductItem;
import app.model.TopupTransaction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// Methods that read service responses into lists and objects, such as top-ups, documents,
// products, receipts, complaints, charges, khata accounts, partner users, balances and messages.
public class ResponseParser {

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

}

package app.response;
import app.client.core.model.Customer;
import app.client.core.model.RecordItem;
import app.client.core.model.ParamField;
import app.client.core.model.FinalFieldResponse;
import app.client.core.model.Notification2;
import app.client.core.model.Income;
import app.client.core.model.Relation;
import app.client.core.model.ReminderItem;
import app.client.core.model.BusinessInfo;
import app.client.core.model.Reward;
import app.client.core.model.AepsCharge;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All parsers expect a JSON object whose service_response_code is exactly 200 and whose
 * service_response_data holds an action_data entry. None of them throws: each exception is printed
 * and swallowed, so callers get null, an empty string or a list cut short instead.
 */
public class ResponseParser 
{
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
}

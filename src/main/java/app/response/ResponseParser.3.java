package app.response;

import app.model.BankDetails;
import app.model.DepositEntry;
import app.model.NameInfo;
import app.model.CollectionEntry;
import app.model.StatusMessage;
import app.model.StatusRef;
import app.model.TransactionInfo;
import app.model.WalletEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static parsers for service responses shaped as {service_response_code, service_response_data:
 * {action_data}}. Only a code of exactly 200 is accepted. Every exception is caught and printed,
 * and the method returns its starting default: null, "", false, or whatever was built before the
 * failure.
 */
public class ResponseParser {
	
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
	
	
}

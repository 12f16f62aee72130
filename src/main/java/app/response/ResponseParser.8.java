package app.response;

import app.model.AyushmanBharatUser;
import app.model.BankTransfer;
import app.model.CardTransaction;
import app.model.CashbackOffer;
import app.model.InsuranceRecord;
import app.model.KhataTransaction;
import app.model.LedgerEntry;
import app.model.RankRecord;
import app.model.TransactionReport2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers that unwrap one response envelope: a top-level "service_response_code", which
 * must equal 200, and a "service_response_data" object carrying the payload under "action_data".
 * No method here throws: parse errors are printed and swallowed, and the caller sees a null, empty
 * or partial result instead.
 */
public class ResponseParser {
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
}

package app.response;

import android.util.Log;

import app.core.data.model.AmazonPayDetails;
import app.core.data.model.MatmCharge;
import app.core.data.model.RechargeHistory;
import app.core.data.model.TransactionStatus;
import app.core.data.model.Operator;
import app.core.data.model.Circle;
import app.core.data.model.Service2;
import app.core.data.model.BillerServiceData;
import app.core.data.model.BillerInfo2;
import app.core.data.model.BillerCategory;
import app.core.data.model.BankAccount;
import app.core.data.model.BankEntry;
import app.core.data.model.Banner;
import app.core.data.model.BankBrief;
import app.core.data.model.BbpsCharge;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// Turns JSON service replies into lists and objects for billers, bank accounts,
// charges, banners, circles, operators, recharge history and related data.
public class ResponseParser 
{
	/**
	 * Tag used for this class's Log output.
	 */
	public static final String TAG = ResponseParser.class.getSimpleName();
	
			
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
	public static ArrayList<TransactionStatus> getTransactionStatus(String response)
	{
		ArrayList<TransactionStatus> arrList = null;
		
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
				arrList = new ArrayList<TransactionStatus>();
				if(responseObjectService.has("action_data"))
				{
					JSONObject jsonOffer = responseObjectService.getJSONObject("action_data");
					
					TransactionStatus op = new TransactionStatus(jsonOffer.getString("status"), jsonOffer.getString("responsecode"), jsonOffer.getString("message"), jsonOffer.getString("reqMappingId"), jsonOffer.getString("txntoken"));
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
}

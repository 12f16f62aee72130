/*
 * Gson model for a service reply whose action_data is a list of card-count slabs, each giving a
 * card range and its prices.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CardSlabListResponse {

    @SerializedName("service_response_code")
    public int responseCode;
    @SerializedName("service_response_data")
    public CardSlabListData responseData;
    @SerializedName("service_response_error")
    public String responseError;

    public class CardSlabListData {
        @SerializedName("action_data")
        public ArrayList<CardSlabListItem> slabs;

        public class CardSlabListItem {
            /**
             * The range bounds are ints while both amounts stay Strings, so callers must parse the
             * amounts before any arithmetic.
             */
            @SerializedName("no_of_card_from")
            public int noOfCardFrom;
            @SerializedName("no_of_card_to")
            public int noOfCardTo;
            @SerializedName("amount_per_card")
            public String amountPerCard;
            @SerializedName("total_amount")
            public String totalAmount;
        }
    }
}

/*
 * Gson model for the same slab JSON shape as CardSlabListResponse, each entry carrying a card
 * range, a per-card amount and a total.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CardSlabResponse {

    @SerializedName("service_response_code")
    public int responseCode;
    @SerializedName("service_response_data")
    public CardSlabData responseData;
    @SerializedName("service_response_error")
    public String responseError;

    public class CardSlabData {
        /**
         * Null when the reply has no action_data key; an empty JSON array gives an empty list
         * instead.
         */
        @SerializedName("action_data")
        public ArrayList<CardSlab> slabs;

        public class CardSlab {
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

/*
 * Maps a transaction list whose rows record a card count, an amount per card, a total, a delivery
 * address and delivery status, the source, insert and update times, and the transaction status.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransactionListResponse2 {

    @SerializedName("service_response_code")
    public int responseCode;

    @SerializedName("service_response_error")
    public String responseError;

    @SerializedName("service_response_data")
    public TransactionListData responseData;

    public class TransactionListData {

        @SerializedName("action_data")
        public ArrayList<TransactionItem> transactions;

        public class TransactionItem {

            @SerializedName("transaction_id")
            public String transactionId;

            @SerializedName("no_of_card")
            public int cardCount;

            @SerializedName("amount_per_card")
            public int amountPerCard;

            /**
             * Read as sent, not computed: for 3 cards at 200 each the total is 600 only if the
             * server says so, since nothing ties it to cardCount times amountPerCard.
             */
            @SerializedName("total_amount")
            public int totalAmount;

            @SerializedName("delivery_address")
            public String deliveryAddress;

            @SerializedName("source")
            public String source;

            /**
             * Both timestamps are kept as raw strings with no parsing.
             */
            @SerializedName("inserted_on")
            public String insertedOn;

            @SerializedName("updated_on")
            public String updatedOn;

            @SerializedName("delivery_status")
            public String deliveryStatus;

            @SerializedName("transaction_status")
            public String transactionStatus;
        }
    }
}

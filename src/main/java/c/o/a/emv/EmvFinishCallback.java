/*
 * Handles the finishing result passed to H1. A zero code reads a fixed tag list through
 * session.emvHandler, turns the values into a map stored on the transaction, and posts a numbered
 * message to session.handler. A non-zero code is mapped to one of three outcomes: status text
 * through session.statusCallback, a fallback loop that polls the card readers, or a declined
 * result set on the transaction. The session supplies the device, handler and callbacks. The
 * transaction supplies the flags that choose the branch, such as cardReadOnly, skipCardRead,
 * onlineResult and responseCode.
 */
package c.o.a.emv;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.emv.transaction.AppLogger;
import app.emv.transaction.EmvController;
import app.emv.transaction.MposApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Callback invoked when EMV transaction completes */
public class EmvFinishCallback extends c.n.c.b.d_2.a_2 {

    /**
     * Source of the device, emvHandler, handler, statusCallback and state used across H1; H1 also
     * sets its fallback flag on code -8014.
     */
    public final EmvSession session;
    /**
     * Read for branch flags and online results, and written with the card data map, maskedPan and
     * declined results.
     */
    public final MposApplication transaction;

    public EmvFinishCallback(EmvSession session, MposApplication transaction) {
        this.session = session;
        this.transaction = transaction;
    }

    /**
     * Picks one path from code. A 0 with a read-only card stores selected tags and posts message
     * 10, and any other 0 stores all tags and posts 4. -8014 waits for a card, while -8022, -8021
     * and -8020 report status or a decline. Anything else is declined with the code. The bundle
     * may carry error text, a goto code and an EC balance.
     */
    @Override
    public void H1(int code, Bundle bundle) throws RemoteException {

        AppLogger.log("+++++++++++++++++++++++++ EMVPBOCTest1 onFinish");

        Log.d("EmvHandlerTest", "onFinish = " + code);

        // Optional error text, null when the bundle lacks the key; it later decides which status
        // the -8022 and -8021 branches report.
        byte[] errorMsg = bundle.getByteArray("EMV ERROR CODE");

        if(errorMsg != null)
            Log.d("EmvHandlerTest", "onFinish error= " + (new String(errorMsg)).trim());

        int index;
        int tagCount;
        // The read-only path needs all three conditions. Any other result clears skipCardRead
        // below, so a skip set before this call lasts for one result only.
        if(code == 0 && transaction.cardReadOnly && !transaction.skipCardRead) {

            // The full-data path starts with the same B1(1) call, while a general decline ends
            // with B1(2).
            session.device.P().B1(1);
            Bundle tlvBundle = EmvConfig.newBundle();
            // Buffer handed to K1 together with the tag names; the values are then fetched through
            // session.getTagValue rather than read from this buffer here.
            byte[] tagData = new byte[1024];
            List tagList = session.getTagList();
            String[] tagArray = new String[session.getTags().size()];
            // The array is sized from getTags() but filled from getTagList(); toArray allocates a
            // fresh array when the list is longer, and the loop runs over tags.length.
            String[] tags = (String[])((ArrayList)tagList).toArray(tagArray);
            session.emvHandler.K1(tags, tagData, tlvBundle);
            HashMap cardData = new HashMap();
            tagCount = tags.length;

            // Only listed tags are kept, under named keys: 5F24 as expiryDate, 5A masked as
            // maskedPAN, 57 as DFAE02, 5F20 hex-converted under both cardHolderName and 5F20, and
            // 5F30 as serviceCode. Other tags are dropped. transactionMode is rewritten to 1 on
            // every pass, so it is present whenever tags is non-empty.
            for(index = 0; index < tagCount; ++index) {
                String tag = tags[index];
                session.getTagValue(tag);
                if("5F24".equalsIgnoreCase(tag)) {
                    cardData.put("expiryDate", session.getTagValue(tag));
                    session.getTagValue(tag);
                }

                if("5A".equalsIgnoreCase(tag)) {
                    cardData.put("maskedPAN", transaction.maskPan(session.getTagValue(tag)));
                    // The masked PAN is also kept on the transaction itself, outside the stored
                    // map.
                    transaction.maskedPan = transaction.maskPan(session.getTagValue(tag));
                }

                if("57".equalsIgnoreCase(tag)) {
                    cardData.put("DFAE02", session.getTagValue(tag));
                }

                if("5F20".equalsIgnoreCase(tag)) {
                    cardData.put("cardHolderName", transaction.stringToHex(session.getTagValue(tag)));
                    cardData.put("5F20", transaction.stringToHex(session.getTagValue(tag)));
                }

                if("5F30".equalsIgnoreCase(tag)) {
                    cardData.put("serviceCode", session.getTagValue(tag));
                }

                if("99".equalsIgnoreCase(tag)) {
                    session.getTagValue(tag);
                    // DFAE03 is not the tag 99 value; it comes from x1().V0 with
                    // EmvConfig.encryptParam and is added only when tag 99 is in the list.
                    cardData.put("DFAE03", session.device.x1().V0(EmvConfig.encryptParam, true ));
                }

                cardData.put("transactionMode", "1");
            }

            // The map is stored before message 10 is posted, so it is already on the transaction
            // when that message is handled.
            this.transaction.storeTransactionMap(cardData);
            this.session.handler.sendEmptyMessage(10);

        } else {
            // Cleared on every result that does not take the read-only path, failures included.
            transaction.skipCardRead = false;
            if(code == 0) {
                session.device.P().B1(1);
                Bundle tlvBundle = EmvConfig.newBundle();
                final byte[] tagData = new byte[1024];
                List tagList = session.getTagList();
                String[] tagArray = new String[session.getTags().size()];
                final String[] tags = (String[])((ArrayList)tagList).toArray(tagArray);
                session.emvHandler.K1(tags, tagData, tlvBundle);
                StringBuilder builder = new StringBuilder();
                HashMap resultMap = new HashMap();

                // Every tag is copied under its own name; 9F4E alone uses getTagText instead of
                // getTagValue.
                for(index = 0; index < tags.length; ++index) {
                    String tag = tags[index];
                    if("9F4E".equalsIgnoreCase(tag)) {
                        builder.append(tag + "=").append(session.getTagText(tag)).append("\n");
                        resultMap.put(tag, session.getTagText(tag));
                    } else {
                        builder.append(tag + "=").append(session.getTagValue(tag)).append("\n");
                        session.getTagValue(tag);
                        resultMap.put(tag + "", session.getTagValue(tag));
                    }
                }

                resultMap.put("transactionMode", "1");
                // These renames produce the same keys the read-only path uses. 57 moves to DFAE02
                // and 5F30 moves to serviceCode, and both originals are removed; 5F20 stays and is
                // copied to cardHolderName. A tag absent from the list leaves its new key mapped
                // to null. Unlike the read-only path, 5A is not masked and 5F20 is not
                // hex-converted.
                resultMap.put("DFAE02", resultMap.remove("57"));
                resultMap.put("cardHolderName", resultMap.get("5F20"));
                resultMap.put("serviceCode", resultMap.remove("5F30"));
                this.transaction.storeTransactionMap(resultMap);
                // Message 4 is posted after the map is stored and before any balance status.
                this.session.handler.sendEmptyMessage(4);
                byte[] balance = bundle.getByteArray("ecBalance");
                // The EC balance is reported as status text only when the bundle holds non-empty
                // bytes.
                if(balance != null && balance.length > 0) {
                    ((EmvController.StatusCallbackImpl) this.session.statusCallback).onStatus(new String(balance));
                }

            } else {
                // Fallback marks the session and then holds this callback until a reader reports a
                // card.
                if(code == -8014) {
                    ((EmvController.StatusCallbackImpl) this.session.statusCallback).onStatus("Emv_FallBack");
                    this.session.fallback = true;

                    // keeps prompting until a card is detected on either reader
                    while(true) {
                        // Each pass polls z(7) and z(1) through Y0 and repeats the swipe prompt.
                        // When neither reports a card, EmvSession.checkCard runs before polling
                        // again; the loop breaks only when a card is seen.
                        boolean contactless = this.session.device.z(7).Y0();
                        StringBuilder builder = new StringBuilder();
                        builder.append("check Contactless have the card = " + contactless);
                        boolean contact = this.session.device.z(1).Y0();
                        builder.append("\ncheck Contact have the Card = " + contact);
                        ((EmvController.StatusCallbackImpl) this.session.statusCallback).onStatus("Unsupported chip please swipe card");
                        if(contact || contactless) {
                            break;
                        }
                        EmvSession.checkCard(this.session.device, this.session.statusCallback);
                    }
                } else {
                    int flag;
                    // flag starts at 1 and drops to 0 when session.state is non-zero. It only
                    // changes the wording of the 308 message; for example, state 2 gives false.
                    if(code == -8022) {
                        flag = 1;
                        int gotoCode = bundle.getInt("EMV_GOTO_CODE", 0);
                        // Goto code -12 suppresses the terminate status and is only logged.
                        if(gotoCode == -12) {
                            AppLogger.log("fallback goto..");
                        } else {
                            if(errorMsg != null) {
                                ((EmvController.StatusCallbackImpl) this.session.statusCallback).onStatus("terminate, Error Code: " + (new String(errorMsg)).trim());
                                // q0(33) adds a second status after the error text.
                                if(this.session.emvHandler.q0(33)) {
                                    ((EmvController.StatusCallbackImpl) this.session.statusCallback).onStatus("RF Limit Exceed, Pls try another page! ");
                                }
                            } else {
                                ((EmvController.StatusCallbackImpl) this.session.statusCallback).onStatus("trans terminate");
                            }
                        }

                        EmvSession current = this.session;
                        if(current.state != 0) {
                            flag = 0;
                        }

                        if(this.session.emvHandler.q0(308)) {
                            EmvController.EmvStatusCallback statusCallback = this.session.statusCallback;
                            String message = "EmvErrorCode is EMV_ERR_ICCOP_SELECTAID: " + (flag != 0);
                            ((EmvController.StatusCallbackImpl) statusCallback).onStatus(message);
                        }
                    } else if(code == -8021) {

                        String ss= "ErrorCode ::: " + errorMsg;

                        if(errorMsg != null) {
                            ((EmvController.StatusCallbackImpl) this.session.statusCallback).onStatus("trans refuse, Error Code: " + (new String(errorMsg)).trim());
                        } else {
                            // With no error text, tcResult 0 and responseCode under 8A are
                            // recorded in the transaction map before the outcome is chosen.
                            transaction.getTransactionMap().put("tcResult", "0");
                            transaction.getTransactionMap().put("8A", transaction.responseCode);
                            // A non-null onlineResult other than 0 counts as an online reply:
                            // responseCode 3030 posts message 7, and any other value sets a
                            // declined result. A null or 0 onlineResult declines with the by card.
                            // wording.
                            if(transaction.onlineResult != null && !transaction.onlineResult.equals("0")) {

                                if(transaction.responseCode.equals("3030")) {

                                    AppLogger.log("+++++++++++++++++++++++++ EMVPBOCTest1 3030");

                                    session.handler.sendEmptyMessage(7);

                                } else {
                                    if(!transaction.responseCode.equals("")) {

                                        final String response = transaction.responseCode;
                                        try {
                                            // The JSONObject is built before setResultOfData runs,
                                            // so non-JSON responseData skips setting the result
                                            // entirely and only prints the stack trace.
                                            transaction.setResultOfData("DECLINED3",false, "MD23", transaction.getErrorText("MD23") + "Transaction Declined", "", "", transaction.responseData == null ? null: new JSONObject(transaction.responseData));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {

                                        AppLogger.log("+++++++++++++++++++++++++ EMVPBOCTest1 DECLINED");
                                        try {
                                            transaction.setResultOfData("DECLINED3", false, "MD23", transaction.getErrorText("MD23") + "Transaction Declined", "", "", transaction.responseData == null ? null: new JSONObject(transaction.responseData));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            } else {

                                try {
                                    transaction.setResultOfData("DECLINED3", false, "MD23", transaction.getErrorText("MD23") + "by card.", "", "", transaction.responseData == null ? null: new JSONObject(transaction.responseData));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    } else if(code == -8020) {
                        ((EmvController.StatusCallbackImpl) this.session.statusCallback).onStatus("trans cancel");
                    } else {
                        if(code == -8014) {
                            flag = 1;
                            c.n.c.a.d.a.a_2 cardReader = this.session.device.z(flag);
                            this.transaction.showCommandMessage("Unsupported chip... Please swipe card");
                            boolean present = false;

                            do {
                                present = cardReader.Y0();
                            } while(present);

                            this.session.handler.sendEmptyMessage(6);
                        }  else {

                            // Every code not handled above is declined with the code in its text
                            // and no response data; for example, -8001 gives the MD23 text
                            // followed by Card declined -8001.
                            this.transaction.setResultOfData("DECLINED3", false, "MD23", transaction.getErrorText("MD23")+"Card declined " + code,  "", "", null);
                        }

                        // B1(2) runs only on this final branch; a RemoteException here is printed
                        // and H1 returns normally.
                        try {
                            this.session.device.P().B1(2);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    }

}

package c.o.a.emv;

import android.os.Bundle;

/** Key settings of the MF919 terminal's PIN pad (DUKPT) and the options of an EMV read. */
public class EmvConfig {

    /** KSNs of the last data and PIN encryptions. */
    public static String dataKsn = "";
    public static String pinKsn = "";
    /** The DUKPT key slots of PIN and data. */
    public static int dukptKeyIndex = 0;
    public static int encryptParam = 1;

    /** Options of a read of EMV data: none besides the defaults. */
    public static Bundle newBundle() {
        return new Bundle();
    }
}

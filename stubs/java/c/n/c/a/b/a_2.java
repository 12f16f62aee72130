/*
 * Stand-in for the MoreFun MF919 terminal SDK (its service API, not served), under the shrunk names the
 * app's code uses, with only the members it calls. Nothing binds the terminal's service here.
 */
package c.n.c.a.b;

/** One DUKPT calculation on the PIN pad. */
public class a_2 {

    public enum b_2 { DUKPT_ALG_CBC }

    public enum c_2 { KEY_INDEX_0 }

    public enum d_2 { DUKPT_ENCRYPT }

    public enum e_2 { DUKPT_DES_KEY_DATA1 }

    public final c_2 keyIndex;
    public final e_2 keyType;
    public final d_2 operation;
    public final b_2 algorithm;
    public final String data;

    public a_2(c_2 keyIndex, e_2 keyType, d_2 operation, b_2 algorithm, String data) {
        this.keyIndex = keyIndex;
        this.keyType = keyType;
        this.operation = operation;
        this.algorithm = algorithm;
        this.data = data;
    }
}

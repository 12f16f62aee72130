/*
 * Callback delivering one string through its single onText method.
 */
package e.a.a.callback;

public interface TextCallback {
    void onText(String text);
}

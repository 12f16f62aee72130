/*
 * Runnable that calls reload() on its ReloadableScreen when run; reading TAG has no effect.
 */
package app.dmt.transfer.ui;

public class ReloadRunnable implements Runnable {
    public final ReloadableScreen owner;

    public ReloadRunnable(ReloadableScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ReloadableScreen target = owner;
        String str = ReloadableScreen.TAG;
        target.reload();
    }
}

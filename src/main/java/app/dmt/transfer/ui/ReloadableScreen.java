package app.dmt.transfer.ui;

/** A screen whose list can be loaded again (ReloadRunnable). */
public interface ReloadableScreen {
    String TAG = ReloadableScreen.class.getSimpleName();

    void reload();
}

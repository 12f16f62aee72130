package app.receipt;

/** Brings the drawer toggle's icon in line with the drawer state once the layout is done. */
public final class DrawerSyncRunnable implements Runnable {
    public static final DrawerSyncRunnable INSTANCE = new DrawerSyncRunnable();

    @Override
    public void run() {
        if (NavigationDrawerToggle.current != null) {
            NavigationDrawerToggle.current.syncState();
        }
    }
}

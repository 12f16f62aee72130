package in.lorvitor.app.utils;

import app.response.MediaObserver;

/**
 * Keeps a reference to the application object it was built with.
 */
public class ChangeListener implements MediaObserver.Listener {
    public final AppController appController;

    public ChangeListener(AppController appController) {
        this.appController = appController;
    }

}

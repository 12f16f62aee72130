package app.emv.transaction;

/** Status reports of the MF919 EMV process (c.o.a.emv): each goes to the engine's status line. */
public class EmvController {

    public interface EmvStatusCallback {
        void onStatus(String status);
    }

    public static class StatusCallbackImpl implements EmvStatusCallback {
        public final MposApplication engine;

        public StatusCallbackImpl(MposApplication engine) {
            this.engine = engine;
        }

        @Override
        public void onStatus(String status) {
            engine.showCommandMessage(status);
        }
    }
}

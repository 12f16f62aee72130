/*
 * Decides whether locally stored log files are due for upload and, if so, queues one upload job
 * for them. It fetches or creates the shared orchestrator and uploader singletons and stores the
 * current primary and secondary identifiers on the orchestrator. It then requires an active
 * identifier and an elapsed upload interval. Credentials come from the preferred active
 * identifier, and the job goes to the orchestrator's debouncer rather than being run here.
 */
package app.instabug;

import android.content.Context;
import android.util.Pair;

import app.core.settings.CoreSettings;
import app.instabug.config.LogsConfig;
import app.instabug.remote.data.source.LogsDataSource;
import app.instabug.remote.upload.logs.LogsUploadJob;
import app.instabug.remote.upload.logs.LogsUploadOrchestrator;
import app.instabug.remote.upload.logs.LogsUploadRepository;
import app.instabug.remote.upload.logs.LogsUploader;

import com.instabug.library.Instabug;
import com.instabug.library.internal.orchestrator.Action;
import com.instabug.library.internal.storage.DiskUtils;
import com.instabug.library.network.NetworkManager;
import com.instabug.library.util.InstabugSDKLogger;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class LogsUploadAction implements Action {
    public final InstabugDelegate delegate;

    public LogsUploadAction(InstabugDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() throws Exception {
        LogsUploadOrchestrator orchestrator;
        // Lazy creation is guarded by the class lock, so concurrent runs share one orchestrator
        // instance.
        synchronized (LogsUploadOrchestrator.class) {
            if (LogsUploadOrchestrator.instance == null) {
                LogsUploadOrchestrator.instance = new LogsUploadOrchestrator();
            }
            orchestrator = LogsUploadOrchestrator.instance;
        }
        String secondaryIdentifier = CoreSettings.getSecondaryIdentifier();
        String primaryIdentifier = CoreSettings.getPrimaryIdentifier();
        // Identifiers are written to the shared orchestrator on each run, before the activity
        // checks are made.
        orchestrator.secondaryIdentifier = secondaryIdentifier;
        orchestrator.primaryIdentifier = primaryIdentifier;
        Context context = delegate.getContext();
        String appToken = Instabug.getAppToken();
        try {
            boolean primaryActive = orchestrator.isPrimaryIdentifierActive();
            if (primaryActive || orchestrator.isSecondaryIdentifierActive()) {
                // Upload only once the configured interval has passed since the last upload
                boolean uploadDue;
                LogsConfig config = orchestrator.configProvider.getConfig();
                if (config != null) {
                    long uploadIntervalSeconds = config.uploadIntervalSeconds;
                    // Example: an interval of 3600 seconds gives a threshold of 3,600,000 ms. A
                    // last upload at 1,000,000 ms with a current time of 4,000,000 ms leaves
                    // 3,000,000 ms elapsed, which is not greater, so nothing is uploaded. With no
                    // stored timestamp the default 0 makes the elapsed time the whole current
                    // epoch time.
                    uploadDue = System.currentTimeMillis()
                            - context.getSharedPreferences("instabug", 0).getLong("logs_last_uploaded_at", 0L)
                            > TimeUnit.SECONDS.toMillis(uploadIntervalSeconds);
                } else {
                    // Without a config there is no interval to compare against, so the upload is
                    // skipped.
                    uploadDue = false;
                }
                if (uploadDue) {
                    NetworkManager networkManager = new NetworkManager();
                    LogsUploadRepository repository = new LogsUploadRepository();
                    LogsDataSource dataSource = new LogsDataSource();
                    LogsUploader uploader;
                    // Constructor arguments matter only on first creation, so later runs reuse the
                    // first network manager, repository and data source.
                    synchronized (LogsUploader.class) {
                        if (LogsUploader.instance == null) {
                            LogsUploader.instance = new LogsUploader(networkManager, repository, orchestrator, dataSource);
                        }
                        uploader = LogsUploader.instance;
                    }
                    orchestrator.uploader = uploader;
                    String primary = orchestrator.primaryIdentifier;
                    String secondary = orchestrator.secondaryIdentifier;
                    Pair<String, String> credentials = new Pair<>("", "");
                    // The primary identifier wins when both are active, and activity is checked
                    // again here rather than reusing the earlier result.
                    if (primary != null && orchestrator.isPrimaryIdentifierActive()) {
                        String key = orchestrator.computeKey(primary);
                        String secret = orchestrator.computeSecret(primary);
                        credentials = new Pair<>(key, secret);
                    } else if (secondary != null && orchestrator.isSecondaryIdentifierActive()) {
                        String key = orchestrator.computeKey(secondary);
                        String secret = orchestrator.computeSecret(secondary);
                        credentials = new Pair<>(key, secret);
                    }
                    String key = credentials.first;
                    String secret = credentials.second;
                    File logsDirectory = DiskUtils.getInsatbugLogDirectory("logs/", context);
                    if (logsDirectory != null && logsDirectory.exists()) {
                        File[] files = logsDirectory.listFiles();
                        // No job is queued when the logs directory is absent or cannot be listed,
                        // or when no uploader is attached.
                        if (files != null && orchestrator.uploader != null) {
                            orchestrator.debouncer.debounce(new LogsUploadJob(orchestrator, files, secret, key, appToken));
                        }
                    }
                }
            }
        } catch (UnsatisfiedLinkError error) {
            // A native method that fails to link disables the whole SDK instead of letting the
            // error propagate.
            InstabugSDKLogger.e("b", error.getMessage(), error);
            Instabug.disable();
        }
    }
}

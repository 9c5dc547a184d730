/*
 * Sets up push at launch and opens the system's notification settings for this app. initialize
 * logs the zone id, then either hands a StartupSubscribeTask to the executor or starts the
 * subscription monitor directly. In both cases it then calls tracker.collect.
 * openNotificationSettings picks the app notification screen where SdkGuard allows it, and
 * otherwise the app details screen.
 */
package app.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import util.SdkGuard;
import concurrency.ScopeProvider;
import app.core.AppContextHolder;
import app.core.ContextProvider;
import prefs.LogUtils;
import prefs.Logger;
import com.velrenor.android.sdk.PushOptions;

/**
 * Sets up push on startup and opens the app's notification settings.
 */
public final class PushInitializer {

    public final Logger logger;
    public final SubscriptionMonitor subscriber;
    public final UserDataTracker tracker;
    public final ScopeProvider executor;
    public final ContextProvider contextProvider;

    public PushInitializer(
            Logger logger,
            SubscriptionMonitor subscriber,
            UserDataTracker tracker,
            ScopeProvider executor,
            ContextProvider contextProvider) {
        this.logger = logger;
        this.subscriber = subscriber;
        this.tracker = tracker;
        this.executor = executor;
        this.contextProvider = contextProvider;
    }

    public final void initialize(PushOptions options) {
        LogUtils.debug(logger, "Initializing push, zoneId: " + contextProvider.getZoneId());

        if (options.getSubscribeOnStartup()) {
            LogUtils.debug(logger, "Subscribe on startup is enabled");
            // The task is given this initializer, so it can reach the shared logger, monitor and
            // tracker.
            executor.launch(new StartupSubscribeTask(this, null));
        } else {
            LogUtils.debug(logger, "Subscribe on startup is disabled");
            subscriber.start();
        }

        // This runs on both branches, right after the launch or start call returns.
        tracker.collect();
    }

    public final void openNotificationSettings() {
        String action = SdkGuard.supportsAppNotificationSettings() 
                ? Settings.ACTION_APP_NOTIFICATION_SETTINGS 
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        
        Intent intent = new Intent(action);
        // Starting an activity from a context that is not an Activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppContextHolder.getContext().getPackageName());
        
        if (!SdkGuard.supportsAppNotificationSettings()) {
            // Older systems only offer the app details screen, which needs the package URI
            intent.setData(Uri.fromParts("package", AppContextHolder.getContext().getPackageName(), null));
        }
        
        AppContextHolder.getContext().startActivity(intent, null);
    }
}

/*
 * Builds the whole push SDK object graph in one constructor, wiring settings, configuration
 * lookup, two API clients, logging, permission handling, message handling, sending, realtime
 * access and scheduling into a final MessageRouter. The order is fixed by dependencies: each
 * component receives only objects already built above it. Shared state flows through one
 * ContextProvider and one PrefsStore, which many components receive. The scope provider reaches
 * the logger lazily, which lets it exist before the logger is assigned.
 */
package core;

import android.app.Application;
import android.util.Log;
import app.core.ContextProvider;

import com.velrenor.android.sdk.PushOptions;

import kotlin.LazyKt;
import kotlin.random.Random;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import permission.MessageHandler;
import permission.MessageRouter;
import permission.NotificationFilter;
import app.permission.NotificationPermissionManager;
import permission.NotificationScheduler;
import permission.PushSender;

import prefs.LogHelper;
import prefs.Logger;
import app.prefs.PrefsStore;
import app.prefs.PermissionStateHolder;
import prefs.Session;
import prefs.UsageTracker;

import remote.ApiClient;
import remote.Backoff;
import remote.BackoffKind;
import remote.EventTracker;
import remote.LogSink;
import remote.NoOpLogSink;
import remote.RealtimeService;
import remote.RemoteLogSink;

import concurrency.ScopeProvider;
import support.SdkSettings;

public final class PushSdk {

    public static final Companion companion = new Companion();
    public static PushSdk instance;
    public final ScopeProvider scopes;

    @NotNull
    public final MessageRouter router;
    @NotNull
    public final SdkSettings settings;

    @NotNull
    public final Logger logger;

    @NotNull
    public final PushSender sender;

    @NotNull
    public final EventReceiver eventReceiver;

    @NotNull
    public final UsageTracker tracker;

    @NotNull
    public final NotificationPermissionManager permissionManager;

    public PushSdk(Application application, String appId, PushOptions options) {
        // The logger is assigned further down, so it is read lazily; a scope that asked for it
        // before that assignment would get null.
        this.scopes = new ScopeProvider(LazyKt.lazy(() -> PushSdk.loggerOf(this)));
        this.settings = new SdkSettings();
        this.settings.initialize(application, appId, options.getFbInstanceName());
        ContextProvider contextProvider = new ContextProvider(this);
        // Trailing '/' characters are stripped from the configured value or from the fallback, so
        // "base/v1//" becomes "base/v1".
        String supportUrl = StringsKt.trimEnd(contextProvider.getConfigValue("mnd_subscribe_support_url", "https://push.example/v1/android"), new char[]{'/'});
        // This primary backoff is shared by postApi and by the sender built later.
        Backoff backoff = new Backoff(BackoffKind.PRIMARY, contextProvider.getBackoffConfig());
        String id = AppInfo.getPrimaryId(application);
        ApiClient postApi = new ApiClient(this.scopes, backoff, id);
        PrefsStore ps = new PrefsStore(contextProvider);
        Boolean storedCanLog = null;
        // The sampling decision persists as "true" or "false" under "l"; parseBoolean turns
        // anything other than a case-insensitive "true" into false.
        String storedFlag = ps.getString("l");
        if (storedFlag != null) {
            storedCanLog = Boolean.parseBoolean(storedFlag);
        }
        // Remote logging is enabled for a sampled share of installs; the decision is stored once.
        boolean canLog = storedCanLog != null ? storedCanLog : false;
        if (storedCanLog == null) {
            // parseDouble throws NumberFormatException on a malformed value. nextDouble lies in
            // [0,1), so 0.05 samples about 5 installs in 100, 0 samples none and 1 samples all.
            double probability = Double.parseDouble(contextProvider.getConfigValue("mnd_logs_probability", "0.05"));
            boolean sampled = Random.Default.nextDouble() < probability;
            ps.putString("l", String.valueOf(sampled));
            canLog = sampled;
        }
        // The sink is chosen once per construction, and only sampled installs send logs through
        // postApi.
        LogSink sink = canLog ? new RemoteLogSink(postApi, supportUrl, ps, contextProvider, this.scopes) : new NoOpLogSink();
        // The default level is at least Log.INFO. A configured "mnd_log_level" replaces it entirely,
        // even below Log.INFO, and must parse as an int.
        Logger logger = new Logger(Integer.parseInt(contextProvider.getConfigValue("mnd_log_level", String.valueOf(Math.max(Log.INFO, options.getLogLevel())))), sink);
        LogHelper.log(logger, "c5e33a50-014c-41b8-8f2d-5131321acdbb: " + id);
        this.logger = logger;
        // Placed after the logger field is assigned because the tracker receives this.logger.
        this.tracker = new UsageTracker(this.logger, this.scopes);
        PermissionStateHolder permissionState = new PermissionStateHolder(contextProvider);
        EventTracker eventTracker = new EventTracker(supportUrl, postApi, this.logger, contextProvider);
        this.permissionManager = new NotificationPermissionManager(permissionState, this.scopes, eventTracker, ps, contextProvider);
        // EventReceiver and the Sdk delegates receive this before sender and router are assigned,
        // so those fields are still null during construction.
        this.eventReceiver = new EventReceiver(this);
        MessageHandler handler = new MessageHandler(this.scopes, new SdkHandlerDelegate(this), new SdkHandlerListener(this), new SdkHandlerCallback(this), eventTracker, ps, this.logger, contextProvider);
        this.sender = new PushSender(new SdkSenderDelegate(this), backoff, new SdkSenderListener(this), this.scopes, this.logger);
        // The realtime client gets its own SECONDARY-kind Backoff instance instead of the primary
        // one.
        Backoff backoffRealtime = new Backoff(BackoffKind.SECONDARY, contextProvider.getBackoffConfig());
        // id now holds the secondary id, and the realtime client and session both use it.
        id = AppInfo.getSecondaryId(application);
        LogHelper.log(this.logger, "aa57876e-ddab-4f7a-9c94-dad1b9951d1f: " + id);
        ApiClient realtimeApi = new ApiClient(this.scopes, backoffRealtime, id);
        RealtimeService realtime = new RealtimeService(realtimeApi, contextProvider);
        Session session = new Session(this.scopes, this.logger, id);
        NotificationScheduler scheduler = new NotificationScheduler(session, this.logger, this.scopes, contextProvider, options.getSingleNotificationMode());
        // The filter takes the sender, scheduler and realtime service, so all three must be built
        // first.
        NotificationFilter filter = new NotificationFilter(this.sender, scheduler, realtime, ps, this.logger, this.scopes, contextProvider.getContext().getPackageName());
        // The router is built last because it needs both the handler and the filter.
        this.router = new MessageRouter(this.logger, handler, filter, this.scopes, contextProvider);
    }

    /**
     * Returns null if called before the constructor has assigned the logger.
     */
    public static final Logger loggerOf(PushSdk pushSdk) {
        return pushSdk.logger;
    }
}

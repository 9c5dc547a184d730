package core;

import android.app.Application;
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

/**
 * Builds the whole push pipeline in its constructor. Construction order matters because later
 * parts take earlier ones as arguments.
 */
public final class PushSdk {

    public static final Companion companion = new Companion();
    public static PushSdk instance;
    public final ScopeProvider clientLazy;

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
    public final NotificationPermissionManager sessionManager;

    public PushSdk(Application application, String apiKey, PushOptions options) {
        // The lazy value reads this.logger only when first forced. Forcing it before logger is
        // assigned below would yield null.
        this.clientLazy = new ScopeProvider(LazyKt.lazy(() -> PushSdk.loggerOf(this)));
        SdkSettings h2 = new SdkSettings();
        h2.initialize(application, apiKey, ((PushOptions) options).getFbInstanceName());
        this.settings = h2;
        ContextProvider contextProvider = new ContextProvider(this);
        // Trailing '/' characters are stripped from the base URL, e.g. "…/v1/android//" becomes
        // "…/v1/android".
        String string = StringsKt.trimEnd(contextProvider.getConfigValue("mnd_subscribe_support_url", "https://push.example/v1/android"), new char[]{'/'});
        // This Backoff instance is shared by postApi and the sender.
        Backoff backoff = new Backoff(BackoffKind.PRIMARY, contextProvider.getBackoffConfig());
        String str = AppInfo.getPrimaryId(application);
        ApiClient postApi = new ApiClient(this.clientLazy, backoff, str);
        PrefsStore ps = new PrefsStore(contextProvider);
        Boolean bool = null;
        // The stored "l" flag is absent until the first run, which then samples it.
        String str2 = ps.getString("l");
        if (str2 != null) {
            bool = Boolean.valueOf(Boolean.parseBoolean(str2));
        }
        // Remote logging is enabled for a sampled share of installs; the decision is stored once.
        boolean canLog = bool != null ? bool.booleanValue() : false;
        if (bool == null) {
            // A non-numeric config value throws NumberFormatException. A value of 1 or more always
            // enables logging, and 0 or less never does.
            double d = Double.parseDouble(contextProvider.getConfigValue("mnd_logs_probability", "0.05"));
            boolean z = Random.Default.nextDouble() < d;
            // Storing the draw keeps the same choice on later starts instead of re-sampling.
            ps.putString("l", String.valueOf(z));
            canLog = z;
        }
        LogSink l = (canLog) ? new RemoteLogSink(postApi, string, ps, contextProvider, this.clientLazy) : new NoOpLogSink();
        // The default level is at least 4. A configured "mnd_log_level" replaces it entirely, even
        // below 4, and must parse as an int.
        Logger logger = new Logger(Integer.parseInt(contextProvider.getConfigValue("mnd_log_level", String.valueOf(Math.max(4, ((PushOptions) options).getLogLevel())))), l);
        LogHelper.log(logger, "c5e33a50-014c-41b8-8f2d-5131321acdbb: " + str);
        this.logger = logger;
        this.tracker = new UsageTracker(this.logger, this.clientLazy);
        PermissionStateHolder ts = new PermissionStateHolder(contextProvider);
        EventTracker ea = new EventTracker(string, postApi, this.logger, contextProvider);
        this.sessionManager = new NotificationPermissionManager(ts, this.clientLazy, ea, ps, contextProvider);
        this.eventReceiver = new EventReceiver(this);
        ScopeProvider gVar = this.clientLazy;
        MessageHandler c = new MessageHandler(gVar, new SdkHandlerDelegate(this), new SdkHandlerListener(this), new SdkHandlerCallback(this), ea, ps, this.logger, contextProvider);
        this.sender = new PushSender(new SdkSenderDelegate(this), backoff, new SdkSenderListener(this), gVar, this.logger);
        // Realtime traffic gets its own SECONDARY backoff, so retries do not share state with
        // postApi.
        Backoff backoffRealtime = new Backoff(BackoffKind.SECONDARY, contextProvider.getBackoffConfig());
        // str now holds the secondary id, and the realtime client and session both use it.
        str = AppInfo.getSecondaryId(application);
        LogHelper.log(this.logger, "aa57876e-ddab-4f7a-9c94-dad1b9951d1f: " + str);
        ApiClient realtimeApi = new ApiClient(gVar, backoffRealtime, str);
        RealtimeService cv = new RealtimeService(realtimeApi, contextProvider);
        Session session = new Session(gVar, this.logger, str);
        NotificationScheduler schedule = new NotificationScheduler(session, this.logger, gVar, contextProvider, ((PushOptions) options).getSingleNotificationMode());
        // The filter needs the sender, so the sender must be built first.
        NotificationFilter filter = new NotificationFilter(this.sender, schedule, cv, ps, this.logger, gVar, contextProvider.getContext().getPackageName());
        this.router = new MessageRouter(this.logger, c, filter, gVar, contextProvider);
    }

    public static final Logger loggerOf(PushSdk pushSdk) {
        return pushSdk.logger;
    }
}

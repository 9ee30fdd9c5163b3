package com.zennetec.analytics.internal.layers.detection.screen_change;

import android.app.Activity;
import android.os.Handler;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.base.FragmentHost;
import com.zennetec.analytics.internal.layers.detection.base.Startable;
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackHost;
import com.zennetec.analytics.internal.layers.detection.broadcasts.CrashDataBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.FlagBroadcast;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionChangeBroadcast;
import com.zennetec.analytics.internal.layers.network.configs.ConfigFlags;
import com.zennetec.analytics.internal.layers.network.configs.ConfigState;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;
import com.zennetec.analytics.internal.utils.AnalyticsLogger2;
import com.zennetec.analytics.internal.utils.HandlerUtils;
import com.zennetec.analytics.internal.utils.MultiMap;
import com.zennetec.analytics.internal.utils.ReflectionUtils;
import com.zennetec.analytics.internal.utils.TimedChannel;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.observables.ObservableUtils;
import com.zennetec.analytics.valk.layers.lifecycle.sdk.SdkAuthTokenHolder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeoutException;

public final class ScreenChangeDetector extends DetectionLayer {
    public static final String EMPTY_KEY = "";
    public static final String EMPTY_VALUE = "";
    private static final long SCREEN_CHANGE_DELAY_MS = 500;
    WeakReference<Fragment> lastFragment = null;
    final FragmentHost windowHost;
    private WindowCallbackHost broadcastSource;
    private final TimedChannel<ScreenBroadcast> debouncer;

    public ScreenChangeDetector(Handler handler, EventBus eventBus, FragmentHost fragmentHost, WindowCallbackHost windowCallbackHost) {
        super(eventBus);
        this.windowHost = fragmentHost;
        this.broadcastSource = windowCallbackHost;
        this.debouncer = HandlerUtils.createTask(sc -> dispatchScreenChange(sc), handler, true);
    }

    private void handleBroadcast(FlagBroadcast state) {
        if (!state.isEnabled()) {
            try {
                waitForDebounce();
            } catch (InterruptedException | TimeoutException e) {
                AnalyticsLogger2.logError(e, SdkAuthTokenHolder.decodeString(""));
            }
        }
    }

    final void notifyScreenChange(Activity activity, Fragment fragment) {
        if (!ConfigFlags.IS_LOGGED.getValue().booleanValue()
                && ConfigFlags.CURRENT_STATE.getValue() == ConfigState.UNKNOWN) {
            return;
        }
        if (fragment != null && ConfigFlags.CURRENT_STATE.getValue() == ConfigState.UNKNOWN) {
            return;
        }
        if (fragment == null && activity == null) {
            return;
        }
        String simpleName = (fragment == null ? activity.getClass() : fragment.getClass()).getSimpleName();
        AnalyticsLogger.debugFormat(MultiMap.decode(""), SdkAuthTokenHolder.decodeString(""), simpleName);
        this.debouncer.putWithTimeout(SCREEN_CHANGE_DELAY_MS,
                new ScreenBroadcast(ScreenChangeType.SCREEN, simpleName,
                        new WeakReference<>(activity), new WeakReference<>(fragment), true));
    }

    private void onScreenReset(CrashDataBroadcast crash) {
        AnalyticsLogger.debugFormat(MultiMap.decode(""), SdkAuthTokenHolder.decodeString(""));
        try {
            waitForDebounce();
        } catch (InterruptedException | TimeoutException e) {
            AnalyticsLogger2.logError(e, MultiMap.decode(""));
        }
        AnalyticsLogger.debugFormat(SdkAuthTokenHolder.decodeString(""), MultiMap.decode(""));
    }

    private void dispatchScreenChange(ScreenBroadcast scref) {
        unsubscribe(scref);
    }

    private void waitForDebounce() throws InterruptedException, TimeoutException {
        if (this.debouncer.isReady()) {
            this.debouncer.await();
        }
    }

    final void checkCurrentScreen() {
        Activity activity = this.windowHost.getActivity();
        Reference<Fragment> reference = this.lastFragment;
        Fragment fragment = reference == null ? null : (Fragment) reference.get();
        if (fragment == null) {
            this.windowHost.getFragment();
        }
        if (activity != null || fragment != null) {
            notifyScreenChange(activity, fragment);
        }
    }

    private static boolean isEnabledState(ConfigState state) {
        return state != ConfigState.UNKNOWN;
    }

    private void onSessionChanged(SessionChangeBroadcast screenState) {
        if (screenState.state == SessionState.STARTED) {
            checkCurrentScreen();
        }
    }

    @Override
    public Startable[] createChildren() {
        return new Startable[]{new ScreenChangeFragmentObserver(this, this.windowHost), new WindowFocusDetector(this, this.broadcastSource)};
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        ObservableUtils.observeEqual(
                ConfigFlags.IS_LOGGED, 
                Boolean.TRUE, 
                () -> checkCurrentScreen(), 
                HandlerUtils.mainHandler, 
                this
        );
        ObservableUtils.observeMatching(
                state -> isEnabledState(state), 
                ConfigFlags.CURRENT_STATE, 
                () -> checkCurrentScreen(), 
                HandlerUtils.mainHandler, 
                this
        );
        listenWithPriority(
                FlagBroadcast.class, 
                flag -> handleBroadcast(flag), 
                1073741823
        );
        listenOnHandlerWithPriority(
                CrashDataBroadcast.class, 
                crash -> onScreenReset(crash), 
                null, 
                1073741823
        );
        listenWithPriority(
                SessionChangeBroadcast.class, 
                sc -> onSessionChanged(sc), 
                1
        );
    }

    @Override
    protected void onStopped() {
        super.onStopped();
        ConfigFlags.IS_LOGGED.removeListenersByKey(this);
        ConfigFlags.CURRENT_STATE.removeListenersByKey(this);
    }

    protected void onFragmentVisible(Fragment fragment) {
        if (!(fragment instanceof DialogFragment) && fragment.getView() != null && !ReflectionUtils.isSubtypeNamed("", fragment)) {
            this.lastFragment = new WeakReference<>(fragment);
            notifyScreenChange(null, fragment);
        }
    }
}

/*
 * Abstract Android application base that runs dependency injection and then ties app-wide theme
 * state to the UI. onCreate sets the static instance, runs setupInjection, sets the session holder
 * and calls the empty onPreCreate hook, all before super.onCreate. After that it watches the
 * injected night-mode LiveData for the whole process to set AppCompat's default night mode. It
 * then installs AppInit, starts the component injector and registers activity callbacks that, on
 * API 35 and later, draw content edge to edge and colour the status bar from the injected theme
 * LiveData.
 */
package app.res;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.di2.AppInitializer;
import app.feedback.Countable;
import app.feedback.ThemeStateSource;
import app.injection.ui.DebugPreferences;
import app.model.ThemeColors;
import app.provider2.MatcherProvider;
import app.provider2.SessionHolder;
import app.session.RefreshController;
import app.ui.components.StatusBarInsets;

import appinit.AppInit;

import com.zennetec.mobilesky.ui.debug.NetworkMetricsRepository;
import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.mobilesky.utils.FragmentArgsStore;
import com.zennetec.storage.BannerPreferenceManager;

import dagger.android.support.DaggerApplication;

import safeargs.ArgsAdapter;

import javax.inject.Inject;

public abstract class BaseApplication extends DaggerApplication implements ThemeStateSource, Countable, MatcherProvider {

  /**
   * Assigned first in onCreate, so it is already set when setupInjection and every later startup
   * step run.
   */
  protected static BaseApplication instance;
  /**
   * The setters in BaseApplication_MembersInjector fill these fields; onCreate reads
   * nightModeEnabled and componentInjector only after setupInjection has run.
   */
  @Inject
  protected AppDelegate componentInjector;
  @Inject
  protected AppPreferenceManager sessionStore;
  @Inject
  protected BannerPreferenceManager storageManager;
  @Inject
  protected LiveData<ThemeColors> currentInstance;
  @Inject
  protected NetworkMetricsRepository debugMenu;
  @Inject
  protected RefreshController featureFlags;
  /**
   * Package-private, unlike the other injected fields, so only code in app.res, such as the
   * members injector, can set it.
   */
  @Inject
  LiveData<Boolean> nightModeEnabled;
  @Inject
  protected DebugPreferences navigator;

  /**
   * The ternary unboxes enabled, so the posted value must be non-null; true gives MODE_NIGHT_YES
   * and false gives MODE_NIGHT_NO.
   */
  private static void applyNightMode(Boolean enabled) {
    AppCompatDelegate.setDefaultNightMode(
            enabled ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO
    );
  }

  private void registerActivityCallbacks() {
    registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

      // A null emission is ignored; otherwise only the status bar colour is passed on.
      private static void applyStatusBarStyle(Activity activity, ThemeColors colors) {
        if (colors != null) {
          StatusBarInsets.applyEdgeToEdge(activity, colors.getStatusBarColor());
        }
      }

      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only API 35 and newer take this path; older versions keep the default window fitting and
        // get no theme-driven status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
          WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);

          // The observer is bound to the activity's lifecycle, so it stops when that activity is
          // destroyed; an activity that is not a LifecycleOwner gets no status bar styling.
          if (activity instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) activity;
            getThemeLiveData().observe(owner, colors ->
                    applyStatusBarStyle(activity, colors)
            );
          }
        }
      }

      @Override
      public void onActivityStarted(Activity activity) {
      }

      @Override
      public void onActivityResumed(Activity activity) {
      }

      @Override
      public void onActivityPaused(Activity activity) {
      }

      @Override
      public void onActivityStopped(Activity activity) {
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
      }
    });
  }

  @Override
  public ArgsAdapter createMatcher() {
    // Despite the create name, every call returns the same shared instance.
    return FragmentArgsStore.INSTANCE;
  }

  @Override
  public LiveData<ThemeColors> getThemeLiveData() {
    return currentInstance;
  }

  @Override
  public int getItemCount() {
    // The count reported to callers is the banner auto-dismiss duration read from storage.
    return storageManager.getAutoDismissDuration();
  }

  @Override
  public LiveData<Boolean> getEnabledState() {
    return nightModeEnabled;
  }

  public void setupInjection() {
    AppInitializer.initialize(this);
  }

  void onPreCreate() {
  }

  /**
   * Nothing in this class calls it; onCreate calls componentInjector.initialize instead.
   */
  public void onMamPostCreate() {
    componentInjector.start(this);
  }

  public void clearInjection() {
    componentInjector.updateEnvironment();
  }

  @SuppressLint("CheckResult")
  @Override
  public void onCreate() {
    // The crash-reporting process needs its own WebView data directory
    if (getProcessName().endsWith(":crash")) {
      // setDataDirectorySuffix throws if a WebView has already been used in this process, so this
      // step must stay at the top of onCreate.
      WebView.setDataDirectorySuffix("crash");
    }

    instance = this;
    Placeholder2.noOp();

    setupInjection();
    SessionHolder.setSession(this);
    onPreCreate();
    super.onCreate();

    // observeForever has no lifecycle owner, so this observer lasts as long as the process and
    // every change resets the default night mode.
    nightModeEnabled.observeForever(enabled ->
            applyNightMode(enabled)
    );

    AppInit.install(this);

    componentInjector.initialize(this);
    registerActivityCallbacks();
  }
}

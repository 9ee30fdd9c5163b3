/*
 * Turns app activity into analytics events sent to three outlets. Many track methods skip users
 * whose UserRepo reports isUserExt, collect key-value pairs and pass them to createEventAndTrack.
 * That method gets a new Event2 named by appId from the injected builder, adds device, OS and
 * offline attributes, plus user and session attributes for other users, then sends it. Search
 * signals go to AnalyticsTracker, while page-navigation and parameter-screen events go to
 * AppseeAnalyticsTracker.logEvent. The class holds two pieces of state: appId, which must be set
 * through setAppId before any builder event is produced, and sessionId, which is created lazily
 * and cleared when a session ends.
 */
package com.zennetec.sdk.analytics;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import androidx.core.util.Pair;

import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.auth.AuthenticationManager;
import com.zennetec.sdk.properties.UserRepo;
import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile;
import com.zennetec.sdk.rest.responces.AppScopeInfo;
import com.zennetec.sdk.utils.SizeFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import app.feedback.MiscDimenIds;

import app.network2.DeviceInfo;

/**
 * Builds and sends app usage analytics events such as app launches, sessions,
 * app and applet opens and searches.
 **/
public class AnalyticsManager {

  /**
   * Supplies the offline flag for every builder event and, for parameter-screen events, the
   * analytics switch and the instance name and id.
   */
  private final ServiceNowSession settings;
  /**
   * Resolved again on every createEvent call; a null builder means that event is dropped.
   */
  final javax.inject.Provider<AnalyticsEventBuilder> eventSink;
  private final Resources resources;
  /**
   * Lazily resolved user repository, consulted for isUserExt and the user sys id each time an
   * event is built.
   */
  private final dagger.Lazy<UserRepo> properties;
  private final DeviceInfo deviceInfo;
  /**
   * Persists whether the first app launch is still pending; trackLaunch reads it and clears it.
   */
  private final AnalyticsPreferences launchState;
  private final AnalyticsTracker tracker;
  /**
   * Asked on each session start or end whether the user is authorized; unauthorized calls send
   * nothing.
   */
  private final javax.inject.Provider<AuthenticationManager> authProvider;
  private final AppseeAnalyticsTracker eventHelper;
  /**
   * Null until the first event for a user not marked isUserExt, then reused by every later event
   * until trackSessionEnded clears it.
   */
  private String sessionId;
  /**
   * Used as the name of every builder event; while it is null, createEvent returns null and
   * nothing is sent.
   */
  private String appId;

  // Applet opens of the support user event app carry no device type.
  private void manualTrack(final String appName, final String action, final AnalyticsEventBuilder.Event2 event) {
    // appId arrives here as appName; the app match ignores case while the action match does not,
    // and every other combination gets device_type.
    if (!appName.equalsIgnoreCase("mobile.android.support.user.event")
        || !action.equals("open_applet")) {
      event.addAttribute("device_type", this.deviceType());
    }
  }

  private void manualTrackEvent(final String event) {
    this.createEventAndTrack(event, null);
  }

  @SuppressLint("CheckResult")
  private void createEventAndTrack(final String s, final List<Pair<String, String>> variadic1) {
    // A null event means there is no builder or no appId; the pairs are then discarded and nothing
    // is sent.
    final AnalyticsEventBuilder.Event2 createEvent1 = this.createEvent(s);
    if (Objects.isNull(createEvent1)) {
      return;
    }
    if (!Objects.isNull(variadic1)) {
      // Pairs are added after the base attributes, so a pair that reuses a base key such as
      // device_name overwrites it; a pair with a null key or value is skipped, so a null app_name
      // just leaves that attribute off.
      for (final Pair<String, String> pair : variadic1) {
        if (!Objects.isNull(pair.first) && !Objects.isNull(pair.second)) {
          createEvent1.addAttribute((String) pair.first, (String) pair.second);
        }
      }
    }
    createEvent1.send();
  }

  private AnalyticsEventBuilder.Event2 createEvent(final String action) {
    final AnalyticsEventBuilder analyticsEventBuilder = this.eventSink.get();
    if (Objects.isNull(analyticsEventBuilder)) {
      return null;
    }
    if (Objects.isNull(this.appId)) {
      return null;
    }
    // The action becomes the event.type attribute and appId becomes the event name; os_version
    // gets a prefix, so a reported version 14 becomes Android 14, and offline_mode is yes or no.
    final AnalyticsEventBuilder.Event2 event2 = analyticsEventBuilder.newEvent(this.appId, action)
        .addAttribute("device_name", deviceInfo.getDeviceName())
        .addAttribute("os_version", new StringBuilder().append("Android ")
            .append(this.deviceInfo.getOsVersion()).toString())
        .addAttribute("offline_mode", this.settings.isOfflineMode() ? "yes" : "no");
    this.manualTrack(this.appId, action, event2);
    // Users marked isUserExt get no user_sysid or session_id, and their events never start a
    // session id.
    if (!this.isAnonymous()) {
      event2.addAttribute("user_sysid", this.userSysId());
      if (Objects.isNull(this.sessionId)) {
        // The id is generated on first use rather than at session start, so the first event after
        // a reset begins the new id.
        this.sessionId = this.generateSessionId();
      }
      event2.addAttribute("session_id", this.sessionId);
    }
    return event2;
  }

  private String generateSessionId() {
    // Example: a 36-character random UUID with four hyphens becomes a 32-character hex string.
    return UUID.randomUUID().toString().replace("-", "");
  }

  private String deviceType() {
    // The boolean resource chooses the label: true gives Android Tablet and false gives Android
    // Phone.
    final boolean boolean1 = this.resources.getBoolean(MiscDimenIds.dimenPromptSpacing);
    final StringBuilder sb = new StringBuilder();
    sb.append("Android ");
    final String s;
    if (boolean1) {
      s = "Tablet";
    } else {
      s = "Phone";
    }
    return sb.append(s).toString();
  }

  private boolean isAnonymous() {
    final UserRepo userRepo = properties.get();
    // A missing repository counts as not isUserExt, so events still go out and carry user_sysid
    // NA.
    if (Objects.isNull(userRepo)) {
      return false;
    }
    return userRepo.isUserExt();
  }

  private String userSysId() {
    final UserRepo userRepo = properties.get();
    if (Objects.isNull(userRepo)) {
      return "NA";
    }
    final String userSysId = userRepo.getUserSysId();
    // Falls back to the literal NA both when the repository is missing and when it has no sys id.
    return (userSysId != null) ? userSysId : "NA";
  }

  private boolean isFirstLaunch() {
    return launchState.isInitialAppLaunch();
  }

  private static Integer increment(final Integer integer) {
    return integer + 1;
  }

  /**
   * Adds one file's size to the running total; for example, a total of 1024 and a 512 file give
   * 1536.
   */
  private static Long addFileSize(final AttachedFile file, final Long total) {
    return total + file.getFileSize();
  }

  /**
   * The counters live in AtomicReference holders because the forEach lambdas can only capture
   * effectively final locals; each file adds one to the count and its size to the total.
   */
  private static void accumulateAttachment(final AtomicReference<Integer> atomicReference,
      final AtomicReference<Long> atomicReference2, final AttachedFile attachedFile) {
    atomicReference.updateAndGet((UnaryOperator<Integer>) value -> increment(value));
    atomicReference2.updateAndGet((UnaryOperator<Long>) value -> addFileSize(attachedFile, value));
  }

  /**
   * Every file in the list is counted in the same way, whatever its key.
   */
  private static void accumulateAttachments(final AtomicReference<Integer> result,
      final AtomicReference<Long> s, final String key, final List<AttachedFile> attachments) {
    attachments.forEach((Consumer<AttachedFile>) (attachedFile -> accumulateAttachment(result, s, attachedFile)));
  }

  private void markLaunched() {
    this.launchState.setInitialAppLaunch(false);
  }

  public void trackOffline() {
    if (this.isAnonymous()) {
      return;
    }
    this.manualTrackEvent("offline_mode_active");
  }

  public void trackOnline() {
    if (this.isAnonymous()) {
      return;
    }
    this.manualTrackEvent("online_mode_active");
  }

  /**
   * Goes straight to the Appsee helper with only the page count; unlike builder events it has no
   * isUserExt check, and a null count becomes the text null through String.valueOf.
   */
  public void trackPageNavigationMenu(final Integer n) {
    final HashMap<String, String> hashMap = new HashMap<String, String>();
    hashMap.put(AppseeAnalyticsTracker.ScopeKey.INPUT_FORM_SCREEN_PAGES_AMOUNT.getKey(), String.valueOf(n));
    this.eventHelper.logEvent(AppseeAnalyticsTracker.Disabled.PAGE_NAVIGATION_MENU_OPEN.getEventName(), hashMap);
  }

  /**
   * Sends nothing for isUserExt users or when analytics are disabled in settings; otherwise it
   * puts instance, scope, screen, user and action details into one map.
   */
  public void trackParameterScreenAction(final ActionModel d, final Map<String, List<AttachedFile>> map) {
    if (this.isAnonymous()) {
      return;
    }
    if (!this.settings.isAnalyticsEnabled()) {
      return;
    }
    final HashMap hashMap = new HashMap();
    hashMap.put(AppseeAnalyticsManager.InstanceInfoKey.INSTANCE_NAME.getKeyString(), this.settings.getName());
    hashMap.put(AppseeAnalyticsManager.InstanceInfoKey.INSTANCE_ID.getKeyString(), this.settings
        .getInstanceId());
    hashMap.put(AppseeAnalyticsTracker.ScopeKey.SCOPE_ID.getKey(), this.eventHelper.getScopeId());
    hashMap.put(AppseeAnalyticsTracker.ScopeKey.SCOPE_NAME.getKey(), this.eventHelper.getScopeName());
    hashMap.put(AppseeAnalyticsTracker.ScopeKey.LOCATION.getKey(), d.getUILocation());
    hashMap.put(AppseeAnalyticsTracker.ScopeKey.OFFLINE_MODE.getKey(), String.valueOf(
        d.isAvailableOffline()));
    hashMap.put(AppseeAnalyticsTracker.ScopeKey.SCREEN_ID.getKey(), this.eventHelper.getScreenId());
    hashMap.put(AppseeAnalyticsTracker.ScopeKey.SCREEN_NAME.getKey(), this.eventHelper.getScreenName());
    hashMap.put(AppseeAnalyticsTracker.ScopeKey.USER_ID.getKey(), this.properties.get().getUserSysId());
    hashMap.put(AppseeAnalyticsTracker.ScopeKey.USER_FULL_NAME.getKey(), this.properties.get()
        .getUserDisplayName());
    hashMap.put(AppseeAnalyticsTracker.ScopeKey.FUNCTION_TYPE.getKey(), d.getType().toString());
    hashMap.put(AppseeAnalyticsTracker.ScopeKey.FUNCTION_NAME.getKey(), d.getName());
    hashMap.put(AppseeAnalyticsTracker.ScopeKey.FUNCTION_ID.getKey(), d.getId());
    // When the map is null, all three attachment keys are left out of the event.
    if (!Objects.isNull(map)) {
      final AtomicReference<Long> atomicReference = new AtomicReference<Long>(0L);
      final AtomicReference<Integer> atomicReference2 = new AtomicReference<Integer>(0);
      final AtomicReference<Integer> atomicReference3 = new AtomicReference<Integer>(0);
      // Argument order matters here: the Integer count holder comes first and the Long size holder
      // second. For example, files of 10 and 20 bytes under one key and 5 bytes under another give
      // a count of 3 and a total of 35 before SizeFormatter.format.
      map.forEach((sysName, list2) -> accumulateAttachments(atomicReference2, atomicReference, sysName, list2));
      hashMap.put(AppseeAnalyticsTracker.ScopeKey.INPUT_ATTACHMENT_AMOUNT.getKey(),
          String.valueOf(atomicReference2.get()));
      hashMap.put(AppseeAnalyticsTracker.ScopeKey.INPUT_ACTION_ATTACHMENT_AMOUNT.getKey(),
          String.valueOf(atomicReference3.get()));
      hashMap.put(AppseeAnalyticsTracker.ScopeKey.TOTAL_ATTACHMENT_UPLOAD_SIZE.getKey(), SizeFormatter
          .format(atomicReference.get()));
    }
    this.eventHelper.logEvent(AppseeAnalyticsTracker.Disabled.PARAMETER_SCREEN_ACTION.getEventName(), hashMap);
  }

  public void trackAutoComplete(final String s, final String s2, final String s3, final String s4, final int n) {
    this.tracker.trackAutoComplete(s, s2, s3, s4, n);
  }

  public void trackClick(final String s, final String actionScopeId, final String searchTerm, final Integer clickRank, final ClickedSignal signal) {
    // The rank arrives zero-based and is sent one-based, so 0 becomes 1; a null rank throws when
    // it is unboxed.
    this.tracker.trackResultClicked(s, actionScopeId, searchTerm, clickRank + 1, signal);
  }

  public void trackSearchRefined(final String appletScope, final String actionScopeId, final String string3) {
    // Both the applet scope and the search term are required, while actionScopeId is passed
    // through even when it is null.
    if (Objects.isNull(appletScope) || Objects.isNull(string3)) {
      return;
    }
    this.tracker.trackSearchRefined(appletScope, actionScopeId, string3);
  }

  public void trackSessionEnded(final SessionEndReason e) {
    if (this.isAnonymous()) {
      return;
    }
    // When the session is not authorized, no event is sent and sessionId is kept.
    if (!this.authProvider.get().isAuthorized()) {
      return;
    }
    final ArrayList<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
    list.add(new Pair<String, String>("session_ended_reason", e.toString()));
    this.createEventAndTrack("session_ended", list);
    // The id is cleared after sending, so this event still carries the old id and the next event
    // generates a new one.
    this.sessionId = null;
  }

  public void trackSessionStarted() {
    if (!this.authProvider.get().isAuthorized()) {
      return;
    }
    if (this.isAnonymous()) {
      // isUserExt users get a separate event name, and that event carries no user_sysid or
      // session_id.
      this.manualTrackEvent("ext_user_session_started");
    } else {
      this.manualTrackEvent("session_started");
    }
  }

  /**
   * Reports a change of the session's access state (Restored or Relegated); the reason is sent only
   * when there is one.
   */
  public void trackAccessStateChange(final String type, final String reason) {
    if (this.isAnonymous()) {
      return;
    }
    final ArrayList<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
    list.add(new Pair<String, String>("access_state", type));
    if (reason != null) {
      list.add(new Pair<String, String>("access_state_reason", reason));
    }
    this.createEventAndTrack("access_state_changed", list);
  }

  public void trackUserLogin(final LoginMethod enum1) {
    if (this.isAnonymous()) {
      return;
    }
    // The enum's eventString is the event name itself, so INTUNE sends user_login_intune.
    this.manualTrackEvent(enum1.eventString);
  }

  public void setAppId(final String appId) {
    this.appId = appId;
  }

  /**
   * Delegates to trackOpenApplet with the same arguments.
   */
  public void trackAppletOpen(final String string, final String string2, final String s, final String s3,
      final AppScopeInfo scopeInfo) {
    this.trackOpenApplet(string, string2, s, s3, scopeInfo);
  }

  public void trackAppOpen(final String string, final String s, final AppScopeInfo appScope) {
    this.trackOpenApp(string, s, appScope);
  }

  public void trackLaunch(final LaunchTrigger enum1) {
    if (this.isAnonymous()) {
      return;
    }
    final ArrayList<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
    list.add(new Pair<String, String>("launch_trigger", enum1.toString()));
    // The first launch is reported once: the stored flag is cleared before the event is built, so
    // it stays cleared even if createEvent then returns null.
    if (this.isFirstLaunch()) {
      list.add(new Pair<String, String>("first_time_user", "yes"));
      this.markLaunched();
    } else {
      list.add(new Pair<String, String>("first_time_user", "no"));
    }
    this.createEventAndTrack("mobile_app_launch", list);
  }

  public void trackOpenApp(final String string, final String string2, final AppScopeInfo appScopeInfo) {
    if (this.isAnonymous()) {
      return;
    }
    final ArrayList<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
    list.add(new Pair<String, String>("app_id", string));
    list.add(new Pair<String, String>("app_name", string2));
    // Only non-null scope info is passed to the Appsee helper; a null argument leaves the helper
    // untouched by this call.
    if (!Objects.isNull(appScopeInfo)) {
      this.eventHelper.setAppScopeInfo(appScopeInfo);
    }
    this.createEventAndTrack("open_app", list);
  }

  public void trackOpenApplet(final String string, final String string2, final String s, final String s3,
      final AppScopeInfo appScopeInfo) {
    if (this.isAnonymous()) {
      return;
    }
    final ArrayList<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
    list.add(new Pair<String, String>("app_id", string));
    list.add(new Pair<String, String>("app_name", string2));
    list.add(new Pair<String, String>("applet_id", s));
    list.add(new Pair<String, String>("applet_name", s3));
    if (!Objects.isNull(appScopeInfo)) {
      this.eventHelper.setAppScopeInfo(appScopeInfo);
    }
    this.createEventAndTrack("open_applet", list);
  }

  public void trackTextSearch() {
    if (this.isAnonymous()) {
      return;
    }
    this.manualTrackEvent("search_text");
  }

  public void trackVoiceSearch() {
    if (this.isAnonymous()) {
      return;
    }
    this.manualTrackEvent("search_voice");
  }

  /**
   * The builder and the authentication manager are Providers and UserRepo is lazy, so none of them
   * is resolved at construction.
   */
  @javax.inject.Inject
  public AnalyticsManager(final javax.inject.Provider<AnalyticsEventBuilder> eventSink,
      final Resources resources, final dagger.Lazy<UserRepo> properties,
      final DeviceInfo deviceInfo, final AnalyticsPreferences launchState,
      final ServiceNowSession settings, final AnalyticsTracker tracker,
      final javax.inject.Provider<AuthenticationManager> authProvider,
      final AppseeAnalyticsTracker eventHelper) {
    this.eventSink = eventSink;
    this.resources = resources;
    this.properties = properties;
    this.deviceInfo = deviceInfo;
    this.launchState = launchState;
    this.settings = settings;
    this.tracker = tracker;
    this.authProvider = authProvider;
    this.eventHelper = eventHelper;
  }

  public enum LaunchTrigger {
    /**
     * toString returns the value sent as launch_trigger; for example, PUSH_NOTIFICATION gives
     * push_notification.
     */
    USER("user"), PUSH_NOTIFICATION("push_notification"), LINK("link");

    private final String value;

    LaunchTrigger(final String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return value;
    }
  }

  public enum LoginMethod {
    INTUNE("user_login_intune"), BLACKBERRY("user_login_blackberry"), NOMAM("user_login");

    String eventString;

    LoginMethod(final String eventString) {
      this.eventString = eventString;
    }
  }

  public enum SessionEndReason {
    /**
     * toString returns the value sent as session_ended_reason; for example, USER_LOGOUT gives
     * user_logout.
     */
    APP_BACKGROUNDED("app_backgrounded"), USER_LOGOUT("user_logout");

    private final String value;

    SessionEndReason(final String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return value;
    }
  }
}

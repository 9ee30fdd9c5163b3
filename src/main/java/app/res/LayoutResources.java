package app.res;

/**
 * Layout ids the screens inflate, under the names their code uses.
 */
public final class LayoutResources {
  public static int activity_environment_management = com.zennetec.mobilesky.R.layout.activity_environment_management;
  /** The parameter screen's coordinator (CoordinatorBinding, whose layout is status_bar). */
  public static int coordinator = com.zennetec.mobilesky.R.layout.status_bar;
  /** CabrilloWebFragment's screen and the web views its content stub inflates. */
  public static int fragmentCabrilloWeb = com.zennetec.mobilesky.R.layout.fragment_cabrillo_web;
  public static int preloginWebView = com.zennetec.mobilesky.R.layout.prelogin_web_view;
  public static int cabrilloWebView = com.zennetec.mobilesky.R.layout.cabrillo_web_view;
  /** The signature screen (SignatureFormBinding). */
  public static int baseSignatureForm = com.zennetec.mobilesky.R.layout.signature_form;
  /** The calendar screen (CalendarListBinding). */
  public static int fragment_calendar_template = com.zennetec.mobilesky.R.layout.fragment_calendar_template;
}

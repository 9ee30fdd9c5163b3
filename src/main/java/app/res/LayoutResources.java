package app.res;

/**
 * Layout ids the screens inflate, under the names their code uses.
 */
public final class LayoutResources {
  public static int activity_environment_management = com.zennetec.mobilesky.R.layout.activity_environment_management;
}

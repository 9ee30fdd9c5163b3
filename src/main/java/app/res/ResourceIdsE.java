/*
 * Holds integer resource ids as public static int fields: first a block of upper- and lower-case
 * single-letter fields set from literals, then named fields copied from the app's R.plurals class
 * when ResourceIdsE is initialized.
 */
package app.res;

/**
 * Compiled resource ids.
 */
public final class ResourceIdsE {

    /**
     * Java names are case-sensitive, so the upper-case fields A to H are separate fields from the
     * lower-case a to z below.
     */
    public static int A = 2131886109;

    public static int B = 2131886110;

    public static int C = 2131886111;

    public static int D = 2131886112;

    public static int E = 2131886113;

    public static int F = 2131886114;

    public static int G = 2131886115;

    public static int H = 2131886117;

    /**
     * Set from literals, so unlike the named fields further down these do not follow R if the
     * app's resource ids are regenerated with different values.
     */
    public static int a = 2131886080;

    public static int b = 2131886081;

    public static int c = 2131886082;

    public static int d = 2131886083;

    public static int e = 2131886084;

    public static int f = 2131886085;

    public static int g = 2131886087;

    public static int h = 2131886088;

    public static int i = 2131886089;

    public static int j = 2131886090;

    public static int k = 2131886091;

    public static int l = 2131886092;

    public static int m = 2131886093;

    public static int n = 2131886094;

    public static int o = 2131886095;

    public static int p = 2131886096;

    public static int q = 2131886097;

    public static int r = 2131886098;

    public static int s = 2131886100;

    public static int t = 2131886101;

    public static int u = 2131886102;

    public static int v = 2131886103;

    public static int w = 2131886104;

    public static int x = 2131886105;

    public static int y = 2131886106;

    public static int z = 2131886108;

  // Names that code reads; each value is the app resource of that name.
  public static int PLURAL_DAYS = com.zennetec.mobilesky.R.plurals.PLURAL_DAYS;
  /**
   * None of these fields is final, so javac does not inline them into callers; every read goes to
   * the field itself, and any code may reassign it.
   */
  public static int PLURAL_HOURS = com.zennetec.mobilesky.R.plurals.PLURAL_HOURS;
  public static int PLURAL_MINUTES = com.zennetec.mobilesky.R.plurals.PLURAL_MINUTES;
  public static int PLURAL_SECONDS = com.zennetec.mobilesky.R.plurals.PLURAL_SECONDS;
  public static int WORD_DAYS = com.zennetec.mobilesky.R.plurals.WORD_DAYS;
  public static int WORD_HOURS = com.zennetec.mobilesky.R.plurals.WORD_HOURS;
  public static int WORD_MINUTES = com.zennetec.mobilesky.R.plurals.WORD_MINUTES;
  public static int WORD_SECONDS = com.zennetec.mobilesky.R.plurals.WORD_SECONDS;
  /**
   * Plurals ids are read with Resources.getQuantityString(id, quantity), which picks the text form
   * by the locale's plural rules; in English a quantity of 1 selects the one form and 3 selects
   * the other form.
   */
  public static int alertsTitle = com.zennetec.mobilesky.R.plurals.alertsTitle;
  public static int attachments_uploaded = com.zennetec.mobilesky.R.plurals.attachments_uploaded;
  public static int errorAlertsTitle = com.zennetec.mobilesky.R.plurals.errorAlertsTitle;
  public static int eventCountPlural = com.zennetec.mobilesky.R.plurals.eventCountPlural;
  public static int eventCountPluralDescription = com.zennetec.mobilesky.R.plurals.eventCountPluralDescription;
  public static int filter_items_plurals = com.zennetec.mobilesky.R.plurals.filter_items_plurals;
  public static int notificationCount = com.zennetec.mobilesky.R.plurals.notificationCount;
  public static int selectedItemsActiveCountDescription = com.zennetec.mobilesky.R.plurals.selectedItemsActiveCountDescription;
  public static int selectedItemsCountDescription = com.zennetec.mobilesky.R.plurals.selectedItemsCountDescription;
  public static int successAlertsTitle = com.zennetec.mobilesky.R.plurals.successAlertsTitle;
  public static int temporaryBannerItemCount = com.zennetec.mobilesky.R.plurals.temporaryBannerItemCount;
}

package res;

// Drawable ids of the range slider's thumbs, which FilterAdapter swaps to show the focused thumb.
public final class DrawableIds {
  public static int thumb_active = com.zennetec.mobilesky.R.drawable.thumb_active;
  public static int thumb_inactive = com.zennetec.mobilesky.R.drawable.thumb_inactive;
  // A tab whose icon has no drawable shows the "more" outline icon, as TabsActivity's bar does.
  public static int icon_default = com.zennetec.mobilesky.R.drawable.alp_more_horiz_outline_24px;

  private DrawableIds() {
  }
}

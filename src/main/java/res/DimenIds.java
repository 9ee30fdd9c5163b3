package res;

// Dimension ids of the list rows' swipe action labels (app.sgv.SgvItemViewHolder).
public final class DimenIds {
  public static int swipe_action_text_size = com.zennetec.mobilesky.R.dimen.swipe_action_text_size;
  public static int swipe_action_more_text_size = com.zennetec.mobilesky.R.dimen.swipe_action_more_text_size;

  private DimenIds() {
  }
}

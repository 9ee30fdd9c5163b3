package app.res;

/**
 * Dimension resources read by name: each value is the app resource of that name.
 */
public final class DimenIds {
  /** Space under the PDF pages, so the open-in-another-app button does not cover the last one. */
  public static int pdfListBottomPadding = com.zennetec.mobilesky.R.dimen.pdf_list_bottom_padding;
  public static int axis_label_size = com.zennetec.mobilesky.R.dimen.axis_label_size;
  public static int small_text_size = com.zennetec.mobilesky.R.dimen.small_text_size;
}

/*
 * Keeps styleable data as public static fields: int arrays of attribute ids together with int
 * positions, first as literals under single-letter names, then as named fields copied from the
 * app's R.styleable class. Under the Android convention an array is passed to
 * obtainStyledAttributes, and each position picks one slot of the TypedArray it returns.
 */
package app.res;

/**
 * Styleable attribute arrays and the indices of their attributes.
 */
public final class StyleableAttrs {

    public static int[] a = {2130968818, 2130969012, 2130969018, 2130969022, 2130969991};

    /**
     * Declared without an initializer, so Java sets it to 0.
     */
    public static int b;

    public static int c = 1;

    public static int d = 2;

    public static int e = 3;

    public static int f = 4;

    public static int[] g = {2130970215};

    public static int h;

    public static int[] i = {2130969242};

    /**
     * Six entries, indexed 0 to 5.
     */
    public static int[] j = {2130969278, 2130969279, 2130969280, 2130969281, 2130970091, 2130970109};

    public static int k;

    public static int l = 1;

    public static int m = 2;

    public static int n = 3;

    /**
     * The value steps from 3 straight to 5; no field in this run is set to 4.
     */
    public static int o = 5;

    public static int[] p = {2130968816, 2130968818, 2130969742, 2130969904, 2130969991};

    public static int q;

    public static int r = 1;

    public static int s = 2;

    public static int t = 3;

    public static int u = 4;

    public static int[] v = {2130968645, 2130968646, 2130969960};

    public static int w;

    public static int x = 1;

    public static int y = 2;

    public static int[] z = {2130968687};

    public static int[] A = {2130969801};

    public static int[] B = {2130968948, 2130969039, 2130969907, 2130969908};

    public static int C;

    public static int D = 1;

    public static int E = 2;

    public static int F = 3;

  // Arrays and indices that code reads by name, from the app's declare-styleable resources.
  public static int[] signatureView = com.zennetec.mobilesky.R.styleable.signatureView;
  /**
   * Each index field is a position in its R.styleable array: obtainStyledAttributes(set,
   * signatureView) returns a TypedArray in the array's order, and a TypedArray getter called with
   * signatureViewRatioHeight reads the slot at that position, returning the given default when the
   * attribute is not set.
   */
  public static int signatureViewRatioHeight = com.zennetec.mobilesky.R.styleable.signatureView_ratioHeight;
  public static int signatureViewRatioWidth = com.zennetec.mobilesky.R.styleable.signatureView_ratioWidth;
  public static int signatureViewAspectMode = com.zennetec.mobilesky.R.styleable.signatureView_aspectMode;
  public static int[] PinView = com.zennetec.mobilesky.R.styleable.PinView;
  /**
   * The PinView index names keep the underscore form used in R.styleable, while the signatureView
   * ones above drop it.
   */
  public static int PinView_dotSize = com.zennetec.mobilesky.R.styleable.PinView_dotSize;
  public static int PinView_dotSpacing = com.zennetec.mobilesky.R.styleable.PinView_dotSpacing;
  public static int PinView_strokeWidth = com.zennetec.mobilesky.R.styleable.PinView_strokeWidth;
  public static int PinView_pinLength = com.zennetec.mobilesky.R.styleable.PinView_pinLength;
  public static int PinView_selected = com.zennetec.mobilesky.R.styleable.PinView_selected;
  /**
   * The PinKeyboardView indices belong with the PinKeyboardView array; used with a TypedArray from
   * another array, an index points at a different attribute.
   */
  public static int[] PinKeyboardView = com.zennetec.mobilesky.R.styleable.PinKeyboardView;
  public static int PinKeyboardView_keyTextSize = com.zennetec.mobilesky.R.styleable.PinKeyboardView_keyTextSize;
  public static int PinKeyboardView_keyPaddingLeft = com.zennetec.mobilesky.R.styleable.PinKeyboardView_keyPaddingLeft;
  public static int PinKeyboardView_keyPaddingRight = com.zennetec.mobilesky.R.styleable.PinKeyboardView_keyPaddingRight;
  public static int PinKeyboardView_keyPaddingTop = com.zennetec.mobilesky.R.styleable.PinKeyboardView_keyPaddingTop;
  public static int PinKeyboardView_keyPaddingBottom = com.zennetec.mobilesky.R.styleable.PinKeyboardView_keyPaddingBottom;
  public static int[] circularTextView = com.zennetec.mobilesky.R.styleable.circularTextView;
  /**
   * This index is read from the TypedArray obtained with the circularTextView array, like the
   * index fields above with their own arrays.
   */
  public static int circularTextViewSolidColor = com.zennetec.mobilesky.R.styleable.circularTextView_solidColor;
}

/*
 * View ids from R.id, exposed as non-final static int fields under upper-case names.
 */
package app.di;

import com.zennetec.mobilesky.R;

public final class ViewIds {

    public static int TITLE = R.id.title;

    public static int SUBTITLE = R.id.subtitle;

    public static int SCANNER_FRAME = R.id.scannerFrame;

    public static int FOOTER = R.id.footer;
}

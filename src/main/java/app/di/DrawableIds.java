/*
 * Holds the primary icon's drawable id in a static, non-final field.
 */
package app.di;

import com.zennetec.mobilesky.R;

public final class DrawableIds {

        public static int ICON_PRIMARY = R.drawable.ic_primary;
}

package app.di;

/**
 * Layout ids read from R. The fields are mutable statics.
 */
public final class LayoutIds {

        public static int SCANNER_LAYOUT = R.layout.scanner_layout;

        public static int ITEM_LAYOUT = R.layout.item_layout;
}

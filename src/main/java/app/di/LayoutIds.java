/*
 * Static int fields copying layout ids from R.layout, so other code can name layouts through this
 * class. The fields are not final, so each holds whatever was last assigned to it, starting from
 * the generated id.
 */
package app.di;

import com.zennetec.mobilesky.R;

public final class LayoutIds {

        public static int SCANNER_LAYOUT = R.layout.scanner_layout;

        public static int ITEM_LAYOUT = R.layout.item_layout;

        /**
         * From here on each field takes the resource's own snake_case name, unlike the upper-case
         * aliases above.
         */
        public static int text_filter_item = R.layout.text_filter_item;

        public static int date_filter = R.layout.date_filter;

        public static int slider_filter = R.layout.slider_filter;

        public static int box_filter = R.layout.box_filter;

        public static int list_filter = R.layout.list_filter;

        public static int duration_filter = R.layout.duration_filter;

        public static int boolean_filter = R.layout.boolean_filter;

        public static int item_sorting = R.layout.item_sorting;

        public static int filters = R.layout.filters;

        public static int layout_custom_mark = R.layout.layout_custom_mark;

        public static int fragment_param_picker_list = R.layout.fragment_param_picker_list;

        public static int hour_picker_dialog = R.layout.hour_picker_dialog;

        public static int fragment_log_setting = R.layout.fragment_log_setting;

        public static int more_tabs = R.layout.more_tabs;

        public static int tab_item = R.layout.tab_item;

        public static int search = R.layout.search;
}

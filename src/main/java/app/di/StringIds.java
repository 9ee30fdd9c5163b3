/*
 * Static int fields mirroring R.string resource ids, so labels and messages can be referred to
 * through one class. None of the fields is final, so each holds whatever was last assigned to it,
 * starting from the generated id. Field names mix upper-case, snake_case and camelCase styles and
 * do not always repeat the resource name.
 */
package app.di;

import com.zennetec.mobilesky.R;

public final class StringIds {

        /**
         * The common_label_ resources appear under LABEL_ names with that prefix dropped.
         * LABEL_ERROR and the later LABEL_ fields follow the same pattern.
         */
        public static int LABEL_CANCEL = R.string.common_label_cancel;

        public static int LABEL_OK = R.string.common_label_ok;

        public static int LABEL_SCAN = R.string.common_label_scan;

        /** Drawable name of a tab's icon (the outline variant, as TabsActivity's bar uses). */
        public static int drawer_icon_template = R.string.material_icon_default_format_string;

        public static int LABEL_ERROR = R.string.common_label_error;

        /** A recurring event's position in its series: occurrence number, then the total. */
        public static int calendar_recurring_event_label = R.string.calendar_recurring_event_label;
        public static int duration_millis = R.string.duration_millis;

        public static int LABEL_RETRY = R.string.common_label_retry;

        public static int LABEL_HINT = R.string.common_label_hint;

        public static int LABEL_TITLE = R.string.common_label_title;

        public static int LABEL_FLASH = R.string.common_label_flash;

        public static int LABEL_CLOSE = R.string.common_label_close;

        public static int LABEL_NONE = R.string.common_label_none;

        public static int LABEL_HELP = R.string.common_label_help;

        public static int LABEL_DONE = R.string.common_label_done;

        /**
         * These four read map-settings and clear-cache resources under camelCase names that drop
         * or reorder parts of the resource name.
         */
        public static int cacheSizeLabel = R.string.map_settings_cache_size_label;

        public static int mapsSettingsTitle = R.string.maps_settings_title;

        public static int clearCacheDialogTitle = R.string.clear_cache_dialog_title;

        public static int clearCacheDialogMessage = R.string.clear_cache_dialog_message;

        /**
         * confirmButtonText reads the plain R.string.confirm resource.
         */
        public static int confirmButtonText = R.string.confirm;

        public static int log_settings_title = R.string.log_settings_title;

        public static int switch_role = R.string.switch_role;

        public static int state_on = R.string.state_on;

        public static int state_off = R.string.state_off;

        /**
         * The field uses snake_case while the resource, toggleAction, uses camelCase.
         */
        public static int toggle_action = R.string.toggleAction;

        public static int empty = R.string.empty;

        /**
         * startDate and endDate keep their camelCase resource names unchanged.
         */
        public static int startDate = R.string.startDate;

        public static int endDate = R.string.endDate;

        public static int no_selection = R.string.no_selection;

        public static int sort = R.string.sort;

        public static int day = R.string.day;

        public static int hr = R.string.hr;

        public static int unit_min = R.string.unit_min;

        public static int dual_label_text = R.string.dual_label_text;

        public static int yes = R.string.yes;

        public static int param_value_placeholder = R.string.param_value_placeholder;

        /**
         * loadError reads list_load_error, dropping the list_ prefix.
         */
        public static int loadError = R.string.list_load_error;
        /**
         * This field and the four after it, through recordVideo, all read resources whose names
         * begin with capture_.
         */
        public static int cameraPermissionRationale = R.string.capture_camera_permission_rationale;

        public static int captureBlocked = R.string.capture_blocked;

        public static int noCaptureApp = R.string.capture_no_app;

        public static int takePhoto = R.string.capture_take_photo;

        public static int recordVideo = R.string.capture_record_video;

        public static int scanErrorMessage = R.string.scan_error_message;

        public static int hour_picker_title_start = R.string.hour_picker_title_start;

        public static int hour_picker_title_end = R.string.hour_picker_title_end;

        public static int titledMessage = R.string.titled_message;

        /** The reservation map's alert: places selected before can no longer be reserved. */
        public static int reservationAlertTitle = R.string.reservation_alert_title;
        /**
         * Reads reservation_alert_message, named alongside the title resource above.
         */
        public static int reservationAlertMessage = R.string.reservation_alert_message;
}

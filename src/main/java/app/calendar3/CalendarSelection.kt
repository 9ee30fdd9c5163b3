package app.calendar3

import com.prolificinteractive.materialcalendarview.CalendarDay

class CalendarSelection {

    companion object {
        /**
         * Process-wide and shared by every caller; nothing in this class sets it, so it stays null
         * until assigned elsewhere.
         */
        private var selectedDay: CalendarDay? = null

        @JvmStatic
        fun getSelectedDay(): CalendarDay? {
            return selectedDay
        }

        /**
         * Returns the selected day, or today when no day is selected.
         */
        @JvmStatic
        fun getSelectedOrToday(): CalendarDay {
            return getSelectedDay() ?: CalendarDay.today()
        }
    }
}

/*
 * Measures the wall-clock milliseconds between startTimer and stopTimer calls for each label,
 * using one map that all callers share.
 */
package com.zennetec.mobilesky.utils

import timber.log.Timber
import java.util.LinkedHashMap

class LabelTimer {

    companion object {

        private var labelStartTimes: MutableMap<String, Long> = LinkedHashMap()

        @JvmStatic
        fun stopTimer(label: String): Long? {
            val labelEndTime = System.currentTimeMillis()
            // remove consumes the start time, so a second stop returns null; starting a label that
            // is already running resets its start time.
            val labelStartTime = labelStartTimes.remove(label)
            if (labelStartTime == null) {
                Timber.v("Timer '$label' never started; ending at $labelEndTime")
                return null
            }
            val delta = labelEndTime - labelStartTime;
            Timber.v("Timer '$label' delta: ${delta}ms")
            return delta
        }

        @JvmStatic
        fun startTimer(label: String) {
            Timber.v("Timer '" + label + "' started")
            labelStartTimes.put(label, System.currentTimeMillis())
        }
    }
}

package app.filter

import android.content.Context
import android.text.format.DateFormat
import app.network2.DateFormatConverter
import obrelia.TimeFormatSettings
import javax.inject.Inject

class DateTimeFormatter2 @Inject constructor(private val filterPropertyProvider : TimeFormatSettings) {

    /**
     * Returns the time part of a split date-time string, in the device's hour format when that is to be honored.
     */
    fun formatTime(splitFormatString : List<String>, context : Context) : String {

        // Only element 1, the time, is used. Fewer than two elements give an empty string.
        return if(splitFormatString.size > 1) {
            // When the device format is not honored, the time is returned as given.
            if(filterPropertyProvider.shouldHonorDeviceTimeFormat() ){
                if(DateFormat.is24HourFormat(context)){
                    DateFormatConverter.to24HourFormat(splitFormatString[1])
                }else {
                    DateFormatConverter.toTwelveHourFormat(splitFormatString[1] , true)
                }
            } else {
                splitFormatString[1]
            }

        } else ""
    }
}

/*
 * Turns a list of alerts into one display string: null for none, the lone alert's body for one,
 * and a pluralised count for more.
 */
package alerts

import android.content.res.Resources
import com.zennetec.sdk.rest.models.actions.AlertModel
import res.Plurals

class AlertTextFormatter(private val resources: Resources) {

    fun formatAlerts(alertModels: List<AlertModel>): String? {
        val size = alertModels.size
        return if (size == 0) {
            null
        } else {
            if (size == 1) {
                alertModels[0].body
            } else {
                // For 3 alerts, the plural form for quantity 3 is chosen and 3 fills its format
                // placeholder.
                resources.getQuantityString(Plurals.alertCount, size, *arrayOf<Any>(size))
            }
        }
    }
}

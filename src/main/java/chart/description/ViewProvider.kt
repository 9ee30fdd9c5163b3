/*
 * Defines a provider of an Android View, which may be null.
 */
package chart.description

import android.view.View

interface ViewProvider {
    val view: View?
}

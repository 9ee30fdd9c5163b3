package components

import android.content.Context
import app.core2.AppComponent

/** Looks up the app-wide [AppComponent] for any context of the app (activity, service or application). */
object AppComponents {

    @JvmStatic
    fun from(context: Context): AppComponent = AppComponent.globalComponent()
}

/*
 * Wraps Android Resources in an AlertTextFormatter so the dependency graph can supply one.
 */
package app.di3

import alerts.AlertTextFormatter
import android.content.res.Resources

/**
 * Module which provides an [AlertTextFormatter].
 */
public object ResourceModule {
    public fun createResourceWrapper(resources: Resources): AlertTextFormatter {
        return AlertTextFormatter(resources)
    }
}

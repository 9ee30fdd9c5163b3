/*
 * Carries the enum constants that one save reported as changed.
 */
package com.zennetec.sdk.properties

class PropertyChangeSet<T>(private var changed: List<T>) {
    fun getChanged(): List<T> {
        return changed
    }
}

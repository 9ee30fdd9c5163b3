/*
 * Writes a Properties object into preferences one enum-named key at a time and reports which keys
 * changed. createSaveAction walks every constant of the enum class and asks the subclass's
 * saveProperty to store that field, usually through saveValue. The constants that report a change
 * are emitted together as one PropertyChangeSet on getChanges. The save helpers compare the
 * incoming value with the stored one and return whether it differed.
 */
package com.zennetec.sdk.properties

import android.text.TextUtils
import com.zennetec.sdk.utils.PreferenceStore
import com.zennetec.storage.SharedPreferenceProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

/**
 * Any repo that stores their properties in shared preferences as enums should derive from
 * this class. This class automagically handles properties by using reflection. The advantage
 * is that adding new properties does not require updating this class.
 */
abstract class EnumPropertiesRepo<Properties, PropertyEnum : Enum<PropertyEnum>>(
    preferenceProvider: SharedPreferenceProvider,
    name: String,
    environmentUrl: String,
    private val propertyEnumClass: Class<PropertyEnum>
) : PreferenceStore(preferenceProvider, name, environmentUrl) {

    /**
     * A PublishSubject replays nothing, so getChanges subscribers see only saves made after they
     * subscribe.
     */
    private var changeSubject: Subject<PropertyChangeSet<PropertyEnum>> = PublishSubject.create()

    abstract fun saveProperty(propertyEnum: PropertyEnum, properties: Properties): Boolean

    fun createSaveAction(properties: Properties): Completable {
        return Completable.fromAction {
            emitChanges(properties, this)
        }
    }

    /**
     * Receives the same repo as this. A null object clears the store without emitting anything.
     */
    private fun emitChanges(properties: Properties?, repo: EnumPropertiesRepo<Properties, PropertyEnum>) {
        if (properties == null) {
            repo.clear()
            return
        }

        val changes = mutableListOf<PropertyEnum>()
        repo.propertyEnumClass.enumConstants?.forEach {
            if (repo.saveProperty(it, properties)) {
                changes.add(it)
            }
        }

        // A save that changes nothing emits nothing.
        if (changes.size > 0) {
            repo.changeSubject.onNext(PropertyChangeSet(changes))
        }
    }

    fun getChanges(): Observable<PropertyChangeSet<PropertyEnum>> = changeSubject

    fun saveLong(prop: String, incomingValue: Long): Boolean {
        // -1 doubles as "absent". With no key stored, an incoming -1 reports no change; an
        // incoming -1 over a stored 5 removes the key.
        val currentValue = preferences.getLong(prop, -1)
        val hasChanged = incomingValue != currentValue

        if (hasChanged) {
            if (incomingValue == -1L) {
                remove(prop)
            } else {
                putLong(prop, incomingValue)
            }
        }

        return hasChanged
    }

    /**
     * Only String, Boolean and Long values are kept. Null or any other type, Int included, removes
     * the key and always counts as changed.
     */
    fun saveValue(prop: String, objectToSave: Any?): Boolean {
        return when (objectToSave) {
            is String -> saveString(prop, objectToSave)
            is Boolean -> saveBoolean(prop, objectToSave)
            is Long -> saveLong(prop, objectToSave)
            else -> {
                Timber.d("Unknown object type for %s! Removing...", prop)
                remove(prop)
                true
            }
        }
    }

    fun saveString(prop: String, incomingValue: String): Boolean {
        // An absent key reads as empty. An incoming empty string with nothing stored is therefore
        // no change, while an empty string over stored text removes that text.
        val currentValue = preferences.getString(prop, "")
        val hasChanged = !TextUtils.equals(currentValue, incomingValue)

        if (hasChanged) {
            if (TextUtils.isEmpty(incomingValue)) {
                remove(prop)
            } else {
                putString(prop, incomingValue)
            }
        }

        return hasChanged
    }

    /**
     * With no key stored, the value is always written and reported as changed, false included.
     */
    fun saveBoolean(prop: String, incomingValue: Boolean): Boolean {
        return if (preferences.contains(prop) && incomingValue == preferences.getBoolean(prop, false)) {
            false
        } else {
            putBoolean(prop, incomingValue)
            true
        }
    }
}

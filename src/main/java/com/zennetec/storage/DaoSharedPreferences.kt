/*
 * Presents the rows of a PreferenceDao for one namespace through the Android SharedPreferences
 * interface. Reads go straight to the DAO's typed getters and fall back to the caller's default,
 * while getAll merges the first emission of every stream in PreferenceDao.getters. The editor
 * writes to the DAO on each put or remove call, so apply and commit have nothing left to flush.
 * Change listeners are driven by subscriptions to the same getter streams: consecutive emissions
 * are compared, and each added, removed or changed key is reported to every registered listener.
 */
package com.zennetec.storage

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

internal class DaoSharedPreferences(val preferenceDao: PreferenceDao, val nameSpace: String) :
    SharedPreferences {

    /**
     * Registered listeners; emptiness decides when subscriptions are recreated or disposed.
     */
    private val listeners = ArrayList<OnSharedPreferenceChangeListener>()

    /**
     * Holds the getter-stream subscriptions made by registration and is disposed when the last
     * listener leaves.
     */
    private var subscriptions = CompositeDisposable()

    /**
     * Builds the whole map through getAll on each call.
     */
    override fun contains(key: String): Boolean = key in all

    override fun edit(): SharedPreferences.Editor = DaoPreferencesEditor()

    override fun getAll(): Map<String, *> {
        val map = LinkedHashMap<String, Any>()
        // Blocks for the first emission of each getter stream; if two getters yield the same key,
        // the later getter's value wins in putAll.
        PreferenceDao.getters.forEach { daoGetter ->
            daoGetter(preferenceDao, nameSpace).blockingFirst().toMap().let { map.putAll(it) }
        }
        return map
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean =
        preferenceDao.getBoolean(nameSpace, key) ?: defValue

    override fun getFloat(key: String, defValue: Float): Float =
        preferenceDao.getFloat(nameSpace, key) ?: defValue

    override fun getInt(key: String, defValue: Int): Int =
        preferenceDao.getInt(nameSpace, key) ?: defValue

    override fun getLong(key: String, defValue: Long): Long =
        preferenceDao.getLong(nameSpace, key) ?: defValue

    override fun getString(key: String, defValue: String?): String? =
        preferenceDao.getString(nameSpace, key) ?: defValue

    override fun getStringSet(key: String, defValue: Set<String>?): Set<String>? =
        preferenceDao.getStringSet(nameSpace, key)?.let {
            it.value
        } ?: defValue

    override fun registerOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        // A disposed CompositeDisposable disposes anything added later, so a fresh one is needed
        // once all listeners have left.
        if (listeners.isEmpty()) {
            subscriptions = CompositeDisposable()
        }
        listeners.add(listener)
        // Each call subscribes once more per getter, and all of these subscriptions stay in
        // subscriptions until the last listener is removed.
        PreferenceDao.getters.forEach { daoGetter ->
            daoGetter(preferenceDao, nameSpace)
                .distinctUntilChanged { previous, current ->
                    notifyChangedKeys(previous, current)
                }
                .subscribe(NoOpListConsumer, ErrorForwardingConsumer(Timber.Forest))
                .let { subscriptions.add(it) }
        }
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener?) {
        listeners.remove(listener).also {
            // Disposing stops the getter subscriptions, and no further change callbacks follow.
            if (listeners.isEmpty()) {
                subscriptions.dispose()
            }
        }
    }

    private fun notifyListeners(key: String) {
        listeners.forEach { listener ->
            listener.onSharedPreferenceChanged(this, key)
        }
    }

    // Always returns false, so every emission is treated as distinct and passed on.
    private fun <E> notifyChangedKeys(
        previous: List<PreferenceEntity<E>>,
        current: List<PreferenceEntity<E>>
    ): Boolean = previous.map { it.key }.let { previousKeys ->
        current.map { it.key }.let { currentKeys ->
            previousKeys.subtract(currentKeys).forEach { notifyListeners(it) }
            currentKeys.subtract(previousKeys).forEach { notifyListeners(it) }
            // Keys present in both lists are reported only when their value changed; for example,
            // previous [a=1, b=2] and current [b=3, c=4] notify a (removed), then c (added), then
            // b (changed).
            previousKeys.intersect(currentKeys).mapNotNull {
                val previousValue = previous.toMap()[it]
                val currentValue = current.toMap()[it]
                if (previousValue != null && previousValue != currentValue) {
                    it
                } else {
                    null
                }
            }.forEach { notifyListeners(it) }
            false
        }
    }

    inner class DaoPreferencesEditor : SharedPreferences.Editor {

        @SuppressLint("CheckResult")
        override fun clear(): SharedPreferences.Editor {
            // all is a snapshot taken before the loop, so each key found is deleted from every
            // type table.
            all.forEach { entry ->
                remove(entry.key)
            }
            return this
        }

        /**
         * Writes have already reached the DAO, so success is reported unconditionally.
         */
        override fun commit(): Boolean {
            return true
        }

        // Nothing to do: the put and remove calls write to the DAO right away.
        override fun apply() {
        }

        /**
         * If the key exists but not as a Long, it is wiped from all type tables first so that it
         * lives in one table only; for example, "x" stored as a String and then putLong("x", 5)
         * ends with only a Long row.
         */
        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            if (contains(key)) {
                if (preferenceDao.getLong(nameSpace, key) == null) {
                    remove(key)
                }
            }
            preferenceDao.insertLongPreference(LongPreferenceEntity(nameSpace, key, value))
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            if (contains(key) && preferenceDao.getInt(nameSpace, key) == null) {
                remove(key)
            }
            preferenceDao.insertIntPreference(IntPutEvent(nameSpace, key, value))
            return this
        }

        override fun putStringSet(key: String, value: Set<String>?): SharedPreferences.Editor {
            if (contains(key) && preferenceDao.getStringSet(nameSpace, key) == null) {
                remove(key)
            }
            // A null set is stored as an empty set, so a later getStringSet returns that rather
            // than defValue.
            preferenceDao.insertStringSetPreference(StringSetPreferenceEntity(nameSpace, key, value ?: emptySet()))
            return this
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            if (contains(key) && preferenceDao.getBoolean(nameSpace, key) == null) {
                remove(key)
            }
            preferenceDao.insertBooleanPreference(BooleanPreferenceEntity(nameSpace, key, value))
            return this
        }

        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            if (contains(key) && preferenceDao.getString(nameSpace, key) == null) {
                remove(key)
            }
            // A null value is stored as an empty string, so a later getString returns that rather
            // than defValue.
            preferenceDao.insertStringPreference(StringPreferenceEntity(nameSpace, key, value ?: ""))
            return this
        }

        /**
         * The stored type isn't known here, so the key is deleted from all six type tables.
         */
        override fun remove(key: String): SharedPreferences.Editor {
            preferenceDao.removeString(nameSpace, key)
            preferenceDao.removeBoolean(nameSpace, key)
            preferenceDao.removeLong(nameSpace, key)
            preferenceDao.removeStringSet(nameSpace, key)
            preferenceDao.removeFloat(nameSpace, key)
            preferenceDao.removeInt(nameSpace, key)
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            if (contains(key) && preferenceDao.getFloat(nameSpace, key) == null) {
                remove(key)
            }
            preferenceDao.insertFloatPreference(FloatPutEvent(nameSpace, key, value))
            return this
        }
    }
}

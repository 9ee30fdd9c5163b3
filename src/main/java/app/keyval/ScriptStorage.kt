/*
 * Contract for script key-value storage: read by key, save an entity, clear all.
 */
package app.keyval

abstract class ScriptStorage {

    abstract fun getValue(key: String): String?

    abstract fun save(entity: MobileVeldaVexKeyValEntity)

    abstract fun clear()

}

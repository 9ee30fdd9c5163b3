/*
 * Base type for storage events that carry a key and a directory flag.
 */
package com.zennetec.storage

sealed class KeyedStorageEvent(private val key: Array<String>,isDirectory:Boolean):StorageEvent() {


}

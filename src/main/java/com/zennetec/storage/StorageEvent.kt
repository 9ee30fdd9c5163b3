/*
 * Sealed root of the event types, such as KeyedStorageEvent, in this package.
 */
package com.zennetec.storage

sealed class StorageEvent()

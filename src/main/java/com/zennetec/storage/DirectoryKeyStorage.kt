/*
 * A KeyedStorageEvent for a directory key that adds no behaviour of its own.
 */
package com.zennetec.storage

class DirectoryKeyStorage(key: Array<String>, isDirectory: Boolean) : KeyedStorageEvent(key, isDirectory)

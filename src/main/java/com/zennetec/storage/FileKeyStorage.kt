/*
 * A KeyedStorageEvent for a file key that adds no behaviour of its own.
 */
package com.zennetec.storage

class FileKeyStorage(key: Array<String>, isDirectory: Boolean) : KeyedStorageEvent(key, isDirectory)

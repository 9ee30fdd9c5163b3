/*
 * Logging sink with debug, info and error levels.
 */
package com.zennetec.amb

interface Logger {
  fun debug(message: String): Unit

  fun error(message: String, throwable: Throwable? = null): Unit

  fun info(message: String): Unit
}

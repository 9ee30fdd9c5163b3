/*
 * Exception that carries only a message, with no cause attached.
 */
package com.zennetec.storage

class UndefinedEnvironmentException(message: String) : Exception(message)

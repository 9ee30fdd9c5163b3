/*
 * Base exception for script failures that passes the errors text through as its message.
 */
package com.zennetec.sdk.scripts

open class ScriptExecutionException(private val errors: String?): Exception(errors)

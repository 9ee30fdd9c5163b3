/*
 * Script execution error whose message is the given lines joined by newlines, or null.
 */
package com.zennetec.sdk.offline

import com.zennetec.sdk.scripts.ScriptExecutionException

internal class ReferenceListGenerationException(messages: List<String>? = null) :
    ScriptExecutionException(messages?.joinToString("\n"))

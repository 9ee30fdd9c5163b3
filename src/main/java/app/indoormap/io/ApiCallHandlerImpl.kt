/*
 * Implements ApiCallHandler around an injected coroutine dispatcher, adding no members.
 */
package app.indoormap.io

import kotlinx.coroutines.CoroutineDispatcher

class ApiCallHandlerImpl constructor(
    private val ioDispatcher: CoroutineDispatcher,
) : ApiCallHandler

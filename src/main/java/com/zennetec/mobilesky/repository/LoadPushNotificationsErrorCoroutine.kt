/*
 * Passes the exception to a nullable error callback, skipping a null callback.
 */
package com.zennetec.mobilesky.repository

@Suppress("RedundantVisibilityModifier")
internal fun ((Throwable) -> Unit)?.onError(exception: Exception) = this?.invoke(exception)

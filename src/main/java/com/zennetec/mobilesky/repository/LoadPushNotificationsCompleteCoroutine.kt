/*
 * Invokes a nullable completion callback, doing nothing when it is null.
 */
package com.zennetec.mobilesky.repository

@Suppress("RedundantVisibilityModifier")
internal fun (() -> Unit)?.onComplete() = this?.invoke()

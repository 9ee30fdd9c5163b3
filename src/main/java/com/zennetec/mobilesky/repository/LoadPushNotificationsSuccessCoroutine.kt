/*
 * Invokes a nullable success callback, doing nothing when it is null.
 */
package com.zennetec.mobilesky.repository

@Suppress("RedundantVisibilityModifier")
internal fun (() -> Unit)?.onSuccess() = this?.invoke()

package com.zennetec.nowchat.di

/**
 * Scope annotation to limit each component or object's lifecycle to the [ChatActivity].
 * An object must be marked with this annotation if we want the object to live throughout the lifetime of activity.
 */

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope

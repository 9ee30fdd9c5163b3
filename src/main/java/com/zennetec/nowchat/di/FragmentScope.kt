package com.zennetec.nowchat.di

/**
 * Scope annotation to limit an object's lifecycle to the fragment it is injected into.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope

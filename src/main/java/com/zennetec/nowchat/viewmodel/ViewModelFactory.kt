/*
 * Creates view models by looking up the requested class in an injected map of Providers and
 * returning what the matching Provider gives, cast to the requested type.
 */
package com.zennetec.nowchat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Mechanism for retrieving [ViewModel]s based on model type.
 */
class ViewModelFactory @Inject constructor(
        private val viewModelMap: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return viewModelMap[modelClass]?.get() as T
    }
}

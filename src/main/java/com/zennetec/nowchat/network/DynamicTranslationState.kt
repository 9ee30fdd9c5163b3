package com.zennetec.nowchat.network

/**
 * Two-state flag for dynamic translation; there is no intermediate state.
 */
internal enum class DynamicTranslationState {
    INACTIVE, ACTIVE
}

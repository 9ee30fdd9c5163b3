/*
 * Two-value switch marking dynamic translation as inactive or active.
 */
package com.zennetec.nowchat.network

enum class DynamicTranslationState {
    INACTIVE, ACTIVE
}

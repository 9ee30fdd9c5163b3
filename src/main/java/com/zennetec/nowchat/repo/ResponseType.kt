/*
 * Distinguishes the two response kinds, NORMAL and NLU.
 */
package com.zennetec.nowchat.repo

enum class ResponseType {
    NORMAL,
    NLU
}

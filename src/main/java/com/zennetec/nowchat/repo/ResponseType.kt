package com.zennetec.nowchat.repo

/**
 * Kind of response: NORMAL or NLU.
 */
internal enum class ResponseType {
    NORMAL,
    NLU
}

/*
 * Result a handshake handler reports; Complete ends the handshake stream.
 */
package com.zennetec.nowchat.network.handshake

enum class HandshakeStatus {
    Complete, Incomplete
}

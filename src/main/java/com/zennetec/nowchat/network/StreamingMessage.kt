/*
 * A singleton ControlType variant that carries no data of its own.
 */
package com.zennetec.nowchat.network

data object StreamingMessage : ControlType()

/*
 * A singleton control type with no payload, told apart only by its identity.
 */
package com.zennetec.nowchat.network

internal data object AuxiliaryMessage : ControlType()

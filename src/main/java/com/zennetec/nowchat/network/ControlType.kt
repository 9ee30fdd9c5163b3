/*
 * Empty sealed base class, so only subclasses declared alongside it may extend it.
 */
package com.zennetec.nowchat.network

sealed class ControlType

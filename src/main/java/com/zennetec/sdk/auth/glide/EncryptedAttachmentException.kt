/*
 * Exception carrying no message or cause; only its class signals meaning.
 */
package com.zennetec.sdk.auth.glide

class EncryptedAttachmentException : Exception()

/*
 * Thrown when a push API action has no valid token to use.
 */
package com.zennetec.sdk.push

class NoAuthTokenException : Exception("No valid token - cannot perform push api action")

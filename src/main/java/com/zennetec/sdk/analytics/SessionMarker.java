/*
 * Empty final class with no fields or methods; it holds no state or behaviour.
 */
package com.zennetec.sdk.analytics;

public final class SessionMarker {
}

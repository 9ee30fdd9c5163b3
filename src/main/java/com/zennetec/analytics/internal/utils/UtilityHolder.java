/*
 * Holds nothing; the private constructor blocks instantiation outside the class.
 */
package com.zennetec.analytics.internal.utils;

final class UtilityHolder {
    private UtilityHolder() {
    }
}

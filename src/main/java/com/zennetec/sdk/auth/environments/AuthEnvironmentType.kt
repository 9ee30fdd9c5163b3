/*
 * Lists the three kinds of auth environment: custom, predefined, demo.
 */
package com.zennetec.sdk.auth.environments

enum class AuthEnvironmentType {
    CUSTOM,
    PREDEFINED,
    DEMO,
}

/*
 * Pairs an environment name found in request URLs with its user client mock asset.
 */
package com.zennetec.sdk.mock

class MockUserClientConfig(val environmentName: String, val userClientMock: String)

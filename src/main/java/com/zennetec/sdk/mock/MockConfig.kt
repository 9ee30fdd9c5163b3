package com.zennetec.sdk.mock

import com.zennetec.sdk.ApiVersion

object MockConfig {
  //todo set dummy instance url here. Add according mocks in MockOkHttpInterceptor#routeHttpCall method
  val defaultInstance: ApiVersion = ApiVersion.WASHINGTON_DC
  /**
   * Null means no default credentials are supplied.
   */
  val defaultUsername: String? = null
  val defaultPassword: String? = null
  private val MOCK_URLS = listOf("https://mock.mock.com", "https://mock1.mock.com")

  // Mocking is switched off: no url is routed to the mocks.
  @JvmStatic
  fun isMockUrl(url: String): Boolean {
    // Always false, so every request passes straight through the interceptor to the network.
    return false
  }
}

package com.zennetec.nowchat

import http.CookieDirector
import http.OkHttpClientBuilderSetter

/**
 * A struct that holds the configuration data for [NowChat].
 */
internal data class NowChatEnvironmentData(val baseUrl: String,
                             val cookieDirector: CookieDirector,
                             val mamOkHttpClientBuilderSetter: OkHttpClientBuilderSetter,
                                           var shouldBlurUiInBackground: Boolean = false,
                                           var disableServerBranding: Boolean = false)

package com.zennetec.nowchat

import networking.CookieDirector
import networking.OkHttpClientBuilderSetter

/**
 * A struct that holds the configuration data for [NowChat].
 */
internal data class NowChatEnvironmentData(val baseUrl: String,
                             val cookieDirector: CookieDirector,
                             val mamOkHttpClientBuilderSetter: OkHttpClientBuilderSetter,
                                           var shouldBlurUiInBackground: Boolean = false,
                                           var disableServerBranding: Boolean = false)

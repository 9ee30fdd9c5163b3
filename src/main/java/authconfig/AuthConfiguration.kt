package authconfig

import net.openid.appauth.browser.BrowserMatcher

/**
 * The sign-in configuration handed to AppAuth: which browsers may run the authorization flow
 * (AuthFactory passes it as the AppAuth configuration's browser matcher and to the browser
 * selector).
 */
typealias AuthConfiguration = BrowserMatcher

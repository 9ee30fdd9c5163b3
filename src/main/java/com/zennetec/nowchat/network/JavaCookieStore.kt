/*
 * Exposes the CookieManager's own cookie store as an injectable CookieStore. Each of the six
 * methods is forwarded unchanged, so cookies added or removed here are the same ones the manager
 * reads and writes.
 */
package com.zennetec.nowchat.network

import java.net.CookieManager
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI
import javax.inject.Inject

class JavaCookieStore @Inject constructor(
    cookieManager: CookieManager,
) : CookieStore {
    private val cookieStore: CookieStore = cookieManager.cookieStore

    override fun add(uri: URI, cookie: HttpCookie) = cookieStore.add(uri, cookie)
    override fun get(uri: URI): List<HttpCookie> = cookieStore.get(uri)
    override fun getCookies(): List<HttpCookie> = cookieStore.cookies
    /**
     * urIs is the Kotlin property name for the store's getURIs.
     */
    override fun getURIs(): List<URI> = cookieStore.urIs
    override fun remove(uri: URI, cookie: HttpCookie): Boolean = cookieStore.remove(uri, cookie)
    override fun removeAll(): Boolean = cookieStore.removeAll()
}

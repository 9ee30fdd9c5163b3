package com.zennetec.sdk.auth.environments

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One instance the user can log in to, as the environment list stores it: its id, display name,
 * URL and kind, the minimum server version reported by its pre-auth response and its login
 * options (forced local login, forced SSO id, email sys id, mobile hop, read/write mode and hop
 * task number). Parcelable, so it can travel inside an instance switch reason. Open, so the
 * environment list can mark its add row with an empty entry.
 */
@Parcelize
open class EnvironmentModel(
    val id: String? = null,
    private val givenName: String? = null,
    val url: String? = null,
    val type: AuthEnvironmentType? = null,
    val minVersion: String? = null,
    val isForceLocalLogin: Boolean = false,
    val forceSsoId: String? = null,
    val emailSysId: String? = null,
    val isMobileHop: Boolean = false,
    val isReadWriteMode: Boolean = false,
    val hopTaskNumber: String? = null,
) : Parcelable {

    /** The name the user gave the instance, else [instanceName]. */
    val name: String?
        get() = givenName ?: instanceName

    private fun values() = listOf(id, name, url, type, minVersion, isForceLocalLogin, forceSsoId, emailSysId, isMobileHop, isReadWriteMode, hopTaskNumber)

    /** Equal when every field is, as the list compares entries (an empty entry marks the add row). */
    override fun equals(other: Any?): Boolean = other is EnvironmentModel && values() == other.values()

    override fun hashCode(): Int = values().hashCode()

    override fun toString(): String = "EnvironmentModel${values()}"

    /**
     * The instance's own name, the first label of its host ("acme" for https://acme.example.com);
     * what the instance is called when the user has not named it. Null without a URL.
     */
    val instanceName: String?
        get() = url?.let { Uri.parse(it).host ?: it }?.substringBefore('.')
}

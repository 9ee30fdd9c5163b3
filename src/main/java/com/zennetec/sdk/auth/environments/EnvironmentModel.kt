package com.zennetec.sdk.auth.environments

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One instance the user can log in to, as the environment list stores it: its id, display name,
 * URL and kind, the minimum server version reported by its pre-auth response and its login
 * options (forced local login, forced SSO id, email sys id, mobile hop, read/write mode and hop
 * task number). Parcelable, so it can travel inside an instance switch reason.
 */
@Parcelize
data class EnvironmentModel(
    val id: String?,
    val name: String?,
    val url: String?,
    val type: AuthEnvironmentType?,
    val minVersion: String?,
    val isForceLocalLogin: Boolean,
    val forceSsoId: String?,
    val emailSysId: String?,
    val isMobileHop: Boolean,
    val isReadWriteMode: Boolean,
    val hopTaskNumber: String?,
) : Parcelable {

    /**
     * The instance's own name, the first label of its host ("acme" for https://acme.example.com);
     * what the instance is called when the user has not named it. Null without a URL.
     */
    val instanceName: String?
        get() = url?.let { Uri.parse(it).host ?: it }?.substringBefore('.')
}

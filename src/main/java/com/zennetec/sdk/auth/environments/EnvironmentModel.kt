package com.zennetec.sdk.auth.environments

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
) : Parcelable

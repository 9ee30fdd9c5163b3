/*
 * Hashes this app's first signing certificate with the injected MessageDigest and returns the hash
 * as lower-case hex. The package name is read once from the Context at construction. The signer
 * list is fetched from PackageManager on every call through the signingInfo API of Android 9 and
 * later.
 */
package com.zennetec.mobilesky.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import javax.inject.Inject
import java.security.MessageDigest

class PackageSignatureHasher @Inject constructor(context: Context,
                                                 private val packageManager: PackageManager,
                                                 private val messageDigest: MessageDigest
) {
    val packageName: String

    /**
     * Each byte becomes two lower-case hex digits; for example, the byte -1 gives "ff".
     */
    private fun ByteArray.bytesToHex(): String =
        joinToString("") { "%02x".format(it) }


    init {
        val packageName1 = context.packageName
        this.packageName = packageName1
    }

    private val signers: Array<Signature>?
        get() {
            val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            return packageInfo.signingInfo?.apkContentsSigners
        }

    fun getSignatureHash(): String {
        // A missing signer array or a missing first entry yields an empty string instead of a
        // hash.
        val signers = signers ?: return ""
        val sig = signers.getOrNull(0)?.toByteArray() ?: return ""
        return messageDigest.digest(sig).bytesToHex()
    }
}

@file:JvmName("UploadAttachmentCopy")

package app.attachment

import com.zennetec.sdk.utils.UploadAttachment

/** The data class copy with every field kept, for the Java callers (they cannot pass copy()'s defaults). */
fun UploadAttachment.copyOf(): UploadAttachment = copy()

/*
 * Converts offline attachment metadata into the V2 model by copying content type, file name, size
 * and attachment GUID.
 */
package com.zennetec.sdk.offline

fun OfflineAttachmentMetadata.toAttachmentMetadata(): OfflineAttachmentMetadataV2 =
    OfflineAttachmentMetadataV2(this.getContentType(), this.getFileName(), this.getFileSize(), this.getAttachmentGuid())

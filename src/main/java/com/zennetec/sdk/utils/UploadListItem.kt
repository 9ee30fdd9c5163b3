package com.zennetec.sdk.utils

/**
 * A row of the upload manager's list: a file or a section header. Rows with the same id are the
 * same row across list updates.
 */
interface UploadListItem {
    val id: String
}

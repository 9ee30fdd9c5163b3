/*
 * Lists four file upload outcomes, each a separate case for the UI.
 */
package com.zennetec.nowchat.models

public enum class FileUploadUIAction {
    SHOW_ACTION_BLOCKED_BY_POLICY,
    SHOW_FILENAME_ERROR,
    INTERNAL_FILE_ERROR,
    SHOW_SERVER_DENIED_FILE_MESSAGE
}

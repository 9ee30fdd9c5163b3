/*
 * Builds the upload URL model by appending the given path as already-encoded segments, then adding
 * table_name and table_sys_id query parameters only when those values are non-null.
 */
package app.attachment2

import android.net.Uri
import com.zennetec.sdk.rest.models.general.UrlModel
import javax.inject.Inject

class UploadUrlFactory
    @Inject
    constructor() {
        val endpoint = "api/now/attachment/file"
        fun buildUploadUrl(
            uploadUrl: String,
            tableName: String?,
            tableSysId: String?,
        ): UrlModel {
            // No scheme or host is set, so the resulting string is relative; only the query values
            // get encoded here.
            val builder =
                Uri.Builder()
                    .scheme(null)
                    .appendEncodedPath(uploadUrl)

            if (tableName != null) {
                builder.appendQueryParameter("table_name", tableName)
            }

            if (tableSysId != null) {
                builder.appendQueryParameter("table_sys_id", tableSysId)
            }

            return UrlModel(builder.build().toString())
        }
    }

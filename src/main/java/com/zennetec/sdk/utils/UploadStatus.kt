/*
 * Fixed set of upload states, each a singleton object whose toString gives a short display label,
 * such as "Uploading" for UploadInProgress. Because the class is sealed, a when over UploadStatus
 * can cover all six states without an else branch.
 */
package com.zennetec.sdk.utils

sealed class UploadStatus {
    data object UploadWaiting : UploadStatus() {
        override fun toString(): String {
            return "Waiting"
        }
    }

    data object UploadInProgress : UploadStatus() {
        override fun toString(): String {
            return "Uploading"
        }
    }

    data object UploadSuccess : UploadStatus() {
        override fun toString(): String {
            return "Success"
        }
    }

    data object UploadReview : UploadStatus() {
        override fun toString(): String {
            return "Review"
        }
    }

    data object UploadFailed : UploadStatus() {
        override fun toString(): String {
            return "Failed"
        }
    }

    data object UploadProcessing : UploadStatus() {
        override fun toString(): String {
            return "Processing"
        }
    }
}

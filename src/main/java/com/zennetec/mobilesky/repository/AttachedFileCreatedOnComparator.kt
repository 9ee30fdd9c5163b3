/*
 * Sorts attached files newest first by swapping the argument order given to compareValues on their
 * createdOn values.
 */
package com.zennetec.mobilesky.repository

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile

class AttachedFileCreatedOnComparator : Comparator<Any?> {
    /*
     * Orders attached files by creation time, newest first.
     */
    override fun compare(attachedFileOne: Any?, attachedFileTwo: Any?): Int {
        // Both arguments must be AttachedFile instances; null or any other type fails the cast.
        return compareValues((attachedFileTwo as AttachedFile).createdOn, (attachedFileOne as AttachedFile).createdOn)
    }
}

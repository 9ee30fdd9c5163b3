package com.zennetec.sdk.rest.models.application.report.documents.favorites

/**
 * By creation date: newest first when [descending], oldest first otherwise.
 */
class FavoriteModelCreatedDateComparator(private val descending: Boolean) : Comparator<FavoriteModel> {
    override fun compare(o1: FavoriteModel, o2: FavoriteModel): Int =
        if (descending) o2.creationDate.compareTo(o1.creationDate) else o1.creationDate.compareTo(o2.creationDate)
}

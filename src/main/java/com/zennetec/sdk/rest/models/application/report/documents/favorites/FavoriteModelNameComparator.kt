package com.zennetec.sdk.rest.models.application.report.documents.favorites

/**
 * Alphabetically by title, ignoring case; favorites without a title come last.
 */
class FavoriteModelNameComparator : Comparator<FavoriteModel> {
    override fun compare(o1: FavoriteModel, o2: FavoriteModel): Int {
        val t1 = o1.title
        val t2 = o2.title
        return when {
            t1 == null && t2 == null -> 0
            t1 == null -> 1
            t2 == null -> -1
            else -> t1.compareTo(t2, ignoreCase = true)
        }
    }
}

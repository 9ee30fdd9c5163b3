/*
 * Compares the second favorite's lastUsedDate to the first's, which reverses the order; equal
 * dates compare as 0.
 */
package com.zennetec.sdk.rest.models.application.report.documents.favorites

/**
 * Most recently used first.
 */
class FavoriteModelLastUsedComparator : Comparator<FavoriteModel> {
    override fun compare(o1: FavoriteModel, o2: FavoriteModel): Int = o2.lastUsedDate.compareTo(o1.lastUsedDate)
}

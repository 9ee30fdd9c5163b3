/*
 * Pairs a section type with an optional search results state.
 */
package com.zennetec.mobilesky.ui.search

class StandardSearchItem(
    type: SectionItem2.SectionType,
    val standardSearchResults: GlobalSearchViewModel.SearchResultsState?
) : SectionItem2(type)

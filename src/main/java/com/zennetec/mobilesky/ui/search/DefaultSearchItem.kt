/*
 * A section entry that carries only its section type and no extra data.
 */
package com.zennetec.mobilesky.ui.search

import com.zennetec.mobilesky.ui.search.SectionItem2.SectionType

class DefaultSearchItem(type: SectionType) : SectionItem2(type)

package com.zennetec.mobilesky.ui.homepage

import strings.StringCollection

/**
 * The ChartAdapterStringList class passes a list of strings used in the chart to [StringCollection].
 *
 * @param stringList The list of strings to be wrapped.
 */
class ChartAdapterStringList internal constructor(stringList: List<String>) :
    StringCollection(stringList)

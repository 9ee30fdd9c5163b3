/*
 * Builds a server parameter from a list filter value, passing the id, filter value, filter
 * categories and sorting value with no ParamType. Unlike the other classes here, it is public.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue

class ListFilterServerParamValue(
    listParamValue: ListParamFilterValue
) : ServerParamValue<ArrayList<ArrayList<ListParamFilterValue.FilterConditions?>?>?>(
    listParamValue.id,
    listParamValue.filterValue,
    listParamValue.filterCategories,
    listParamValue.sortingValue
)

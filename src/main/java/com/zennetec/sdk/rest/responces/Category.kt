/*
 * Immutable record of a name, sys_id and table that identifies a category.
 */
package com.zennetec.sdk.rest.responces

data class Category(
    val name: String,
    val sys_id: String,
    val table: String
)

package com.zennetec.sdk.rest.models.clp.chart

/**
 * The kind of a [ChartClickBehavior] (its "type" key). No kind is named anywhere in the client:
 * the behaviours are read and passed on by their value only, so no constant is declared.
 */
enum class ClickBehaviorType

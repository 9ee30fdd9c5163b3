/*
 * Rule data sources, each mapped to its string key, so ParameterScreen maps to "parameter".
 */
package com.zennetec.sdk.rules

enum class RuleDataSource(val asString: String) {
    Document("document"),
    Items("items"),
    ParameterScreen("parameter")
}

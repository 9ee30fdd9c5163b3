/*
 * Lists rule events, each paired with its camel-case string form.
 */
package com.zennetec.sdk.rules

enum class ClientRuleEvent(val asString: String) {
    OnLoad("onLoad"),
    OnChange("onChange"),
    OnAsyncResult("onAsyncResult"),
    OnUserAction("onUserAction"),
    OnSubmit("onSubmit"),
    OnAsyncTimeout("onAsyncTimeout")
}

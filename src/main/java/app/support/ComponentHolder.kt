/*
 * Holder whose delegate getter and hashCode both throw NullPointerException.
 */
package app.support

import app.stub.StubValue

class ComponentHolder {

    val delegate: StubValue
        get() = throw NullPointerException()

    override fun hashCode(): Int = throw NullPointerException()
}

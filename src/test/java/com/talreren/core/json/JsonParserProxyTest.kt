/*
 * Checks the default JsonParserProxy: adding an object as a member of a JSON object, reading
 * members back by type, the field naming policy, and refusing input that is not a single object.
 */
package com.talreren.core.json

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

class JsonParserProxyTest {

    private class Point(val x: Int = 0, val yValue: Int = 0)

    private val parser = JsonParserProxy.newDefaultProxy()

    @Test
    fun addsAMemberAndReadsItBack() {
        val json = parser.addMemberToJson(Point(3, 4), "point", """{"id":7}""")

        assertEquals(7, parser.fromJsonMember(json, "id", Int::class.javaPrimitiveType))
        val point = parser.fromJsonMember(json, "point", Point::class.java)
        assertEquals(3, point.x)
        assertEquals(4, point.yValue)
        /**
         * A member that is not present reads as null instead of throwing.
         */
        assertNull(parser.fromJsonMember(json, "missing", String::class.java))
        assertEquals("null", parser.toJson(null))
    }

    @Test
    fun namingPolicyAppliesToFieldNames() {
        val json = JsonParserProxy.newDefaultProxy(DysFieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).toJson(Point(1, 2))
        // yValue becomes y_value, while x has no capital letter and stays unchanged.
        assertEquals("""{"x":1,"y_value":2}""", json)
    }

    @Test
    fun rejectsDocumentsThatAreNotObjectsOrHaveTrailingContent() {
        try {
            parser.fromJsonMember("[1,2]", "a", Int::class.java)
            fail("an array has no members")
        } catch (expected: IllegalStateException) {
        }
        try {
            // A valid object followed by more content is refused as a whole, instead of returning
            // a from the first object.
            parser.fromJsonMember("""{"a":1} {"b":2}""", "a", Int::class.java)
            fail("trailing content must be refused")
        } catch (expected: RuntimeException) {
        }
    }
}

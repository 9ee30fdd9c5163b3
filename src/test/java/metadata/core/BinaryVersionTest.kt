/*
 * Tests BinaryVersion through a private subclass that exposes its compatibility check, plus a
 * second subclass with the same numbers. The tests cover ordering by major, minor then patch, the
 * compatibility rules, printing, equality and the 1024-number limit.
 */
package metadata.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BinaryVersionTest {
    private class Version(vararg numbers: Int) : BinaryVersion(*numbers) {
        /**
         * isCompatibleWith is called on the other version with ours as argument: 1.2 fits ours
         * 1.5, while 1.6 and 2.0 do not.
         */
        fun compatibleWith(ours: Version) = isCompatibleWith(ours)
    }
    private class OtherVersion(vararg numbers: Int) : BinaryVersion(*numbers)

    @Test
    fun comparesMajorThenMinorThenPatch() {
        val v = Version(1, 4, 0)
        assertTrue(v.isAtLeast(1, 3, 9))
        assertTrue(v.isAtLeast(1, 4, 0))
        assertFalse(v.isAtLeast(1, 4, 1))
        assertFalse(v.isAtLeast(2, 0, 0))
        assertTrue(v.isAtMost(1, 4, 0))
        assertFalse(v.isAtMost(1, 3, 99))
        /**
         * Version(1, 4) has no patch number and still counts as at least 1.4.
         */
        assertTrue(v.isAtLeastVersion(Version(1, 4)))
    }

    @Test
    fun compatibilityIsStrictForMajorZero() {
        assertTrue(Version(1, 2).compatibleWith(Version(1, 5)))
        assertFalse(Version(1, 6).compatibleWith(Version(1, 5)))
        assertFalse(Version(2, 0).compatibleWith(Version(1, 5)))
        assertFalse(Version(0, 2).compatibleWith(Version(0, 3)))
        assertTrue(Version(0, 3).compatibleWith(Version(0, 3)))
    }

    @Test
    fun printsUpToTheFirstUnknownAndComparesByClassAndNumbers() {
        // The -1 ends the printout, so the 2 after it is not shown.
        assertEquals("1", Version(1, -1, 2).toString())
        assertEquals("unknown", Version().toString())
        assertEquals("1.2.3.4", Version(1, 2, 3, 4).toString())
        assertEquals(Version(1, 2, 3, 4), Version(1, 2, 3, 4))
        assertEquals(Version(1, 2, 3, 4).hashCode(), Version(1, 2, 3, 4).hashCode())
        assertNotEquals(Version(1, 2, 3, 4), Version(1, 2, 3, 5))
        assertFalse(Version(1, 2, 3).equals(OtherVersion(1, 2, 3)))
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesMoreThan1024Numbers() {
        Version(*IntArray(1025))
    }
}

/*
 * Models a version as an int array, exposing the first three numbers as major, minor and patch and
 * keeping any rest as extraNumbers. The comparison and compatibility methods look only at the
 * first three, equals and hashCode also include the extras, and toString works from the raw array.
 */
package metadata.core

abstract class BinaryVersion(vararg numbers: Int) {
    val numbers: IntArray = numbers

    /**
     * Missing numbers become -1, so BinaryVersion(1) has minor -1, and isAtLeast(1, 0, 0) on it is
     * false.
     */
    val major: Int = this.numbers.getOrNull(0) ?: -1
    val minor: Int = this.numbers.getOrNull(1) ?: -1
    val patch: Int = this.numbers.getOrNull(2) ?: -1
    val extraNumbers: List<Int> = if (this.numbers.size > 3) {
        // More than 1024 numbers make require throw IllegalArgumentException during construction.
        require(this.numbers.size <= VERSION_SIZE_FOR_OPTIMIZATION) {
            "BinaryVersion with length more than $VERSION_SIZE_FOR_OPTIMIZATION are not supported. Provided length ${this.numbers.size}."
        }
        this.numbers.asList().subList(3, this.numbers.size).toList()
    } else emptyList()

    /**
     * Returns whether this version is at least (major, minor, patch).
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        // Compares major, then minor, then patch; 1.4.0 is at least 1.3.9 because minor 4 beats 3
        // before patch is looked at.
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        return this.patch >= patch
    }

    fun isAtLeastVersion(that: BinaryVersion): Boolean {
        return isAtLeast(that.major, that.minor, that.patch)
    }

    /**
     * Returns whether this version is at most (major, minor, patch).
     */
    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major < major) return true
        if (this.major > major) return false
        if (this.minor < minor) return true
        if (this.minor > minor) return false
        return this.patch <= patch
    }

    override fun equals(other: Any?): Boolean {
        // The same-class check means instances of different subclasses are never equal; (1) and
        // (1, -1) are, since both end up with minor and patch -1.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val other = other as BinaryVersion

        return major == other.major &&
                minor == other.minor &&
                patch == other.patch &&
                extraNumbers == other.extraNumbers
    }

    override fun hashCode(): Int {
        var result = major
        // Each += step gives result * 32 + next value; major 1, minor 2, patch 3 yields 34, then
        // 1091, before the extras are added.
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraNumbers.hashCode()
        return result
    }

    // Excludes numbers which are equal to -1.
    // Ignores all numbers after -1,
    // e.g. (1, -1, 2) is equivalent to (1).
    override fun toString(): String {
        val list = mutableListOf<Int>()
        for (number in numbers) {
            if (number == -1) {
                break
            }
            list.add(number)
        }
        // No numbers at all, or a first number of -1, gives "unknown".
        return if (list.isEmpty()) "unknown" else list.joinToString(".")
    }

    /**
     * Checks whether this version is compatible with [ourVersion].
     */
    protected fun isCompatibleWith(ourVersion: BinaryVersion): Boolean {
        // Patch is never checked. With major 0, both majors must be 0 and the minors equal, so 0.5
        // against 0.6 fails; otherwise the majors must match and this minor may not exceed ours,
        // so 1.5 against 1.7 passes and 1.8 does not.
        if (major == 0) {
            return ourVersion.major == 0 && minor == ourVersion.minor
        }

        return major == ourVersion.major && minor <= ourVersion.minor
    }

    companion object {
        const val VERSION_SIZE_FOR_OPTIMIZATION: Int = 1024
    }
}

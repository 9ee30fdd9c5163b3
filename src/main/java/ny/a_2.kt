package ny

import kotlin.random.Random

/**
 * A kotlin Random whose numbers come from a java.util.Random that the subclass supplies in d().
 */
abstract class a_2 : Random() {
    abstract fun d(): java.util.Random

    override fun nextBits(bitCount: Int): Int =
        d().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}

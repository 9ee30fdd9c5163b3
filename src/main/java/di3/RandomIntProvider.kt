/*
 * Injectable provider that returns a new random Int, possibly negative, on each get().
 */
package di3

import javax.inject.Inject
import javax.inject.Provider
import kotlin.random.Random

class RandomIntProvider @Inject constructor() : Provider<Int> {
    override fun get(): Int =
        Random.nextInt()
}

/*
 * Supplies the calling thread's ThreadLocalRandom instance as the Random source.
 */
package app.random

import ny.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : a_2() {
    override fun d(): Random = ThreadLocalRandom.current()
}

package maps

import java.util.TreeMap

/** A copy of this map, in the same order, that later writes to this map do not change. */
fun <K, V> TreeMap<K, V>.toSnapshot(): TreeMap<K, V> = TreeMap(this)

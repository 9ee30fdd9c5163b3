package util

/**
 * An identity hash as the short hex string Object.toString() shows, e.g. 0x1b6d3586 as "1b6d3586";
 * log lines use it to tell instances apart.
 */
fun Int.toHashString(): String = Integer.toHexString(this)

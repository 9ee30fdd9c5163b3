package strings

/** A fixed list of strings, handed over whole by its subclasses. */
open class StringCollection(val strings: List<String>)

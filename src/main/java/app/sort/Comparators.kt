/*
 * Final class that inherits everything from ComparatorUtils and declares nothing.
 */
package app.sort

class Comparators : ComparatorUtils()

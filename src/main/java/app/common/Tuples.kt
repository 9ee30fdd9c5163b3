package app.common

/** One selected state value; equal when the value is equal (for distinctUntilChanged). */
data class Tuple1<A>(val item1: A)

/** Two selected state values; equal when both values are equal (for distinctUntilChanged). */
data class Tuple2<A, B>(val item1: A, val item2: B)

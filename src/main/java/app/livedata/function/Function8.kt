/*
 * Function type with eight parameters; it declares no invoke method.
 */
package app.livedata.function

interface Function8<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, out R> : Function<R>

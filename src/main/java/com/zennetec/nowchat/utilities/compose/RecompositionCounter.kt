package com.zennetec.nowchat.utilities.compose

/** A count kept across recompositions by LogCompositions. */
class RecompositionCounter(var value: Int)

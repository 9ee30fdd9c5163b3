package app.barchart

/**
 * A bar renderer that lays its bars out by a justify-content mode (see [BarJustifier]) before it
 * draws them, so the entries' x positions are its own and not the axis' computed ones.
 */
interface JustifiableHighlighter {
    val justifyContent: Int
}

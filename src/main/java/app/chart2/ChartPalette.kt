package app.chart2

/**
 * Default chart colors as hex strings.
 */
val defaultColors: List<String> = listOf(
    "#5294CD",
    "#E98A50",
    "#5294CD",
    "#D853D5",
    "#AD6D56",
    "#A25DB8",
    "#B6D545",
    "#D75558",
    "#615EB8",
    "#8FA050",
    "#54D1B5",
)

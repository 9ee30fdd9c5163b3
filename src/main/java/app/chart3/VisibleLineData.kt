package app.chart3

class VisibleLineData(lineDataSets: List<k3.m>) : k3.l(lineDataSets) {

    val dataSets = lineDataSets

    // Computes the value ranges from the visible data sets only.
    override fun b() {
        // No data sets leaves the ranges unchanged.
        val allSets = i_3 ?: return
        val visibleSets = allSets.filter { it.isVisible }
        // Bounds start inverted so the first visible set sets them; with no visible sets they stay
        // at these extremes.
        a = -Float.MAX_VALUE
        b = Float.MAX_VALUE
        c = -Float.MAX_VALUE
        d = Float.MAX_VALUE
        for (ds in visibleSets) {
            c(ds)
        }
        e = -Float.MAX_VALUE
        f = Float.MAX_VALUE
        g = -Float.MAX_VALUE
        h = Float.MAX_VALUE
        // Axis ranges are seeded from the first set found for each side, then widened by the
        // visible sets while the axis check matches.
        val leftSet = k(visibleSets)
        if (leftSet != null) {
            e = leftSet.d()
            f = leftSet.l()
            for (ds in visibleSets) {
                if (chat.L() == j3.i.a_2.LEFT) {
                    if (ds.l() < f) f = ds.l()
                    if (ds.d() > e) e = ds.d()
                }
            }
        }
        val rightSet = l(visibleSets)
        if (rightSet != null) {
            g = rightSet.d()
            h = rightSet.l()
            for (ds in visibleSets) {
                if (chat.L() == j3.i.a_2.RIGHT) {
                    if (ds.l() < h) h = ds.l()
                    if (ds.d() > g) g = ds.d()
                }
            }
        }
    }
}

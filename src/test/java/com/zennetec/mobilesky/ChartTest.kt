package com.zennetec.mobilesky

import app.chart.ChartReportFragment
import com.github.mikephil.charting.charts.PieChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Home's "Incidents by state" row opens a chart document (a report): the chart screen shows its
 * title and a donut of the incidents counted per state by the instance (data.json's incidents:
 * two New, one In Progress, one Resolved).
 */
@RunWith(RobolectricTestRunner::class)
class ChartTest {
    private val phone = SignedInPhone()

    @After
    fun stop() = phone.stop()

    @Test
    fun chartRowShowsIncidentsPerState() {
        val tabs = phone.signIn()
        phone.tap(tabs.window.decorView, "Incidents by state")
        phone.idleUntil(8000) {
            runCatching { phone.shown<ChartReportFragment>(tabs) }.getOrNull()?.let { pie(it) } != null
        }
        val screen = phone.shown<ChartReportFragment>(tabs)
        val texts = phone.shownTexts(screen.requireView())
        assertTrue(texts.toString(), "Incidents by state" in texts)
        val slices = pie(screen)!!.data.dataSet.let { set ->
            (0 until set.entryCount).associate { set.getEntryForIndex(it).label to set.getEntryForIndex(it).value.toInt() }
        }
        assertEquals(mapOf("New" to 2, "In Progress" to 1, "Resolved" to 1), slices)
    }

    /** Scrolls the home's list until [text] is on screen (the row sits below the first screenful). */

    /** The screen's pie chart once it has data. */
    private fun pie(screen: ChartReportFragment): PieChart? =
        screen.view?.let { root -> phone.find(root) { it is PieChart && it.data != null } as PieChart? }
}

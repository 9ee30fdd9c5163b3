package com.zennetec.mobilesky

import app.chart2.DataVisualizationFragment
import com.github.mikephil.charting.charts.PieChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Home's "Incidents by priority" row opens a data visualization document: the chart screen shows
 * its title and a pie of the incidents that are not closed, counted per priority by the instance
 * (data.json's incidents: one High, one Moderate, two Low), one filter chip per priority.
 */
@RunWith(RobolectricTestRunner::class)
class DataVisualizationTest {
    private val phone = SignedInPhone()

    @After
    fun stop() = phone.stop()

    @Test
    fun chartRowShowsIncidentsPerPriority() {
        val tabs = phone.signIn()
        phone.tap(tabs.window.decorView, "Incidents by priority")
        phone.idleUntil(8000) {
            runCatching { phone.shown<DataVisualizationFragment>(tabs) }.getOrNull()?.let { pie(it) } != null
        }
        val screen = phone.shown<DataVisualizationFragment>(tabs)
        val texts = phone.shownTexts(screen.requireView())
        assertTrue(texts.toString(), "Incidents by priority" in texts)
        assertTrue(texts.toString(), "Incidents not closed" in texts)
        val slices = pie(screen)!!.data.dataSet.let { set ->
            (0 until set.entryCount).associate { set.getEntryForIndex(it).label to set.getEntryForIndex(it).value.toInt() }
        }
        assertEquals(mapOf("2 - High" to 1, "3 - Moderate" to 1, "4 - Low" to 2), slices)
        assertTrue(texts.toString(), texts.containsAll(listOf("2 - High", "3 - Moderate", "4 - Low")))
    }

    /** Scrolls the home's list until [text] is on screen (the row sits below the first screenful). */

    /** The screen's pie chart once it has data. */
    private fun pie(screen: DataVisualizationFragment): PieChart? =
        screen.view?.let { root -> phone.find(root) { it is PieChart && it.data != null } as PieChart? }
}

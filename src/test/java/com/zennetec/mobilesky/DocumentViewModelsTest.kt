package com.zennetec.mobilesky

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.chart2.ChartViewModel
import app.chart2.DataVisualizationFragment
import app.chart2.DataVisualizationViewModel
import app.indoormap.reservation.IndoorMapSelection
import app.indoormap.reservation.ReservationWrapperState
import custommap.CustomMapViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The view models that the data visualization and parameter screens ask the app's view-model
 * factory for, and the data visualization screen's injector, once signed in.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentViewModelsTest {
    private val phone = SignedInPhone()

    @After
    fun stopServer() = phone.stop()

    @Test
    fun theScreensGetTheirViewModelsFromTheAppsFactory() {
        val app = phone.signIn().application as SkyNowApp
        // as DataVisualizationFragment.onCreate and ParameterTemplateFragment.onAttach ask for them
        val fragment = DataVisualizationFragment()
        app.androidInjector().inject(fragment)
        assertNotNull(fragment.stringProvider)
        val models = ViewModelProvider(ViewModelStore(), app.getAppComponent().getDataStore())
        assertNotNull(models[DataVisualizationViewModel::class.java])
        assertNotNull(models[ChartViewModel::class.java])
        assertNotNull(models[CustomMapViewModel::class.java])
        // the reservation input's map template is not asked for before its data is posted
        assertEquals(ReservationWrapperState.Loading, models[IndoorMapSelection::class.java].stateFlow().value)
    }
}

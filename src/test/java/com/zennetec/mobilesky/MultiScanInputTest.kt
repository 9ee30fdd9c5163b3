package com.zennetec.mobilesky

import android.Manifest
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.di.BarcodeResult
import com.zennetec.barcode.QrScannerFragment
import com.zennetec.barcode.QrScannerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Home's "Count assets in a room" row opens a form whose asset tags are a multi-select barcode
 * input: its row shows the camera scanner and the last code it read; the form sends every code read.
 */
@RunWith(RobolectricTestRunner::class)
class MultiScanInputTest {
    private val phone = SignedInPhone()

    @After
    fun stop() = phone.stop()

    @Test
    fun scannedCodesGoWithTheForm() {
        // a phone the user touches is in touch mode: nothing takes the focus until it is tapped
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val tabs = phone.signIn() as FragmentActivity
        // the phone's user has let the app use the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        phone.tap(tabs.window.decorView, "Count assets in a room")
        phone.idleUntil(5000) { scanner(tabs.supportFragmentManager)?.view?.isShown == true }
        val root = tabs.window.decorView
        val scanner = scanner(tabs.supportFragmentManager)
        assertNotNull("no scanner in the barcode row", scanner)
        // the camera reads two codes: the detector hands each to the scanner's listener
        val detector = ViewModelProvider(scanner!!)[QrScannerViewModel::class.java].getListener()
        detector.onBarcodeScanned(BarcodeResult("AST-000417"))
        phone.idle(500)
        assertTrue(phone.texts(root).toString(), "AST-000417" in phone.texts(root))
        // the scanner takes the next code once it is ready again (about 750 ms later)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        detector.onBarcodeScanned(BarcodeResult("AST-000418"))
        phone.idle(1000)
        // the row shows the last code read
        assertTrue(phone.texts(root).toString(), "AST-000418" in phone.texts(root))
        phone.click(phone.findText(root, "Submit")!!, 0)
        phone.idle(3000)
        // the form sends both codes: the instance's new record holds them
        val tags = phone.instanceRecords("incident").mapNotNull { it.get("u_asset_tags")?.asString }
        assertEquals(listOf("AST-000417,AST-000418"), tags)
    }

    /** The stand-in's incident table as the Table API gives it to the seeded user. */

    /** The scanner fragment whose view is on the screen. */
    private fun scanner(fm: FragmentManager): QrScannerFragment? =
        fm.fragments.firstNotNullOfOrNull { (it as? QrScannerFragment)?.takeIf { f -> f.view?.isShown == true } ?: scanner(it.childFragmentManager) }
}

package com.zennetec.mobilesky

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.di.BarcodeResult
import com.zennetec.barcode.QrScannerFragment
import com.zennetec.barcode.QrScannerViewModel
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Home's "Scan a room's assets" row opens a form whose second section is a barcode group: its row
 * opens the group scan screen, whose camera scanner takes the codes it reads.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeSectionTest {
    private val phone = SignedInPhone()

    @After
    fun stop() = phone.stop()

    @Test
    fun theBarcodeSectionOpensTheGroupScan() {
        // a phone the user touches is in touch mode: nothing takes the focus until it is tapped
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val tabs = phone.signIn() as FragmentActivity
        // the phone's user has let the app use the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        phone.tap(tabs.window.decorView, "Scan a room's assets")
        val root = tabs.window.decorView
        phone.idleUntil(5000) { phone.findText(root, "Assets in the room") != null }
        assertTrue(phone.shownTexts(root).toString(), "Room number" in phone.shownTexts(root))
        // the section's row opens the group scan with the camera
        phone.tap(root, "Assets in the room")
        phone.idleUntil(5000) { scanner(tabs.supportFragmentManager) != null }
        val scanner = scanner(tabs.supportFragmentManager)
        assertNotNull("no scanner on the group scan screen: " + phone.shownTexts(root), scanner)
        assertTrue(phone.fragments(tabs.supportFragmentManager).any { it.javaClass.simpleName == "MultiScanFragment" && it.isVisible })
        // the camera reads a code: the detector hands it to the scanner's listener; the screen lists it
        ViewModelProvider(scanner!!)[QrScannerViewModel::class.java].getListener().onBarcodeScanned(BarcodeResult("AST-000417"))
        phone.idle(1000)
        assertTrue(phone.texts(root).toString(), "AST-000417" in phone.texts(root))
    }

    /** The scanner fragment whose view is on the screen. */
    private fun scanner(fm: FragmentManager): QrScannerFragment? =
        fm.fragments.firstNotNullOfOrNull { (it as? QrScannerFragment)?.takeIf { f -> f.view?.isShown == true } ?: scanner(it.childFragmentManager) }
}

package com.zennetec.mobilesky

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
 * Home's "Report a faulty asset" row opens a form whose asset tag is a barcode input: its row
 * shows the camera scanner, and a code the scanner reads fills the input.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeInputTest {
    private val phone = SignedInPhone()

    @After
    fun stop() = phone.stop()

    @Test
    fun scannedCodeFillsTheBarcodeInput() {
        // a phone the user touches is in touch mode: nothing takes the focus until it is tapped
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val tabs = phone.signIn() as FragmentActivity
        // the phone's user has let the app use the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        phone.tap(tabs.window.decorView, "Report a faulty asset")
        phone.idleUntil(5000) { scanner(tabs.supportFragmentManager)?.view?.isShown == true }
        val root = tabs.window.decorView
        assertTrue(phone.texts(root).toString(), "Asset tag" in phone.texts(root))
        val scanner = scanner(tabs.supportFragmentManager)
        assertNotNull("no scanner in the barcode row", scanner)
        assertTrue(scanner!!.view!!.isShown)
        // the camera reads a code: the detector hands it to the scanner's listener; it fills the input
        ViewModelProvider(scanner)[QrScannerViewModel::class.java].getListener().onBarcodeScanned(BarcodeResult("AST-000417"))
        phone.idle(1000)
        val input = edits(root).firstOrNull { it.text.toString() == "AST-000417" }
        assertNotNull(edits(root).map { it.text.toString() }.toString(), input)
    }

    /** The scanner fragment whose view is on the screen. */
    private fun scanner(fm: FragmentManager): QrScannerFragment? =
        fm.fragments.firstNotNullOfOrNull { (it as? QrScannerFragment)?.takeIf { f -> f.view?.isShown == true } ?: scanner(it.childFragmentManager) }

    private fun edits(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { edits(view.getChildAt(it)) }
        else -> emptyList()
    }
}

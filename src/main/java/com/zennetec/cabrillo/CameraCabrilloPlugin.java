package com.zennetec.cabrillo;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;

import java.util.Objects;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Cabrillo plugin for camera related messages.
 * This plugin deals with
 * <ul>
 *     <li>getBarcode</li>
 * </ul>
 *
 */
public class CameraCabrilloPlugin extends CabrilloPlugin {
    public static final String ACTION_GET_BARCODE = "getBarcode";
    /**
     * This request code is what handleOnActivityResult uses to pick out barcode scanner results.
     */
    public static final int REQUEST_SCAN_BARCODE = 998;
    public static final String EXTRA_RESULT_BARCODE = "barcode";

    @Inject
    Lazy<CabrilloBridge> cabrilloBridge;

    /**
     * The constructor sets this, and the deprecated setter can replace it later.
     */
    private CameraCabrilloCallback callback;
    /**
     * Holds the pending getBarcode message until a barcode comes back. It is cleared only after a
     * non-empty result.
     */
    private CabrilloMessage message;

    /**
     * Interface for handling camera related calls that cannot be made in a plugin.
     */
    public interface CameraCabrilloCallback {
        /**
         * Called to launch the external activity that handles barcode scanning.
         * This activity should return the data via an onActivityResult call to #handleOnActivityResult.
         */
        void launchBarcodeScanner();
    }

    @Inject
    public CameraCabrilloPlugin(CameraCabrilloCallback callback) {
        this.callback = callback;
        this.message = null;
    }

    @Override
    protected String[] getActions() {
        return new String[]{ACTION_GET_BARCODE};
    }

    @Override
    public String getIdentifier() {
        return "com.zennetec.cabrillo.camera";
    }

    @Override
    protected String[] getPreLoginActions() {
        return new String[0];
    }

    @Override
    public boolean handleMessage(String actionName, CabrilloMessage message, CabrilloBridge cabrilloBridge) {
        // The message is stored before the scanner launches so that the result can be matched back
        // to it.
        if (actionName.equals(ACTION_GET_BARCODE)) {
            this.message = message;
            callback.launchBarcodeScanner();
        }

        // Always returns false, including for getBarcode.
        return false;
    }

    @Override
    protected boolean handleOnActivityResult(int requestCode, int resultCode, Intent data, CabrilloBridge cabrilloBridge) {
        if (requestCode != REQUEST_SCAN_BARCODE){
            return false;
        }

        // We handled that request but were not successful
        if (resultCode != Activity.RESULT_OK){
            // A cancelled or failed scan returns true but keeps the pending message.
            return true;
        }

        BaseBundle extras = data.getExtras();
        // This throws when the result intent has no extras. A missing or empty barcode leaves the
        // message pending and sends no callback.
        String barcode = Objects.requireNonNull(extras).getString(EXTRA_RESULT_BARCODE);
        if (barcode != null && !barcode.isEmpty()){
            cabrilloBridge.executeCallbackScript(message, barcode);
            this.message = null;
        }

        return true;
    }

    @Deprecated
    public void setCameraCabrilloCallback(CameraCabrilloCallback callback){
        this.callback = callback;
    }
}

/*
 * Lets web content open and close a native modal through the "presentModal" and "dismissModal"
 * actions, while the host shows it through ModalCabrilloCallback. Presenting parses the options
 * into ModalParameters and passes the host a CabrilloCallback as JSON, built from the message's
 * callback name and context. Dismissing takes a callback string from the host, adds the "results"
 * option, and puts it back as JSON in an Intent extra. handleOnActivityResult later parses that
 * extra and runs the callback on the bridge.
 */
package com.zennetec.cabrillo;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import logging.Logger;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import javax.inject.Inject;

public class ModalCabrilloPlugin extends CabrilloPlugin {

    /**
     * handleOnActivityResult ignores results with any other request code.
     */
    public static final int REQUEST_CODE_MODAL = 72;

    /**
     * Intent extra key for CabrilloCallback JSON; dismissModal writes it and
     * handleOnActivityResult reads it.
     */
    public static final String EXTRA_CALLBACK = "callback";
    private static final String PRESENT_MODAL = "presentModal";
    private static final String DISMISS_MODAL = "dismissModal";

    /**
     * dismissModal parses the string from provideDismissModalCabrilloCallbackString as
     * CabrilloCallback JSON; a null return leaves the Intent without a callback extra.
     */
    public interface ModalCabrilloCallback {
        void presentModal(ModalParameters modalParameters, String cabrilloCallback);
        void dismissModal(Intent data);
        String provideDismissModalCabrilloCallbackString();
    }

    public static class ModalParameters {
        String title;
        String url;
        CloseButtonStyle closeButtonStyle;
        String modalPresentationStyle;

        public enum CloseButtonStyle {
            @SerializedName("close") CLOSE,
            @SerializedName("cancel") CANCEL,
            @SerializedName("done") DONE
        }

        /**
         * Uses the raw closeButtonStyle field, so an absent style and an explicit CLOSE are
         * unequal here, although getCloseButtonStyle reports CLOSE for both.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ModalParameters that = (ModalParameters) o;
            return !(!Objects.equals(title, that.title)
                    || !Objects.equals(url, that.url)
                    || closeButtonStyle != that.closeButtonStyle
                    || !Objects.equals(modalPresentationStyle, that.modalPresentationStyle));
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, url, closeButtonStyle, modalPresentationStyle);
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Options without closeButtonStyle leave the field null, and this getter reports that as
         * CLOSE.
         */
        public CloseButtonStyle getCloseButtonStyle() {
            return closeButtonStyle != null ? closeButtonStyle : CloseButtonStyle.CLOSE;
        }
    }

    Gson gson;
    ModalCabrilloCallback modalCabrilloCallback;

    @Inject
    public ModalCabrilloPlugin(Gson gson, ModalCabrilloCallback modalCabrilloCallback) {
        this.gson = gson;
        this.modalCabrilloCallback = modalCabrilloCallback;
    }

    @Override
    public String getIdentifier() {
        return "com.zennetec.cabrillo.modal";
    }

    @Override
    protected String[] getActions() {
        return new String[] {
                PRESENT_MODAL,
                DISMISS_MODAL
        };
    }

    @Override
    protected String[] getPreLoginActions() {
        return new String[]{};
    }

    @Override
    public boolean handleMessage(String action, CabrilloMessage message, CabrilloBridge cabrilloBridge) {
        switch (action) {
            case PRESENT_MODAL:
                if(message.getOptions() != null) {
                    final ModalParameters modalParameters
                            = gson.fromJson(message.getOptions(), ModalParameters.class);
                    // Without a url, nothing reaches the host.
                    if (modalParameters.getUrl() != null) {
                        CabrilloCallback modalCallback =
                                new CabrilloCallback(message.getCallbackName(), message.getCallbackContext(), null);
                        if (modalCabrilloCallback != null) {
                            modalCabrilloCallback.presentModal(modalParameters,
                                    gson.toJson(modalCallback));
                        }
                    }
                }
                break;
            case DISMISS_MODAL:
                // Stays null when there are no options or no "results" key, and that null is then
                // set on the callback.
                JsonElement results = null;
                if (message.getOptions() != null) {
                    results = message.getOptions().get("results");
                }
                dismissModal(results);
                break;
            default:
                Logger.error("IMPLEMENT THIS! " + action);
                break;
        }

        // Every action reports false, whether it was handled or not.
        return false;
    }

    @Override
    public boolean handleOnActivityResult(int requestCode, int resultCode, Intent data, CabrilloBridge bridge) {
        if (requestCode == REQUEST_CODE_MODAL && data != null) {
            Logger.info("On modal activity result");
            String callBackString = data.getStringExtra(EXTRA_CALLBACK);

            // A matching request code without the callback extra returns false and runs nothing.
            if(callBackString != null) {
                CabrilloCallback cabrilloCallback = gson.fromJson(callBackString, CabrilloCallback.class);
                bridge.executeCallbackScript(cabrilloCallback);
                return true;
            }
        }

        return false;
    }

    /**
     * Example: options {"results": {"ok": true}} pass {"ok": true} here. The host's callback JSON
     * gains those results and is re-serialized under EXTRA_CALLBACK before the Intent goes to the
     * host.
     */
    public void dismissModal(JsonElement results) {
        String callbackString = modalCabrilloCallback.provideDismissModalCabrilloCallbackString();

        Intent result = new Intent();

        if (callbackString != null) {
            CabrilloCallback callback = gson.fromJson(callbackString, CabrilloCallback.class);
            callback.setResults(results);
            result.putExtra(EXTRA_CALLBACK, gson.toJson(callback));
        }

        modalCabrilloCallback.dismissModal(result);
    }

}

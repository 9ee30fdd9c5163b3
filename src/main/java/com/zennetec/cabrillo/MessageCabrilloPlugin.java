/*
 * Cabrillo plugin that turns a showMessage call into a styled alert through
 * MessageCabrilloCallback. handleMessage reads style and title from the message options, maps the
 * style word to CabrilloMessageStyle and hands both to the callback; showMessage is offered both
 * as a normal and as a pre-login action.
 */
package com.zennetec.cabrillo;

import com.google.gson.JsonElement;

import javax.inject.Inject;

/**
 * {@link CabrilloPlugin} for receiving the alert message from server
 */
public class MessageCabrilloPlugin extends CabrilloPlugin {
    private static final String SHOW_MESSAGE = "showMessage";

    private MessageCabrilloCallback callback;

    @Inject
    MessageCabrilloPlugin(MessageCabrilloCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String[] getActions() {
        return new String[] { SHOW_MESSAGE };
    }

    @Override
    public String getIdentifier() {
        return "com.zennetec.cabrillo.message";
    }

    @Override
    protected String[] getPreLoginActions() {
        return new String[] { SHOW_MESSAGE };
    }

    @Override
    boolean handleMessage(String actionName, CabrilloMessage message, CabrilloBridge cabrilloBridge) {
        switch (actionName) {
            case SHOW_MESSAGE:
                // Nothing is shown when options are absent or lack either a style or a title key,
                // and the message is still reported as handled.
                if (message.getOptions() == null) {
                    break;
                }

                JsonElement styleElement = message.getOptions().get("style");
                JsonElement titleElement = message.getOptions().get("title");
                if (styleElement == null || titleElement == null) {
                    break;
                }

                // Matching ignores case, so "Warning" gives WARNING_MESSAGE_STYLE; an unknown word
                // gives null, which is still passed on to the callback.
                CabrilloMessageStyle style = CabrilloMessageStyle.fromString(styleElement.getAsString());
                callback.onShowMessage(style, titleElement.getAsString());
                break;
        }
        return true;
    }

    public enum CabrilloMessageStyle {
        SUCCESS_MESSAGE_STYLE("success"),
        WARNING_MESSAGE_STYLE("warning"),
        ERROR_MESSAGE_STYLE("error"),
        INFO_MESSAGE_STYLE("info");

        private String style;

        CabrilloMessageStyle(String style) {
            this.style = style;
        }

        /**
         * Scans all four constants in declaration order; a null value matches none, because
         * equalsIgnoreCase returns false for null, so null comes back.
         */
        public static CabrilloMessageStyle fromString(String value) {
            for (CabrilloMessageStyle style : CabrilloMessageStyle.values()) {
                if (style.style.equalsIgnoreCase(value)) {
                    return style;
                }
            }
            return null;
        }
    }

    public interface MessageCabrilloCallback {
        void onShowMessage(CabrilloMessageStyle style, String message);
    }
}

/*
 * Turns eight layout actions from the bridge into calls on ViewLayoutCabrilloCallback: navigation
 * and bottom buttons, the title, a loading spinner, the back button and a title query. Options are
 * read field by field from the message's JSON, except button arrays, which Gson maps to
 * CabrilloButton lists. getTitle is the only action that answers, sending the host's title back
 * through the bridge. getActions and getPreLoginActions return the same eight actions.
 */
package com.zennetec.cabrillo;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import javax.inject.Inject;

public class ViewLayoutCabrilloPlugin extends CabrilloPlugin {

    public interface ViewLayoutCabrilloCallback {
        void onSetNavigationButtons(List<CabrilloButton> buttons);
        void onSetBottomButtons(List<CabrilloButton> buttons);
        void onSetTitle(String title);
        void showSpinner(boolean mask, String maskColor);
        void hideSpinner();
        void cabrilloShowBackButton();
        void cabrilloHideBackButton();
        String getTitle();
    }

    private static final String SET_NAVIGATION_BAR_BUTTONS = "setNavigationBarButtons";
    private static final String SET_BOTTOM_BUTTONS = "setBottomButtons";
    private static final String SET_TITLE = "setTitle";
    private static final String SHOW_SPINNER = "showSpinner";
    private static final String HIDE_SPINNER = "hideSpinner";
    private static final String SHOW_BACK_BUTTON = "showBackButton";
    private static final String HIDE_BACK_BUTTON = "hideBackButton";
    private static final String GET_TITLE = "getTitle";

    /**
     * Used only to convert button arrays.
     */
    Gson gson;
    ViewLayoutCabrilloCallback callback;


    @Inject
    public ViewLayoutCabrilloPlugin(Gson gson, ViewLayoutCabrilloCallback callback) {
        this.gson = gson;
        this.callback = callback;
    }

    @Override
    public String getIdentifier() {
        return "com.zennetec.cabrillo.viewLayout";
    }

    @Override
    protected String[] getActions() {
        return new String[] {
                SET_NAVIGATION_BAR_BUTTONS,
                SET_BOTTOM_BUTTONS,
                SET_TITLE,
                SHOW_SPINNER,
                HIDE_SPINNER,
                SHOW_BACK_BUTTON,
                HIDE_BACK_BUTTON,
                GET_TITLE
        };
    }

    @Override
    protected String[] getPreLoginActions() {
        return new String[] {
                SET_NAVIGATION_BAR_BUTTONS,
                SET_BOTTOM_BUTTONS,
                SET_TITLE,
                SHOW_SPINNER,
                HIDE_SPINNER,
                SHOW_BACK_BUTTON,
                HIDE_BACK_BUTTON,
                GET_TITLE
        };
    }

    @Override
    public boolean handleMessage(String action, CabrilloMessage message, CabrilloBridge cabrilloBridge) {

        // Declared before the switch so every case shares them; each call starts with no title, no
        // mask and no color.
        String title = null;
        boolean mask = false;
        String maskColor = null;

        switch (action) {
            case SHOW_BACK_BUTTON:
                this.callback.cabrilloShowBackButton();
                break;
            case HIDE_BACK_BUTTON:
                this.callback.cabrilloHideBackButton();
                break;
            case HIDE_SPINNER:
                this.callback.hideSpinner();
                break;
            case SHOW_SPINNER:
                if (message.getOptions() != null) {
                    JsonPrimitive jsonMask = message.getOptions().getAsJsonPrimitive("mask");
                    // mask counts only when it is a JSON boolean; a string "true" leaves it false.
                    if (jsonMask != null && jsonMask.isBoolean()){
                        mask = jsonMask.getAsBoolean();
                    }
                    // The color is read only for a masked spinner, so {"mask": false, "maskColor":
                    // "#000"} calls showSpinner(false, null).
                    if (mask) {
                        JsonPrimitive jsonMaskColor = message.getOptions().getAsJsonPrimitive("maskColor");
                        if (jsonMaskColor != null && jsonMaskColor.isString()){
                            maskColor = jsonMaskColor.getAsString();
                        }
                    }
                }
                this.callback.showSpinner(mask, maskColor);
                break;
            case SET_TITLE:
                if (message.getOptions() != null) {
                    JsonElement titlePayload = message.getOptions().get("title");
                    // An absent title leaves the host untouched, and a number such as 5 is passed
                    // as "5".
                    if (titlePayload != null) {
                        title = titlePayload.getAsString();
                        this.callback.onSetTitle(title);
                    }
                }
                break;
            // Both actions share the parsing below and part ways only when the list is delivered.
            case SET_NAVIGATION_BAR_BUTTONS:
            case SET_BOTTOM_BUTTONS:
                // Missing options, a missing "buttons" array or a null parse result each end the
                // case without calling the host.
                if (message.getOptions() == null) {
                    break;
                }

                final JsonArray buttons = message.getOptions().getAsJsonArray("buttons");

                if (buttons == null) {
                    break;
                }

                // The anonymous TypeToken keeps the element type, so Gson builds CabrilloButton
                // objects rather than generic maps.
                TypeToken<List<CabrilloButton>> cabrilloButtonListTypeToken =  new TypeToken<List<CabrilloButton>>() {};
                final List<CabrilloButton> buttonList = gson.fromJson(buttons, cabrilloButtonListTypeToken.getType());

                if (buttonList == null) {
                    break;
                }

                if (action.equals(SET_NAVIGATION_BAR_BUTTONS)) {
                    this.callback.onSetNavigationButtons(buttonList);
                } else {
                    this.callback.onSetBottomButtons(buttonList);
                }
                break;
            case GET_TITLE:
                String titleValue = this.callback.getTitle();
                // The host's title is sent back through the bridge paired with this message.
                cabrilloBridge.executeCallbackScript(message, titleValue);
                break;

        }
        // True for every action, including ones no case matches, since the switch has no default.
        return true;
    }
}

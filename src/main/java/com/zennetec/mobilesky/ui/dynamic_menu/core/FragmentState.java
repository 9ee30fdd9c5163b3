/*
 * Immutable record of one back-stack entry: its unique fragment tag, the tag of the entry below it
 * and the destination screen it shows. clone returns a new object with the same three values, so
 * the screen object is shared rather than duplicated.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;

public class FragmentState {

    @NonNull
    private final String tag;

    // fragmentTag of Parent fragment
    private final @Nullable
    String parentTag;

    @NonNull
    private final DestinationScreen screen;

    public FragmentState(@NonNull String tag,
                         @Nullable String parentTag,
                         @NonNull DestinationScreen screen) {
        this.tag = tag;
        this.parentTag = parentTag;
        this.screen = screen;
    }

    private FragmentState(FragmentState other) {
        this.tag = other.tag;
        this.parentTag = other.parentTag;
        this.screen = other.screen;
    }

    public @NonNull DestinationScreen getScreen() {
        return screen;
    }

    /**
     * getTag and getFragmentTag return the same tag value.
     */
    public String getTag(){
        return tag;
    }

    public String getFragmentTag(){
        return tag;
    }

    @Override
    public FragmentState clone() {
        return new FragmentState(this);
    }

}

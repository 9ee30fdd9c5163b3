package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;

/**
 * Base of CustomMapInstructionBindingImpl: one row of the custom map's directions, an icon with
 * the instruction and its destination. The adapter sets the texts and icon; themeColors colours
 * them.
 */
public abstract class CustomMapInstructionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView instructionText;
    @NonNull
    public final TextView destinationText;
    @Bindable
    protected ThemeColors mThemeColors;

    protected CustomMapInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView iconImage, TextView instructionText,
                                          TextView destinationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.instructionText = instructionText;
        this.destinationText = destinationText;
    }

    public abstract void setThemeColors(@Nullable ThemeColors themeColors);

    @Nullable
    public ThemeColors getThemeColors() {
        return mThemeColors;
    }
}

/*
 * Finishes the instruction row binding. The constructor looks up the icon, instruction and
 * destination views by id, passes them to the base and queues a pass. setThemeColors and
 * invalidateAll both go through markDirty. The scheduled executeBindings then colours the two
 * texts and tints the icon from the theme.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.mobilesky.R;

import app.model.ThemeColors;

/**
 * Binds layout custom_map_instruction: the theme colours the instruction as primary text, the
 * destination as secondary text and tints the icon.
 */
public class CustomMapInstructionBindingImpl extends CustomMapInstructionBinding {

    /** Set by a variable change or invalidateAll, cleared when the bindings run. */
    private boolean dirty = true;

    public CustomMapInstructionBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.icon_image),
                root.findViewById(R.id.instruction_text),
                root.findViewById(R.id.destination_text));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setThemeColors(@Nullable ThemeColors themeColors) {
        mThemeColors = themeColors;
        markDirty();
    }

    /**
     * Shared by the setter and invalidateAll, so raising the flag and requesting a rebind always
     * happen together.
     */
    private void markDirty() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        // Read once into a local so that all three calls use the same theme object.
        ThemeColors colors = mThemeColors;
        // With no theme set, the views keep whatever colours they already had.
        if (colors != null) {
            instructionText.setTextColor(colors.getPrimaryTextColor());
            destinationText.setTextColor(colors.getSecondaryTextColor());
            // setColorFilter tints the whole icon with the single icon colour from the theme.
            iconImage.setColorFilter(colors.getIconColor());
        }
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return dirty;
    }
}

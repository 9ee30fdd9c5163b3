/*
 * Binds a barcode item and theme colors onto one input row, and routes the row's edits and button
 * taps back to that item. Each setter ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings takes and clears the flags under the lock, then reapplies the item's fields when
 * bit 0x1 or 0x4 is set and the colors when bit 0x2 or 0x4 is set. The constructor wires the text
 * watcher and both click listeners once. They read the current item when the event fires, so
 * swapping items needs no new listeners.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ThemeColors;
import barcode.BarcodeItem;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binds one barcode input row (parameter_input_layout, also included as parameter_barcode_item):
 * the item's label, mandatory icon, text, description and divider, its scan and remove buttons,
 * and the input's listeners, which report back to the item. Slots: 0 root, 1 row layout, 2 label,
 * 3 mandatory icon, 4 input, 5 remove icon, 6 scan icon, 7 description, 8 divider.
 */
public class ParameterInputBinding2Impl extends ParameterInputBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout rootLayout;

  // Dirty flags: 0x1 parameter, 0x2 colors, 0x4 full rebind
  private long dirtyFlags = -1L;

  public ParameterInputBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills nine slots from the layout's views. The private constructor below casts
    // them by the index order given in the class comment.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ParameterInputBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[1],
        (View) bindings[8], (ParameterInputDescriptionView) bindings[7], (AppCompatImageView) bindings[6],
        (TextView) bindings[2], (AppCompatImageView) bindings[5], (EditText) bindings[4]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing every view's tag removes the markers used by mapBindings before the root receives
    // this binding's own tag.
    this.rootLayout.setTag(null);
    this.layout.setTag(null);
    this.label.setTag(null);
    this.icon.setTag(null);
    this.input.setTag(null);
    this.clearIcon.setTag(null);
    this.actionIcon.setTag(null);
    this.description.setTag(null);
    this.divider.setTag(null);
    // Typed text goes to the bound item; text the binding itself sets (the item's own value) is not
    // reported back.
    this.input.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        BarcodeItem item = parameter;
        // The equality check is what filters the binding's own writes. Say the item holds "123":
        // executeBindings writes "123", the texts match and nothing fires. If the user then types
        // "4", the texts differ and notifyTextChanged receives the name and "1234".
        if (item != null && !TextUtils.equals(s, item.getInputString())) {
          item.notifyTextChanged(item.getName(), s.toString());
        }
      }
    });
    // Both buttons report the item's name, and a click before any item is set is ignored.
    this.clearIcon.setOnClickListener(v -> {
      BarcodeItem item = parameter;
      if (item != null) {
        item.notifyRemoveButtonClicked(item.getName());
      }
    });
    this.actionIcon.setOnClickListener(v -> {
      BarcodeItem item = parameter;
      if (item != null) {
        item.notifyRescanButtonClicked(item.getName());
      }
    });
    setRootTag(root);
    // Sets the full-rebind bit so the first pass applies both the item and the colors once they
    // are set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment loses nothing here, because 0x4 alone triggers both branches of
      // executeBindings.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setParameter(@Nullable BarcodeItem parameter) {
    this.parameter = parameter;
    synchronized (this) {
      // Bit 0x1 triggers only the item branch, so the colors are not reapplied.
      dirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void setColors(@Nullable ThemeColors colors) {
    this.colors = colors;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing under the lock means a setter called during the pass sets a fresh bit
      // and schedules another rebind, so its change is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BarcodeItem item = this.parameter;
    ThemeColors themeColors = this.colors;
    // 0x5 matches the item bit or a full rebind. A null item leaves the previous values on the
    // views.
    if ((dirtyFlags & 0x5L) != 0 && item != null) {
      this.label.setText(item.getLabel());
      this.icon.setVisibility(item.isMandatory() ? View.VISIBLE : View.GONE);
      // Skipping an equal setText avoids resetting the cursor and avoids a watcher round-trip
      // while the user types.
      if (!TextUtils.equals(this.input.getText(), item.getInputString())) {
        this.input.setText(item.getInputString());
      }
      this.input.setEnabled(!item.isReadOnly());
      // The listeners are taken from the item on every rebind, so a new item replaces the old
      // item's focus, editor-action and key handlers.
      this.input.setOnFocusChangeListener(item.getFocusChangeListener());
      this.input.setOnEditorActionListener(item.getEditorActionListener());
      this.input.setOnKeyListener(item.getKeyListener());
      this.description.setInputDescContent(item.getDescription());
      this.description.setInputDescStyle(item.getDescriptionRenderType());
      this.divider.setVisibility(item.isDividerShow() ? View.VISIBLE : View.GONE);
      this.actionIcon.setVisibility(item.isScanButtonShow() ? View.VISIBLE : View.GONE);
      this.clearIcon.setVisibility(item.isRemoveButtonShow() ? View.VISIBLE : View.GONE);
    }
    // Without colors yet the views keep their layout defaults.
    if ((dirtyFlags & 0x6L) != 0 && themeColors != null) {
      this.label.setTextColor(themeColors.getTitleTextColor());
      this.input.setTextColor(themeColors.getTextColor());
      this.divider.setBackgroundColor(themeColors.getDividerColor());
      // The scan and remove buttons share one tint, while the mandatory icon is tinted with the
      // error color.
      ColorStateList iconTint = ColorStateList.valueOf(themeColors.getIconColor());
      ImageViewCompat.setImageTintList(this.actionIcon, iconTint);
      ImageViewCompat.setImageTintList(this.clearIcon, iconTint);
      ImageViewCompat.setImageTintList(this.icon, ColorStateList.valueOf(themeColors.getErrorColor()));
    }
  }
}

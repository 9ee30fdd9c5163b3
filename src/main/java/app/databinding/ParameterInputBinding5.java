/*
 * Binds a parameter input header. Theme colors tint the buttons and icons, color the divider,
 * spacer and dialog background, and style an included footer button binding. The input's label, or
 * a default string, becomes the subtitle. The theme and input setters each set their own dirty
 * bit; executeBindings snapshots the bits, works out which branch of the label logic is needed,
 * updates only the affected views, then runs the included footer binding. Invalidation, pending
 * checks and the lifecycle owner are all forwarded to that nested binding so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIds2;
import app.res.ResourceIdsMain;

import com.zennetec.mobilesky.ui.params.input.image.SignatureView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public class ParameterInputBinding5 extends ToolbarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // There are thirteen slots in all. The layout in slot 1 includes the footer_button layout,
    // whose binding ends up in slot 9.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(1, 
        new String[] {"footer_button"},
        new int[] {9},
        new int[] {ResourceIdsMain.footerButton});
    // These three views carry ids rather than binding tags and are placed in slots 10 to 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdResources.headerBackground, 10);
    sViewsWithIds.put(IdResources.backButton, 11);
    sViewsWithIds.put(IdResources.layoutAdd, 12);
  }

  // views
  @NonNull
  private final FrameLayout container;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bits: 0x1 footer binding changed, 0x2 theme item, 0x4 input, 0x8 full refresh. Bits 0x10,
   * 0x20, 0x40 and 0x80 are set only inside executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ParameterInputBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ParameterInputBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observer slot 0 for the included footer binding.
    super(bindingComponent, root, 1, (AppCompatImageButton) bindings[2]
        , (AppCompatImageView) bindings[12], (View) bindings[5]
        , (View) bindings[7], (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[6], (SignatureView) bindings[11]
        , (FooterButtonBinding) bindings[9], (TextView) bindings[8]
        , (LinearLayout) bindings[10], (TextView) bindings[3]
        );
    this.backButton.setTag(null);
    this.divider.setTag(null);
    this.spacer.setTag(null);
    this.addIcon.setTag(null);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.removeIcon.setTag(null);
    // Registers this binding as the footer's container, so a rebind the footer requests is routed
    // through this binding.
    setContainedBinding(this.templateBinding);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setItem(@Nullable ThemeColors Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }

  @Override
  public void setInput(@Nullable Input Input) {
    this.input = Input;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copies and zeroes the flags under the lock, so setters called during the pass mark fresh
    // bits for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ThemeColors item = this.item;
    Input input = this.input;
    int themeColorsDividerColor = 0;
    boolean inputNotNull = false;
    int themeColorsSpacerColor = 0;
    int themeColorsDialogBackgroundColor = 0;
    int themeColorsTitleTextColor = 0;
    int themeColorsPositiveButtonColor = 0;
    boolean inputLabelNotNull = false;
    boolean inputNotNullInputLabelNotNull = false;
    int themeColorsFooterStyle = 0;
    java.lang.String subtitleViewText = null;
    java.lang.String inputLabel = null;

    // 0xa is the theme item or a full refresh. With a null item every color stays 0, which gives
    // transparent backgrounds below.
    if ((dirtyFlags & 0xaL) != 0) {



        if (item != null) {
          // read themeColors.dividerColor
          themeColorsDividerColor = item.getDividerColor();
          // read themeColors.spacerColor
          themeColorsSpacerColor = item.getSeparatorColor();
          // read themeColors.dialogBackgroundColor
          themeColorsDialogBackgroundColor = item.getDialogBackgroundColor();
          // read themeColors.titleTextColor
          themeColorsTitleTextColor = item.getTitleTextColor();
          // read themeColors.positiveButtonColor
          themeColorsPositiveButtonColor = item.getPositiveButtonColor();
          // read themeColors.footerStyle
          themeColorsFooterStyle = item.getPositiveButtonColor();
        }
    }
    // 0xc is the input or a full refresh. Whether the input is null selects 0x80 (present) or 0x40
    // (absent), so the label is read only when there is an input.
    if ((dirtyFlags & 0xcL) != 0) {
        // read input != null
        inputNotNull = input != null;

        if((dirtyFlags & 0xcL) != 0) {
            if(inputNotNull) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
    }
    if ((dirtyFlags & 0x80L) != 0) {

            if (input != null) {
                // read input.label
                inputLabel = input.getLabel();
            }

            // read input.label != null
            inputLabelNotNull = inputLabel != null;
    }
    // The combined test yields 0x20 when there is a label and 0x10 when the default text is
    // needed.
    if ((dirtyFlags & 0xcL) != 0) {
        // read input != null ? input.label != null : false
        inputNotNullInputLabelNotNull = ((inputNotNull) ? (inputLabelNotNull) : (false));

        if((dirtyFlags & 0xcL) != 0) {
            if(inputNotNullInputLabelNotNull) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
    }

    // Example: an input labelled "Amount" sets 0x80, then 0x20, and the subtitle becomes "Amount".
    // A null input or a null label sets 0x10, and the subtitle falls back to the string resource.
    if ((dirtyFlags & 0x20L) != 0) {
        if (input != null) {
            // read input.label
            inputLabel = input.getLabel();
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // the input's label, or the default text when there is none
        subtitleViewText = ((inputNotNullInputLabelNotNull) ? (inputLabel) : (this.subtitleView.getResources().getString(ResourceIds2.defaultInputLabel)));
    }
    if ((dirtyFlags & 0xaL) != 0) {

        // setImageTintList exists only from API 21. On older platforms the tints are skipped while
        // the rest of the block still runs.
        if(ViewDataBinding.getBuildSdkInt() >= 21) {
            {
                this.backButton.setImageTintList(Converters.convertColorToColorStateList(themeColorsPositiveButtonColor));
                this.addIcon.setImageTintList(Converters.convertColorToColorStateList(themeColorsPositiveButtonColor));
                // The remove icon takes the title text color, while the back button and add icon
                // share the positive button color.
                this.removeIcon.setImageTintList(Converters.convertColorToColorStateList(themeColorsTitleTextColor));
            }
        }


        ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(themeColorsDividerColor));


        ViewBindingAdapter.setBackground(this.spacer, Converters.convertColorToDrawable(themeColorsSpacerColor));

        app.adapters.BindingAdapters.applyImageTheme(this.addIcon, item);
        ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(themeColorsDialogBackgroundColor));
        this.templateBinding.setPositiveButtonColor(themeColorsFooterStyle);


        this.titleView.setTextColor(themeColorsTitleTextColor);
        this.subtitleView.setTextColor(themeColorsTitleTextColor);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        TextViewBindingAdapter.setText(this.subtitleView, subtitleViewText);
    }
    // Runs the footer's pending bindings after this binding's own views are updated.
    executeBindingsOn(templateBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work pending in the included footer also counts as pending here.
    if (templateBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    // Invalidating the footer as well makes a full refresh reach every view, including the
    // included ones.
    templateBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The footer observes LiveData with the same lifecycle owner as this binding.
    templateBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only ids 184 and 58 are accepted; a value of the wrong type throws ClassCastException.
    boolean variableSet = true;
    if (184 == variableId) {
      setItem((ThemeColors) variable);
    }
    else if (58 == variableId) {
      setInput((Input) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTemplateBinding((FooterButtonBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTemplateBinding(FooterButtonBinding TemplateBinding, int fieldId) {
    // fieldId 0 means the footer binding changed as a whole. The bit is set and true is returned,
    // so a rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}

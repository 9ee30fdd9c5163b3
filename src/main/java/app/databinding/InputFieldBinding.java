/*
 * Binds an input field row: its category title, label hint, placeholder, mandatory marker and
 * theme colours, plus a boolean LiveData that switches the start icon tint and the row background.
 * The input and ThemeColors are plain fields; the flag LiveData is observed in slot 0, so its
 * changes reach onChangeLoading through onFieldChange. Each setter marks a dirty bit and requests
 * a rebind; executeBindings snapshots the bits, adds bits chosen by the flag and by the mandatory
 * setting, reads only the values those bits need, then applies them in groups.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;

import com.zennetec.mobilesky.ui.params.input.image.SignatureView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.mobilesky.R;

public class InputFieldBinding extends SignatureInputBinding2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Views found by id take binding slots 8 to 11, after the tagged views in slots 0 to 7.
        VIEWS_WITH_IDS.put(IdResources.start_icon, 8);
        VIEWS_WITH_IDS.put(IdResources.center_start_guideline, 9);
        VIEWS_WITH_IDS.put(IdResources.center_end_guideline, 10);
        VIEWS_WITH_IDS.put(IdResources.end_icon, 11);
    }
    // views
    private final ConstraintLayout rootLayout3;

    // The input's comment/attachment form (ParameterActionUtils): the comment with its More/Less
    // hint, its clear icon and card, the attachments label, the divider and content around them,
    // and the info button.
    public final LinearLayout commentContainer;
    public final TextView subtitleView;
    public final TextView hintView;
    public final CardView cardView;
    public final AppCompatImageView iconView;
    public final TextView seeAttachmentsTextView;
    public final View dividerView;
    public final LinearLayout contentLayout;
    public final AppCompatImageView infoButton;
    /**
     * Bit 0 flag LiveData, bit 1 theme colours, bit 2 input, bit 3 full invalidation; bits 4 to 9
     * are only added inside executeBindings.
     */
    private long mDirtyFlags                      = -1L;

        public InputFieldBinding(DataBindingComponent bindingComponent, View root) {
            this(
                    bindingComponent, root, ViewDataBinding.mapBindings(
                            bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
        }
        private InputFieldBinding(
                DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
            // Twelve slots from mapBindings; the casts follow the superclass constructor's
            // parameter order, and slot 0, the root layout, is kept here for the background
            // binding.
            super(
                    bindingComponent, root, 1, (TextView)bindings[1],
                    (AppCompatImageView)bindings[6], (com.zennetec.sdk.mam.ui.views.TextView)bindings[7],
                    (View)bindings[5], (AppCompatImageView)bindings[4], (ImageView)bindings[2],/* image */
                    (AppCompatImageView)bindings[11] ,
                    (SignatureView)bindings[10],(LinearLayout)bindings[9],
                    (TextView)bindings[3], (ConstraintLayout)bindings[8]);
            this.title.setTag(null);
            this.startIcon.setTag(null);
            this.subtitle.setTag(null);
            this.divider.setTag(null);
            this.clear.setTag(null);
            this.image.setTag(null);
            this.rootLayout3 = (ConstraintLayout) bindings[0];
            this.rootLayout3.setTag(null);
            this.hint.setTag(null);
            // These lookups are outside the binding slots; findViewById returns null for any id
            // this root does not contain.
            this.commentContainer = root.findViewById(R.id.comment_container);
            this.subtitleView = root.findViewById(R.id.subtitle_view);
            this.hintView = root.findViewById(R.id.hint_view);
            this.cardView = root.findViewById(R.id.card_view);
            this.iconView = root.findViewById(R.id.icon_view);
            this.seeAttachmentsTextView = root.findViewById(R.id.see_attachments_text_view);
            this.dividerView = root.findViewById(R.id.divider_view);
            this.contentLayout = root.findViewById(R.id.content_layout);
            this.infoButton = root.findViewById(R.id.info_button);

            this.setRootTag(root);
            // Replaces the initial -1 with bit 3 so the first pass applies every group.
            invalidateAll();
        }
        /**
         * Reacts only to fieldId 0, a whole-value change of the flag LiveData, by marking bit 0.
         */
        private boolean onChangeLoading(LiveData<Boolean> Mutable, int fieldId) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 1L;

                return true;
            }
        }
        @Override
        protected void executeBindings() {
            // Copying and clearing under the lock lets a change made during binding set bits for
            // the next pass.
            long dirtyFlags = 0;
            synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            ThemeColors viewModel     = item;
            LiveData<Boolean> booleanData = liveFlag;
            Input vm                      = input;
            int itemBackgroundColor       = 0;
            int labelStartIconTextColor   = 0;
            int itemTextColor             = 0;
            String InputCategory          = null;
            String dpInputLabel           = null;
            boolean boolVal               = false;
            boolean hasCategory           = false;
            String inputPlaceholder       = null;
            boolean inputRequired         = false;
            int booleanColor              = 0;
            int rootBackgroundColor       = 0;
            // Mask 10 is the theme or full invalidation: divider, text and primary colours, all 0
            // when no theme is set.
            if ((dirtyFlags & 10) != 0) {
                if (viewModel != null) {
                    itemBackgroundColor = viewModel.getDividerColor();
                    itemTextColor = viewModel.getTextColor();
                    labelStartIconTextColor = viewModel.getPrimaryColor();
                }
            }
            if ((dirtyFlags & 11) != 0) {
                // A null LiveData or a null value unboxes to false.
                boolVal = ViewDataBinding.safeUnbox(booleanData != null ? booleanData.getValue() : null);
                if ((dirtyFlags & 11) != 0) {
                    // the flag decides which colours are read for the start icon and the root
                    dirtyFlags |= boolVal ? 640L : 320L;
                }
            }
            // Mask 12 is the input or full invalidation; a null input leaves the texts null and
            // the mandatory flag false.
            if ((dirtyFlags & 12) != 0) {
                if (vm != null) {
                    InputCategory = vm.getCategory();
                    dpInputLabel = vm.getLabel();
                    inputRequired = vm.getMandatory();
                    inputPlaceholder = vm.getPlaceholder();
                }
                if ((dirtyFlags & 12) != 0) {
                    // If Mandatory use the formatted description otherwise use the label.
                    dirtyFlags |= inputRequired ? 32L : 16L;
                }
                // False for a null or empty category, which hides the title.
                hasCategory = !TextUtils.isEmpty(InputCategory);
            }
            String ds_string_input_hint = null;
            String hintDescription = null;
            // Bit 32 is only set for a mandatory input. For a mandatory input labelled Name, the
            // content description is the ds_string_input_hint format filled with Name; otherwise
            // it is Name itself.
            if ((dirtyFlags & 32) != 0) {
                ds_string_input_hint = String.format(hint.getResources().getString(
                        R.string.ds_string_input_hint),
                        dpInputLabel);
            }
            if ((dirtyFlags & 12) != 0) {
                hintDescription = inputRequired ? ds_string_input_hint : dpInputLabel;
            }
            // 960 covers bits 6 to 9: a true flag adds 640 and reads the accent colour, a false
            // flag adds 320 and reads the surface colour (64) and text colour (256).
            if ((dirtyFlags & 960) != 0) {
                if ((dirtyFlags & 640) != 0) {
                    if (viewModel != null) {
                        booleanColor = viewModel.getAccentColor();
                    }
                }
                if ((dirtyFlags & 64) != 0) {
                    if (viewModel != null) {
                        rootBackgroundColor = viewModel.getSurfaceColor();
                    }
                }
                if ((dirtyFlags & 256) != 0) {
                    if (viewModel != null) {
                        itemTextColor = viewModel.getTextColor();
                    }
                }
            }
            // True flag: root background and start icon tint are both the accent colour. False
            // flag: root background is surface and the icon tint is the text colour.
            if ((dirtyFlags & 11) != 0) {
                if (boolVal) {
                    rootBackgroundColor = booleanColor;
                }
                if (!boolVal) {
                    booleanColor = itemTextColor;
                }
            }
            // Text, placeholder, visibility and content description come only from the input, so
            // theme or flag changes leave them alone.
            if ((dirtyFlags & 12) != 0) {
                TextViewBindingAdapter.setText(this.title, InputCategory);
                app.ui4.BindingAdapters.setVisible(this.title, hasCategory);

                this.subtitle.setHint(inputPlaceholder);
                app.ui4.BindingAdapters.setVisible(this.image, inputRequired);/* image */
                TextViewBindingAdapter.setText(this.hint, dpInputLabel);

                if (ViewDataBinding.getBuildSdkInt() >= 4) {
                    this.hint.setContentDescription(hintDescription);
                }
            }
            if ((dirtyFlags & 11) != 0) {
                // Image tint lists are only applied from API 21.
                if (ViewDataBinding.getBuildSdkInt() >= 21) {
                    this.startIcon.setImageTintList(Converters.convertColorToColorStateList(booleanColor));
                }
                ViewBindingAdapter.setBackground(this.rootLayout3, Converters.convertColorToDrawable(rootBackgroundColor));
            }
            // Theme colours for subtitle, divider, clear icon and hint; the clear icon is first
            // themed by applyImageTheme, then tinted with the primary colour on API 21 and up.
            if ((dirtyFlags & 10) != 0) {
                this.subtitle.setTextColor(itemTextColor);
                ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(itemBackgroundColor));
                BindingAdapters.applyImageTheme(this.clear, viewModel);
                this.hint.setTextColor(itemTextColor);

                if (ViewDataBinding.getBuildSdkInt() >= 21) {
                    this.clear.setImageTintList(Converters.convertColorToColorStateList(labelStartIconTextColor));
                }
            }
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                if (mDirtyFlags  != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                // Only bit 3 (8), which masks 10, 11 and 12 all contain.
                mDirtyFlags      = 8;
            }
            requestRebind();
        }
        @Override
        public void setInput(Input viewModel) {
            // The input is a plain field with no observation; only this call marks bit 2.
            this.input = viewModel;
            synchronized (this) {
                mDirtyFlags      |= (1L << 2);
            }
            notifyPropertyChanged(58);
            super.requestRebind();
        }
        @Override
        public void setLiveFlag(LiveData<Boolean> item ) {
            // Slot 0 is routed by onFieldChange to onChangeLoading.
            updateLiveDataRegistration(0, item);
            this.liveFlag = item;
            synchronized (this) {
                mDirtyFlags |= (1L << 0);
            }
            notifyPropertyChanged(69);
            super.requestRebind();
        }
        @Override
        public void setItem(ThemeColors item ) {
            // Stored without observation; colours are only reapplied when this or another setter
            // marks a bit.
            this.item = item;
            synchronized (this) {
                mDirtyFlags |= (1L << 1);//color wrapper
            }
            notifyPropertyChanged(184);
            super.requestRebind();
        }

        /**
         * Returns false for any id other than the three handled.
         */
        @Override
        public boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
            if (184 == variableId) {
                setItem((ThemeColors) variable);
            } else if (69 == variableId) {
                setLiveFlag((LiveData<Boolean>) variable);
            } else if (58 == variableId) {
                setInput((Input) variable);
            } else {
                variableSet = false;
            }
            return variableSet;
        }
        @Override
        protected boolean onFieldChange(int fieldId, Object availableData, int fieldValue) {
            switch (fieldId) {
                case 0 :
                    return onChangeLoading((LiveData<Boolean>) availableData, fieldValue);
            }
            return false;
        }
    }

/*
 * Binds one parameter input row: a name or value edit field, a slider with a min/max range, a
 * description, a divider and two included action layouts (headerBinding and footerBinding). Each
 * setter stores its variable, ORs a bit into dirtyFlags and asks for a rebind. The LiveData
 * variables, and the holders' affected-visible LiveData, are also registered as observed fields,
 * so a later value change sets a bit through onFieldChange. executeBindings takes and clears the
 * flags, works out text, colors, focus and visibility for the inputs whose bits are set, applies
 * them, then runs both included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.mobilesky.parameter.view.ParameterNumberSlider;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType;

import app.action.ParameterEventHandler;
import app.injection.domain.SliderModel;
import app.model.ThemeColors;
import app.res.IdResources;
import app.res.ResourceIds;
import app.res.ResourceIdsMain;
import app.parameter.ui.AffectedInputViewHolder;
import com.zennetec.mobilesky.R;

public class ParameterInputBinding4 extends ParameterBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray childIndexById;
	static {
		// The 29 slots match the count given to mapBindings. Slot 0 (the root) holds two includes,
		// stored at indices 18 and 28, and slot 1 holds one, stored at index 17.
		includedLayouts = new ViewDataBinding.IncludedLayouts(29);
		includedLayouts.setIncludes(0, new String[]{"item_input_action", "signature_input_layout"}, new int[]{18, 28}, new int[]{ResourceIdsMain.item_input_action, ResourceIdsMain.signatureInputLayout});
		includedLayouts.setIncludes(1, new String[]{"item_input_action_icon"}, new int[]{17}, new int[]{ResourceIdsMain.item_input_action_icon});
		// Views that have an id but no binding expression are mapped to slots 19–27, so
		// mapBindings still captures them for the constructor's casts.
		childIndexById = new SparseIntArray();
		childIndexById.put(IdResources.start_guideline, 19);
		childIndexById.put(IdResources.top_spacer, 20);
		childIndexById.put(IdResources.label_barrier, 21);
		childIndexById.put(IdResources.slider_container, 22);
		childIndexById.put(IdResources.middle_spacer, 23);
		childIndexById.put(IdResources.input_barrier, 24);
		childIndexById.put(IdResources.end_guideline, 25);
		childIndexById.put(IdResources.bottom_barrier, 26);
		childIndexById.put(IdResources.bottom_spacer, 27);
	}

	/**
	 * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x8000.
	 * Bits up to 0x8000 are set by setters, observers and invalidateAll; higher bits are only ORed
	 * in during executeBindings to record which branch of a condition was taken.
	 */
	private long dirtyFlags = -1L;

	@NonNull
	private final ParameterInputDescriptionView descriptionView;

	public ParameterInputBinding4(@Nullable DataBindingComponent parent, @NonNull View root) {
		// mapBindings walks the inflated tree once and fills a 29-slot array (28 is the comment form include). The private
		// constructor casts by index, so each index here must match the static tables above.
		this(parent, root, ViewDataBinding.mapBindings(parent, root, 29, includedLayouts, childIndexById));
	}

	private ParameterInputBinding4(@Nullable DataBindingComponent parent, View root, Object[] bindings) {
		// The local field count of 7 matches the slots 0–6 handled in onFieldChange.
		super(parent, root, 7, (ItemInputActionIconBinding) bindings[17], (Barrier) bindings[21], (Guideline) bindings[25]
				, (ConstraintLayout) bindings[1], (View) bindings[16], (Barrier) bindings[24], (EditText) bindings[7]
				, (ConstraintLayout) bindings[6], (EditText) bindings[15], (ConstraintLayout) bindings[14], (Guideline) bindings[19]
				, (FrameLayout) bindings[22], (ItemInputActionBinding) bindings[18], (AppCompatImageView) bindings[2], (TextView) bindings[13]
				, (TextView) bindings[11], (TextView) bindings[3], (ParameterNumberSlider) bindings[10], (ConstraintLayout) bindings[0]
				, (TextView) bindings[4], (TextView) bindings[12], (View) bindings[27], (View) bindings[20]
				, (ConstraintLayout) bindings[9], (View) bindings[23], (Barrier) bindings[5], (Barrier) bindings[26]
		);
		// Registers the included child binding so lifecycle and rebind requests reach it. The same
		// is done for footerBinding below.
		setContainedBinding(this.headerBinding);
		// Clears the layout tags that mapBindings used to find each view, so they no longer hold
		// binding markers.
		this.containerLayout.setTag(null);
		this.dividerView.setTag(null);
		this.nameEdit.setTag(null);
		this.nameLayout.setTag(null);
		this.valueEdit.setTag(null);
		this.valueLayout.setTag(null);
		setContainedBinding(this.footerBinding);
		this.iconView.setTag(null);
		this.titleText.setTag(null);
		// Slot 8 is not passed to the superclass, so this binding keeps its own reference to the
		// description view.
		this.descriptionView = (ParameterInputDescriptionView) bindings[8];
		this.descriptionView.setTag(null);
		this.unitText.setTag(null);
		this.hintText.setTag(null);
		this.numberSlider.setTag(null);
		this.sliderLayout.setTag(null);
		this.minText.setTag(null);
		this.maxText.setTag(null);
		this.bottomLayout.setTag(null);
		this.topBarrier.setTag(null);
		setRootTag(root);
		// Sets only 0x8000, which every apply block's mask includes, so the first pass fills all
		// views even if no setter is ever called.
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Taking and zeroing the flags under the lock means a setter that runs during this pass
		// sets a fresh bit for the next pass instead of having it cleared.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// Local copies give the whole pass one consistent set of inputs, even if a setter replaces
		// a field meanwhile.
		LiveData<ThemeColors> status = this.mStatus;
		LiveData<Boolean> offline = this.mOffline;
		Input input = this.mInput;
		Boolean enabled = this.mEnabled;
		AffectedInputViewHolder sortOrder = this.mSortOrder;
		SliderModel.SliderWithRange selectedOption = this.mSelectedOption;
		ParameterEventHandler model = this.mModel;
		AffectedInputViewHolder previewSort = this.mPreviewSort;
		Boolean required = this.mRequired;
		AffectedInputViewHolder defaultSort = this.mDefaultSort;
		int defaultRangeVisibility = 0;
		int dividerColor;
		int iconColor;
		int labelColor;
		ThemeColors colors;
		int inputTextColor;
		int secondaryTextColor;
		// A null status LiveData, or a null value inside it, leaves every color at 0.
		if ((dirtyFlags & 0x8001L) != 0L) {
			if (status != null) {
				colors = status.getValue();
			} else {
				colors = null;
			}
			if (colors != null) {
				iconColor = colors.getIconColor();
				dividerColor = colors.getDividerColor();
				inputTextColor = colors.getValueTextColor();
				labelColor = colors.getLabelTextColor();
				secondaryTextColor = colors.getSecondaryTextColor();
			} else {
				dividerColor = 0;
				iconColor = 0;
				inputTextColor = 0;
				labelColor = 0;
				secondaryTextColor = 0;
			}
		} else {
			dividerColor = 0;
			iconColor = 0;
			inputTextColor = 0;
			labelColor = 0;
			secondaryTextColor = 0;
			colors = null;
		}
		if ((dirtyFlags & 0x8004L) != 0L && offline != null) {
			Boolean offlineValue = offline.getValue();
		}
		int isSlider;
		int isLine;
		String label;
		boolean focusable;
		String descriptionRenderType;
		boolean mandatory;
		int valueLayoutVisibility;
		int nameLayoutVisibility;
		String placeholder;
		String description;
		float sliderAlpha;
		// Covers input (0x80), selectedOption (0x400), defaultSort (0x4000), its LiveData (0x10)
		// and full invalidation; attributes and render type are read once and shared by the
		// sub-blocks below.
		if ((dirtyFlags & 0xc490L) != 0L) {
			Attributes attributes;
			if (input != null) {
				attributes = input.getAttributes();
			} else {
				attributes = null;
			}
			if ((dirtyFlags & 0x8080L) != 0L && attributes != null) {
				descriptionRenderType = attributes.getDescriptionRenderType();
			} else {
				descriptionRenderType = null;
			}
			RenderType renderType;
			if (attributes != null) {
				renderType = attributes.getRenderType();
			} else {
				renderType = null;
			}
			long sliderFlags = dirtyFlags & 0x8480L;
			if (sliderFlags != 0L) {
				if (renderType == RenderType.SLIDER) {
					isSlider = 1;
				} else {
					isSlider = 0;
				}
				if (sliderFlags != 0L) {
					if (isSlider != 0) {
						// 0x800000000 marks the SLIDER case; the block at 414 tests it to compute
						// the slider range visibility.
						dirtyFlags |= 0x800000000L;
					} else {
						dirtyFlags |= 0x400000000L;
					}
				}
			} else {
				isSlider = 0;
			}
			long inputFlags = dirtyFlags & 0x8080L;
			if (inputFlags != 0L) {
				int isNotLine;
				if (renderType != RenderType.LINE) {
					isNotLine = 1;
				} else {
					isNotLine = 0;
				}
				if (inputFlags != 0L) {
					dirtyFlags |= isNotLine != 0 ? 8589934592L : 4294967296L;
				}
				// A LINE render type hides nameLayout (GONE, 8). Any other type, including a null
				// input, shows it. Example: renderType null → isNotLine 1 → visibility 0.
				if (isNotLine == 0) {
					nameLayoutVisibility = 8;
				} else {
					nameLayoutVisibility = 0;
				}
			} else {
				nameLayoutVisibility = 0;
			}
			if ((dirtyFlags & 0xc090L) != 0L) {
				if (renderType == RenderType.LINE) {
					isLine = 1;
				} else {
					isLine = 0;
				}
				if ((dirtyFlags & 0x8080L) != 0L) {
					dirtyFlags |= isLine != 0 ? 2097152L : 1048576L;
				}
				if ((dirtyFlags & 0xc090L) != 0L) {
					if (isLine != 0) {
						dirtyFlags |= 0x2000000L;
					} else {
						dirtyFlags |= 0x1000000L;
					}
				}
				// valueLayout is the opposite of nameLayout: it is shown only for LINE. So, when
				// the input changes, only one of the two layouts stays visible.
				if ((dirtyFlags & 0x8080L) != 0L && isLine == 0) {
					valueLayoutVisibility = 8;
				} else {
					valueLayoutVisibility = 0;
				}
			} else {
				isLine = 0;
				valueLayoutVisibility = 0;
			}
			long readFlags = dirtyFlags & 0x8080L;
			// A null input counts as editable and not mandatory, with null strings, which gives
			// focusable true and alpha 1.0.
			if (readFlags != 0L) {
				boolean readOnly;
				if (input != null) {
					description = input.getDescription();
					readOnly = input.getReadOnly();
					placeholder = input.getPlaceholder();
					label = input.getLabel();
					mandatory = input.getMandatory();
				} else {
					readOnly = false;
					mandatory = false;
					description = null;
					placeholder = null;
					label = null;
				}
				if (readFlags != 0L) {
					dirtyFlags |= readOnly ? 524288L : 262144L;
				}
				if ((dirtyFlags & 0x8080L) != 0L) {
					if (mandatory) {
						dirtyFlags |= 0x20000L;
					} else {
						dirtyFlags |= 0x10000L;
					}
				}
				focusable = !readOnly;
				// read-only inputs are drawn slightly faded
				sliderAlpha = readOnly ? 0.8F : 1.0F;
			} else {
				sliderAlpha = 0.0F;
				placeholder = null;
				description = null;
				label = null;
				focusable = false;
				mandatory = false;
			}
		} else {
			focusable = false;
			isLine = 0;
			nameLayoutVisibility = 0;
			mandatory = false;
			isSlider = 0;
			valueLayoutVisibility = 0;
			sliderAlpha = 0.0F;
			placeholder = null;
			descriptionRenderType = null;
			description = null;
			label = null;
		}
		long enabledFlags = dirtyFlags & 0x8100L;
		float dimension;
		if (enabledFlags != 0L) {
			// safeUnbox maps a null Boolean to false, so an unset enabled value picks the
			// barrier_margin dimension.
			boolean enabledValue = ViewDataBinding.safeUnbox(enabled);
			if (enabledFlags != 0L) {
				dirtyFlags |= enabledValue ? 8388608L : 4194304L;
			}
			if (enabledValue) {
				dimension = this.topBarrier.getResources().getDimension(ResourceIds.barrier_margin_enabled);
			} else {
				dimension = this.topBarrier.getResources().getDimension(ResourceIds.barrier_margin);
			}
		} else {
			dimension = 0.0F;
		}
		boolean sortOrderHidden;
		int nameEditVisibility;
		// Covers sortOrder (0x200), its LiveData (0x20), required (0x2000) and full invalidation.
		// Registering slot 5 replaces any LiveData already in that slot, so only the current
		// holder's value triggers rebinds.
		if ((dirtyFlags & 0xa220L) != 0L) {
			LiveData sortOrderData;
			if (sortOrder != null) {
				sortOrderData = sortOrder.getAffectedVisible();
			} else {
				sortOrderData = null;
			}
			updateLiveDataRegistration(5, sortOrderData);
			boolean sortOrderSet = ViewDataBinding.safeUnbox(sortOrderData != null ? (Boolean) sortOrderData.getValue() : null);
			if ((dirtyFlags & 0x8220L) != 0L) {
				dirtyFlags |= sortOrderSet ? 536870912L : 268435456L;
			}
			if ((dirtyFlags & 0x8220L) != 0L && sortOrderSet) {
				// INVISIBLE (4) rather than GONE keeps the edit's space in the constraint layout
				// when the holder reports affected-visible as true.
				nameEditVisibility = 4;
			} else {
				nameEditVisibility = 0;
			}
			sortOrderHidden = !sortOrderSet;
			if ((dirtyFlags & 0xa220L) != 0L) {
				if (!sortOrderSet) {
					dirtyFlags |= 0x2000000000L;
				} else {
					dirtyFlags |= 0x1000000000L;
				}
			}
		} else {
			nameEditVisibility = 0;
			sortOrderHidden = false;
		}
		// Covers previewSort's LiveData (0x8), selectedOption (0x400), previewSort (0x1000) and
		// full invalidation.
		long rangeFlags = dirtyFlags & 0x9408L;
		String minValueText;
		int hasSelectedOption;
		String maxValueText;
		if (rangeFlags != 0L) {
			if ((dirtyFlags & 0x8400L) != 0L) {
				String min;
				String max;
				if (selectedOption != null) {
					min = selectedOption.getMin();
					max = selectedOption.getMax();
				} else {
					min = null;
					max = null;
				}
				// String.valueOf on a null min or max yields the text "null".
				minValueText = String.valueOf(min);
				maxValueText = String.valueOf(max);
			} else {
				minValueText = null;
				maxValueText = null;
			}
			if (selectedOption != null) {
				hasSelectedOption = 1;
			} else {
				hasSelectedOption = 0;
			}
			if (rangeFlags != 0L) {
				if (hasSelectedOption != 0) {
					dirtyFlags |= 0x8000000L;
				} else {
					dirtyFlags |= 0x4000000L;
				}
			}
			if ((dirtyFlags & 0x800000000L) != 0L) {
				dirtyFlags |= hasSelectedOption != 0 ? 2199023255552L : 1099511627776L;
			}
		} else {
			hasSelectedOption = 0;
			maxValueText = null;
			minValueText = null;
		}
		long defaultSortFlags = dirtyFlags & 0xc010L;
		int valueEditVisibility;
		LiveData defaultSortData;
		Boolean defaultSortValue;
		if (defaultSortFlags != 0L) {
			if (defaultSort != null) {
				defaultSortData = defaultSort.getAffectedVisible();
			} else {
				defaultSortData = null;
			}
			// Slot 4 observes the default-sort holder's LiveData; the block at 441 registers the
			// same slot again with the same LiveData.
			updateLiveDataRegistration(4, defaultSortData);
			if (defaultSortData != null) {
				defaultSortValue = (Boolean) defaultSortData.getValue();
			} else {
				defaultSortValue = null;
			}
			boolean defaultSortSet = ViewDataBinding.safeUnbox(defaultSortValue);
			if (defaultSortFlags != 0L) {
				dirtyFlags |= defaultSortSet ? 8796093022208L : 4398046511104L;
			}
			// Example: affected-visible TRUE → valueEdit INVISIBLE (4); FALSE or null → VISIBLE
			// (0).
			valueEditVisibility = defaultSortSet ? 4 : 0;
		} else {
			valueEditVisibility = 0;
			defaultSortValue = null;
			defaultSortData = null;
		}
		int sliderRangeVisibility;
		// Only reached for a SLIDER render type: with no selectedOption the range is GONE (8),
		// otherwise VISIBLE.
		if ((dirtyFlags & 0x800000000L) != 0L) {
			if (selectedOption != null) {
				hasSelectedOption = 1;
			} else {
				hasSelectedOption = 0;
			}
			if ((dirtyFlags & 0x9408L) != 0L) {
				if (hasSelectedOption != 0) {
					dirtyFlags |= 0x8000000L;
				} else {
					dirtyFlags |= 0x4000000L;
				}
			}
			if ((dirtyFlags & 0x800000000L) != 0L) {
				dirtyFlags |= hasSelectedOption != 0 ? 2199023255552L : 1099511627776L;
			}
			sliderRangeVisibility = hasSelectedOption != 0 ? 0 : 8;
		} else {
			sliderRangeVisibility = 0;
		}
		boolean requiredValue;
		// required is read only when sortOrder's affected-visible value is false (bit
		// 0x2000000000); otherwise it counts as false.
		if ((dirtyFlags & 0x2000000000L) != 0L) {
			requiredValue = ViewDataBinding.safeUnbox(required);
		} else {
			requiredValue = false;
		}
		boolean showDivider;
		// 0x2000000 marks the LINE render type. The divider shows unless the default-sort value is
		// true, and falls back to the value read at 399 when the holder is gone.
		if ((dirtyFlags & 0x2000000L) != 0L) {
			if (defaultSort != null) {
				defaultSortData = defaultSort.getAffectedVisible();
			}
			updateLiveDataRegistration(4, defaultSortData);
			boolean defaultSortSet = ViewDataBinding.safeUnbox(defaultSortData != null ? (Boolean) defaultSortData.getValue() : defaultSortValue);
			if ((dirtyFlags & 0xc010L) != 0L) {
				dirtyFlags |= defaultSortSet ? 8796093022208L : 4398046511104L;
			}
			showDivider = true;
			if (defaultSortSet) {
				showDivider = false;
			}
		} else {
			showDivider = false;
		}
		String labelDescription;
		if ((dirtyFlags & 0x20000L) != 0L) {
			// Example: a mandatory input labelled "Depth" gets the mandatory_label resource
			// formatted with "Depth" as its content description. A non-mandatory input uses the
			// plain label, set just below.
			labelDescription = String.format(hintText.getResources().getString(R.string.mandatory_label), label);
		} else {
			labelDescription = null;
		}
		if ((dirtyFlags & 0x8080L) != 0L) {
			if (!mandatory) {
				labelDescription = label;
			}
		} else {
			labelDescription = null;
		}
		// The divider is shown only for a LINE render type; every other case forces it off.
		if ((dirtyFlags & 0xc090L) == 0L || isLine == 0) {
			showDivider = false;
		}
		int bottomLayoutVisibility;
		if ((dirtyFlags & 0x8480L) != 0L) {
			// The bottom layout is GONE unless the render type is SLIDER, and then it follows the
			// slider range visibility.
			bottomLayoutVisibility = isSlider == 0 ? 8 : sliderRangeVisibility;
		} else {
			bottomLayoutVisibility = 0;
		}
		long actionFlags = dirtyFlags & 0xa220L;
		int actionVisibility;
		// The header's root is shown only when sortOrder's affected-visible is false and required
		// is true. Example: false and TRUE → VISIBLE (0); true, or required null → GONE (8).
		if (actionFlags != 0L) {
			if (!sortOrderHidden) {
				requiredValue = false;
			}
			if (actionFlags != 0L) {
				dirtyFlags |= requiredValue ? 549755813888L : 274877906944L;
			}
			if (!requiredValue) {
				actionVisibility = 8;
			} else {
				actionVisibility = 0;
			}
		} else {
			actionVisibility = 0;
		}
		long previewFlags = dirtyFlags & 0x8000000L;
		int previewVisibility;
		// previewSort's LiveData is read and registered in slot 3 only when a selectedOption
		// exists (bit 0x8000000).
		if (previewFlags != 0L) {
			LiveData previewSortData;
			if (previewSort != null) {
				previewSortData = previewSort.getAffectedVisible();
			} else {
				previewSortData = null;
			}
			updateLiveDataRegistration(3, previewSortData);
			boolean previewSortSet = ViewDataBinding.safeUnbox(previewSortData != null ? (Boolean) previewSortData.getValue() : null);
			if (previewFlags != 0L) {
				dirtyFlags |= previewSortSet ? 2147483648L : 1073741824L;
			}
			if (previewSortSet) {
				previewVisibility = 4;
			} else {
				previewVisibility = 0;
			}
		} else {
			previewVisibility = 0;
		}
		long rangeVisibilityFlags = dirtyFlags & 0x9408L;
		// No selectedOption → GONE (8). With one, the range views are INVISIBLE when preview's
		// affected-visible is true, otherwise VISIBLE. The default 0 is never applied, because the
		// block at 587 is skipped when no range bit is set.
		int rangeVisibility = rangeVisibilityFlags != 0L ? hasSelectedOption != 0 ? previewVisibility : 8 : defaultRangeVisibility;
		if ((dirtyFlags & 0xa220L) != 0L) {
			// From here on, values are only applied; each block writes its views only when one of
			// its input bits is set, so unchanged inputs leave the views alone.
			this.headerBinding.getRoot().setVisibility(actionVisibility);
		}
		if ((dirtyFlags & 0x8800L) != 0L) {
			this.headerBinding.setHandler(model);
			this.footerBinding.setHandler(model);
		}
		if ((dirtyFlags & 0x8080L) != 0L) {
			this.headerBinding.setInput(input);
			this.nameEdit.setFocusable(focusable);
			this.nameEdit.setFocusableInTouchMode(focusable);
			this.nameEdit.setHint(placeholder);
			this.nameLayout.setVisibility(nameLayoutVisibility);
			this.valueEdit.setFocusable(focusable);
			this.valueEdit.setFocusableInTouchMode(focusable);
			this.valueEdit.setHint(placeholder);
			this.valueLayout.setVisibility(valueLayoutVisibility);
			this.footerBinding.setInput(input);
			app.ui4.BindingAdapters.setVisible(this.iconView, mandatory);
			this.descriptionView.setInputDescContent(description);
			this.descriptionView.setInputDescStyle(descriptionRenderType);
			TextViewBindingAdapter.setText(this.hintText, label);

			// The getBuildSdkInt checks skip these calls on platform levels older than the one
			// each API needs.
			if (ViewDataBinding.getBuildSdkInt() >= 4) {
				this.hintText.setContentDescription(labelDescription);
			}

			if (ViewDataBinding.getBuildSdkInt() >= 11) {
				this.sliderLayout.setAlpha(sliderAlpha);
			}
		}
		if ((dirtyFlags & 0x8004L) != 0L) {
			this.headerBinding.setEnabledData(offline);
			this.footerBinding.setEnabledData(offline);
		}
		if ((dirtyFlags & 0xa000L) != 0L) {
			this.headerBinding.setFlag(required);
		}
		if ((dirtyFlags & 0x8001L) != 0L) {
			this.headerBinding.setStatusData(status);
			ViewBindingAdapter.setBackground(this.dividerView, Converters.convertColorToDrawable(dividerColor));
			app.ui4.BindingAdapters.setCursorTheme(this.nameEdit, colors);
			this.valueEdit.setTextColor(inputTextColor);
			this.footerBinding.setStatusData(status);
			app.adapters.BindingAdapters.setTintColor(this.iconView, iconColor);
			this.titleText.setTextColor(secondaryTextColor);
			this.unitText.setTextColor(secondaryTextColor);
			this.hintText.setTextColor(labelColor);
			this.minText.setTextColor(inputTextColor);
			this.maxText.setTextColor(secondaryTextColor);
		}
		if ((dirtyFlags & 0xc090L) != 0L) {
			app.ui4.BindingAdapters.setVisible(this.dividerView, showDivider);
		}
		if ((dirtyFlags & 0x8220L) != 0L) {
			this.nameEdit.setVisibility(nameEditVisibility);
		}
		if ((dirtyFlags & 0x8000L) != 0L) {
			ViewBindingAdapter.setBackground(this.valueEdit, null);
		}
		if ((dirtyFlags & 0xc010L) != 0L) {
			this.valueEdit.setVisibility(valueEditVisibility);
		}
		if ((dirtyFlags & 0x8400L) != 0L) {
			// titleText receives the max text and unitText the min text.
			TextViewBindingAdapter.setText(this.titleText, maxValueText);
			TextViewBindingAdapter.setText(this.unitText, minValueText);
		}
		if (rangeVisibilityFlags != 0L) {
			this.titleText.setVisibility(rangeVisibility);
			this.unitText.setVisibility(rangeVisibility);
			this.numberSlider.setVisibility(rangeVisibility);
		}
		if ((dirtyFlags & 0x8480L) != 0L) {
			this.bottomLayout.setVisibility(bottomLayoutVisibility);
		}
		if ((dirtyFlags & 0x8100L) != 0L) {
			app.adapters.BindingAdapters.setBarrierMargin(this.topBarrier, dimension);
		}
		// Runs the included bindings after their variables were set in this pass, so they apply
		// the new handler, input and status data now rather than on a later frame.
		executeBindingsOn(headerBinding);
		executeBindingsOn(footerBinding);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (headerBinding.hasPendingBindings()) {
			return true;
		}
		if (footerBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x8000;
		}
		headerBinding.invalidateAll();
		footerBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public void setModel(@Nullable ParameterEventHandler Model) {
		this.mModel = Model;
		synchronized (this) {
			dirtyFlags |= 0x800;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}
	@Override
	public void setSortOrder(@Nullable AffectedInputViewHolder SortOrder) {
		this.mSortOrder = SortOrder;
		synchronized (this) {
			dirtyFlags |= 0x200;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}
	@Override
	public void setDefaultSort(@Nullable AffectedInputViewHolder DefaultSort) {
		this.mDefaultSort = DefaultSort;
		synchronized (this) {
			dirtyFlags |= 0x4000;
		}
		notifyPropertyChanged(6);
		super.requestRebind();
	}
	@Override
	public void setPreviewSort(@Nullable AffectedInputViewHolder PreviewSort) {
		this.mPreviewSort = PreviewSort;
		synchronized (this) {
			dirtyFlags |= 0x1000;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}
	@Override
	public void setInput(@Nullable Input Input) {
		this.mInput = Input;
		synchronized (this) {
			dirtyFlags |= 0x80;
		}
		notifyPropertyChanged(58);
		super.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onStateChanged((LiveData<ThemeColors>) object, fieldId);
			case 1 :
				return onIconChanged((ItemInputActionBinding) object, fieldId);
			case 2 :
				return onEnabledChanged((LiveData<Boolean>) object, fieldId);
			case 3 :
				return onLoadingChanged((LiveData<Boolean>) object, fieldId);
			case 4 :
				return onErrorChanged((LiveData<Boolean>) object, fieldId);
			case 5 :
				return onRequiredChanged((LiveData<Boolean>) object, fieldId);
			case 6 :
				return onActionChanged((ItemInputActionIconBinding) object, fieldId);
		}
		return false;
	}
	/**
	 * Bit 0x1 is also set by setStatus, so a new theme value re-reads all colors.
	 */
	private boolean onStateChanged(LiveData<ThemeColors> status, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onIconChanged(ItemInputActionBinding iconView, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onEnabledChanged(LiveData<Boolean> enabled, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Bit 0x8 feeds the range visibility block (mask 0x9408) for the preview holder's LiveData.
	 */
	private boolean onLoadingChanged(LiveData<Boolean> offline, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Bit 0x10 feeds the default-sort blocks that set valueEdit's visibility and the divider.
	 */
	private boolean onErrorChanged(LiveData<Boolean> required, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Bit 0x20 feeds the sort-order blocks that set nameEdit and the header's visibility.
	 */
	private boolean onRequiredChanged(LiveData<Boolean> sortOrderAffectedVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	private boolean onActionChanged(ItemInputActionIconBinding action, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	@Override
	public void setOffline(@Nullable LiveData<Boolean> Offline) {
		// The registration comes before the field is stored, so slot 2 observes the new LiveData
		// from the start of the next bind.
		updateLiveDataRegistration(2, Offline);
		this.mOffline = Offline;
		synchronized (this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(69);
		super.requestRebind();
	}
	@Override
	public void setRequired(@Nullable Boolean Required) {
		this.mRequired = Required;
		synchronized (this) {
			dirtyFlags |= 0x2000;
		}
		notifyPropertyChanged(88);
		super.requestRebind();
	}
	@Override
	public void setEnabled(@Nullable Boolean Enabled) {
		this.mEnabled = Enabled;
		synchronized (this) {
			dirtyFlags |= 0x100;
		}
		notifyPropertyChanged(107);
		super.requestRebind();
	}
	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		headerBinding.setLifecycleOwner(lifecycleOwner);
		footerBinding.setLifecycleOwner(lifecycleOwner);
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (184 == variableId) {
			setStatus((LiveData<ThemeColors>) variable);
		}
		else if (69 == variableId) {
			setOffline((LiveData<Boolean>) variable);
		}
		else if (58 == variableId) {
			setInput((Input) variable);
		}
		else if (107 == variableId) {
			setEnabled((Boolean) variable);
		}
		else if (5 == variableId) {
			setSortOrder((AffectedInputViewHolder) variable);
		}
		else if (174 == variableId) {
			setSelectedOption((SliderModel.SliderWithRange) variable);
		}
		else if (1 == variableId) {
			setModel((ParameterEventHandler) variable);
		}
		else if (8 == variableId) {
			setPreviewSort((AffectedInputViewHolder) variable);
		}
		else if (88 == variableId) {
			setRequired((Boolean) variable);
		}
		else if (6 == variableId) {
			setDefaultSort((AffectedInputViewHolder) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setSelectedOption(@Nullable SliderModel.SliderWithRange SelectedOption) {
		this.mSelectedOption = SelectedOption;
		synchronized (this) {
			dirtyFlags |= 0x400;
		}
		notifyPropertyChanged(174);
		super.requestRebind();
	}
	@Override
	public void setStatus(@Nullable LiveData<ThemeColors> Status) {
		// The status LiveData is registered in slot 0, so later theme value changes reach
		// onStateChanged.
		updateLiveDataRegistration(0, Status);
		this.mStatus = Status;
		synchronized (this) {
			dirtyFlags |= 0x1;
		}
		notifyPropertyChanged(184);
		super.requestRebind();
	}
}

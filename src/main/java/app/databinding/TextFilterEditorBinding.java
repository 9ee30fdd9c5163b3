/*
 * Binds a text filter editor. A title view, an edit text and a background view take colors from a
 * ThemeColors result, while the filter and a hint string supply the title, hint and text. The
 * setters mark bits 0x1, 0x2 and 0x4. executeBindings combines these bits with the full-rebind bit
 * 0x8 into masks, so each view is touched only when an input it depends on has changed. The edit
 * text shows the filter's selected-items string, or the operator placeholder when that string is
 * empty. Bits 0x10 and 0x20 record that choice within a single pass.
 */
package app.databinding;

import android.view.View;

import app.adapters.BindingAdapters;
import app.res.IdResources;

public class TextFilterEditorBinding extends TextFilterEditorBindingBase {


    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the filter input layout id to index 4; indexes 0 to 3 are found through binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // 0x1: result, 0x2: filter, 0x4: hint text, 0x8: full rebind,
    // 0x10/0x20: selected items string present/empty
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(IdResources.filterInputLayout, 4);
    }

    public TextFilterEditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five entries: 0 is the root, 1 the title view, 2 the edit text, 3 the background view
        // and 4 the input layout found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TextFilterEditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.EditText) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.background.setTag(null);
        this.titleView.setTag(null);
        this.editText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask below (0x9, 0xe, 0xa, 0xc), so on its own it redraws
                // everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 184, 180 and 126 route to the result, filter and hint setters; any other id
            // returns false.
            if (184 == variableId) {
                setResult((app.model.ThemeColors) variable);
            }
            else if (180 == variableId) {
                setFilter((com.zennetec.sdk.rest.models.application.report.documents.filters.TextFilter) variable);
            }
            else if (126 == variableId) {
                setHintText((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setResult(app.model.ThemeColors Result) {
        this.mResult = Result;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setFilter(com.zennetec.sdk.rest.models.application.report.documents.filters.TextFilter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }
    @Override
    public void setHintText(java.lang.String HintText) {
        // The hint feeds both the edit text's hint and getSelectedItemsString, so this bit also
        // reruns the text computation.
        this.mHintText = HintText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model.ThemeColors result = mResult;
        boolean filterIsSelectedItemsStringEmpty = false;
        com.zennetec.sdk.rest.models.application.report.documents.filters.TextFilter filter = mFilter;
        java.lang.String hintText = mHintText;
        java.lang.String filterSelectedItemsString = null;
        java.lang.String filterTitle = null;
        com.zennetec.sdk.rest.models.application.report.documents.filters.Operator filterOperator = null;
        int resultNegativeButtonColor = 0;
        int result1InputBackgroundColor = 0;
        java.lang.String filterOperatorDefaultValue = null;
        int resultTitleTextColor = 0;
        int resultInputTintColor = 0;

        // Mask 0x9 is the result bit or full rebind; a null result leaves all four colors at 0,
        // which is transparent in ARGB.
        if ((dirtyFlags & 0x9L) != 0) {

                if (result != null) {
                    result1InputBackgroundColor = result.getBackgroundColor();
                    resultNegativeButtonColor = result.getNegativeButtonColor();
                    resultInputTintColor = result.getTintColor();
                    resultTitleTextColor = result.getTitleTextColor();
                }
        }
        // Mask 0xe covers filter, hint and full rebind, because the selected-items string depends
        // on both the filter and the hint.
        if ((dirtyFlags & 0xeL) != 0) {

                // The title depends only on the filter, so a hint-only change (0x4) skips this
                // lookup and the title update below.
                if ((dirtyFlags & 0xaL) != 0) {

                        if (filter != null) {
                            filterTitle = filter.getTitle();
                        }
                }

                if (filter != null) {
                    filterSelectedItemsString = filter.getSelectedItemsString(hintText);
                }


                // A null filter gives a null string, which counts as empty and leads to the
                // placeholder path.
                filterIsSelectedItemsStringEmpty = android.text.TextUtils.isEmpty(filterSelectedItemsString);
            if((dirtyFlags & 0xeL) != 0) {
                // Sets 0x20 for an empty string and 0x10 otherwise, on the local copy only, so the
                // operator lookup below runs only when the placeholder will be shown.
                if(filterIsSelectedItemsStringEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
            // Without a filter or an operator the placeholder stays null, and the edit text is
            // then given null text.
            if ((dirtyFlags & 0x20L) != 0) {

                    if (filter != null) {
                        filterOperator = filter.getOperator();
                    }


                    if (filterOperator != null) {
                        filterOperatorDefaultValue = filterOperator.getPlaceholder();
                    }
            }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.background, androidx.databinding.adapters.Converters.convertColorToDrawable(result1InputBackgroundColor));
            this.titleView.setTextColor(resultNegativeButtonColor);
            this.editText.setTextColor(resultTitleTextColor);
            // setCursorTheme receives the whole result object, which may be null here.
            app.ui4.BindingAdapters.setCursorTheme(this.editText, result);
            // setBackgroundTintList needs API 21; the colors above are set on every version.
            if (getBuildSdkInt() >= 21) {
                this.editText.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(resultInputTintColor));
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, filterTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Example: setHintText alone gives flags 0x4. This block updates the hint and the 0xe
            // block recomputes the text with the new hint, while the 0xa title block is skipped.
            this.editText.setHint(hintText);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: if getSelectedItemsString returns an empty string, bit 0x20 was set and the
            // operator placeholder is shown; any non-empty string is shown as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, (filterIsSelectedItemsStringEmpty) ? filterOperatorDefaultValue : filterSelectedItemsString);
        }
    }
}

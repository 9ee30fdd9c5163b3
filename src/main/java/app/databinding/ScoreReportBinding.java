/*
 * Binds a score report and a theme to three text views. The report's error state decides which of
 * two views is visible and whether the status text takes the negative or the title color. Setters
 * mark bit 0x1 (theme) or 0x2 (report), and invalidateAll marks 0x4. During a pass,
 * executeBindings adds bit 0x8 or 0x10 to record the error branch, so it reads only the theme
 * color that branch needs. Each group of view updates is gated on the subset of bits whose inputs
 * it uses.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScoreReportBinding extends ScoreBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ScoreReportBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ScoreReportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            );
        this.labelView.setTag(null);
        // The root layout is held privately here rather than passed to the parent constructor, and
        // its tag is cleared like the others.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scoreView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 184 routes to setTheme and id 171 to setScoreReport. Each cast throws
        // ClassCastException on a value of the wrong type, and any other id returns false.
        if (184 == variableId) {
            setTheme((app.model.ThemeColors) variable);
        }
        else if (171 == variableId) {
            setScoreReport((com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(@Nullable app.model.ThemeColors Theme) {
        this.theme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setScoreReport(@Nullable com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel ScoreReport) {
        this.scoreReport = ScoreReport;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(171);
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
        app.model.ThemeColors theme = this.theme;
        com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel scoreReport = this.scoreReport;
        int themeNegativeButtonColor = 0;
        java.lang.String scoreReportGetScoreText = null;
        boolean scoreReportIsError = false;
        boolean scoreReportIsNotError = false;
        int statusViewTextColor = 0;

        if ((dirtyFlags & 0x5L) != 0) {
                if (theme != null) {
                    // read theme.getNegativeButtonColor()
                    themeNegativeButtonColor = theme.getNegativeButtonColor();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (scoreReport != null) {
                    // read scoreReport.getScoreText()
                    scoreReportGetScoreText = scoreReport.getScoreText();
                }
            }
                // isError is read on every pass that touches the theme or the report, because the
                // status color depends on both. A null report counts as not in error, so the score
                // view is shown with null text and the label is hidden.
                if (scoreReport != null) {
                    // read scoreReport.isError()
                    scoreReportIsError = scoreReport.isError();
                }
                // These branch bits exist only in this local copy, never in mDirtyFlags, and they
                // select which color is read below.
                if(scoreReportIsError) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            if((dirtyFlags & 0x6L) != 0) {
                    // read !scoreReport.isError()
                    scoreReportIsNotError = !scoreReportIsError;
            }
        }
        // Example: after only setTheme, dirty is 0x1. The score text is not re-read, isError comes
        // out false and bit 0x8 is added, so the status color becomes the title color, and the
        // visibility and text updates gated on 0x6 are skipped.
        if ((dirtyFlags & 0x18L) != 0) {
            if ((dirtyFlags & 0x8L) != 0) {
                if (theme != null) {
                    // read theme.getTitleTextColor()
                    statusViewTextColor = theme.getTitleTextColor();
                }
            }
            // The error branch re-reads the negative button color because the 0x5 read above is
            // skipped when only the report changed.
            if ((dirtyFlags & 0x10L) != 0) {
                if (theme != null) {
                    // read theme.getNegativeButtonColor()
                    themeNegativeButtonColor = theme.getNegativeButtonColor();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // read scoreReport.isError() ? theme.getNegativeButtonColor() : theme.getTitleTextColor()
                if (scoreReportIsError) {
                    statusViewTextColor = themeNegativeButtonColor;
                }
        }
        else {
                statusViewTextColor = 0;
        }
        // The label and the score view are mutually exclusive: the label shows only in error, and
        // the score shows only otherwise.
        if ((dirtyFlags & 0x6L) != 0) {
                app.ui4.BindingAdapters.setVisible(this.labelView, scoreReportIsError);
                app.ui4.BindingAdapters.setVisible(this.scoreView, scoreReportIsNotError);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreView, scoreReportGetScoreText);
        }
        // The label color depends only on the theme, so it is refreshed on theme changes or full
        // rebinds, not on report changes.
        if ((dirtyFlags & 0x5L) != 0) {
                this.labelView.setTextColor(themeNegativeButtonColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                this.statusView.setTextColor(statusViewTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): scoreReport
        flag 2 (0x4L): null
        flag 3 (0x8L): scoreReport.isError() is false
        flag 4 (0x10L): scoreReport.isError() is true
    flag mapping end*/
}

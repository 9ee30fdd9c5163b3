/*
 * Binds a ScoreReportModel, a ThemeColors object and an expanded flag onto a card with title,
 * score and error labels. The setters mark bits 0x1 for theme, 0x2 for report and 0x4 for
 * expanded, and invalidateAll sets 0x8. executeBindings adds bits 0x10 to 0x80 on its local copy
 * to choose between paired colors. The card background follows the expanded flag, the title color
 * follows the report's error state, and the score and error labels take opposite visibility values
 * from that same state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.ThemeColors;
import app.ui4.BindingAdapters;
import com.google.android.material.card.MaterialCardView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.chart.score.ScoreReportModel;

public class ScoreCardBinding extends ScoreCardBindingBase {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private Boolean mDark;

    public static ScoreCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic return type is inferred as ScoreCardBinding. If the library maps score_card
        // to a different binding class, this throws ClassCastException at runtime.
        return DataBindingUtil.inflate(inflater, com.zennetec.mobilesky.R.layout.score_card, parent, attachToParent);
    }

    public void setDark(Boolean dark) {
        this.mDark = dark;
    }

    public Boolean getDark() {
        return mDark;
    }

    public ScoreCardBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the card root, 1 the score text, 2 the title and 3 the error label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ScoreCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (MaterialCardView) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.errorLabel.setTag(null);
        this.cardView.setTag(null);
        this.scoreText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0x9, 0xb and 0xd masks, so a full pass refreshes every
                // group.
                mDirtyFlags = 8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (184 == variableId) {
            setItem((ThemeColors) variable);
        }
        else if (171 == variableId) {
            setScoreReport((ScoreReportModel) variable);
        }
        else if (69 == variableId) {
            setExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeColors item = mItem;
        int itemErrorColor = 0;
        int itemHighlightColor = 0;
        boolean scoreReportError = false;
        boolean scoreReportNotError = false;
        int itemGetDialogBackgroundColor = 0;
        int itemGetTitleTextColor = 0;
        String scoreReportScoreText = null;
        ScoreReportModel scoreReport = mScoreReport;
        Boolean expanded = mExpanded;
        boolean expandedSafeUnbox = false;

        // 0x9 means a theme change or a full rebind. The error color read here is used for the
        // error label.
        if ((dirtyFlags & 0x9L) != 0) {
                if (item != null) {
                    // read Item.getErrorColor()
                    itemErrorColor = item.getErrorColor();
                }
        }
        // 0xb covers theme, report or full rebind, because the title color depends on both the
        // theme and the report's error state. The score text is narrowed further to 0xa, which is
        // report or full rebind only.
        if ((dirtyFlags & 0xbL) != 0) {
                if ((dirtyFlags & 0xaL) != 0) {
                    if (scoreReport != null) {
                        // read ScoreReport.getScoreText()
                        scoreReportScoreText = scoreReport.getScoreText();
                    }
                }
                if (scoreReport != null) {
                    // read ScoreReport.isError()
                    scoreReportError = scoreReport.isError();
                }
                // 0x80 selects the error color for the title, 0x40 the regular title color
                if(scoreReportError) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // This value is computed only under 0xa, which is also the only mask that uses it.
                if ((dirtyFlags & 0xaL) != 0) {
                    // read !ScoreReport.isError()
                    scoreReportNotError = !scoreReportError;
                }
        }
        // 0xd covers theme, expanded or full rebind. safeUnbox turns a null Boolean into false.
        // For example, expanded null sets bit 0x10, which selects getDialogBackgroundColor.
        if ((dirtyFlags & 0xdL) != 0) {
                // read ViewDataBinding.safeUnbox(Expanded)
                expandedSafeUnbox = ViewDataBinding.safeUnbox(expanded);
            if(expandedSafeUnbox) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // Each branch reads only the color its bit selected, so the colors that were not chosen
        // stay 0.
        if ((dirtyFlags & 0xf0L) != 0) {
            if((dirtyFlags & 0x20L) != 0) {
                if(item != null) {
                    itemHighlightColor = item.getHighlightColor();
                }
            }
            if((dirtyFlags & 0x10L) != 0) {
                if(item != null) {
                    // read Item.getDialogBackgroundColor()
                    itemGetDialogBackgroundColor = item.getDialogBackgroundColor();
                }
            }
            if((dirtyFlags & 0x40L) != 0) {
                if(item != null) {
                    // read Item.getTitleTextColor()
                    itemGetTitleTextColor = item.getTitleTextColor();
                }
            }
            // Re-reads the error color for the title whenever 0x80 was chosen, even if 0x9 failed.
            // For example, a report-only change gives dirty 0x2: 0x9 fails, 0xb passes, isError
            // true sets 0x80, and the error color is read here.
            if((dirtyFlags & 0x80L) != 0) {
                if(item != null) {
                    // read Item.getErrorColor()
                    itemErrorColor = item.getErrorColor();
                }
            }
        }

        int cardBackgroundColor = 0;
            if ((dirtyFlags & 0xdL) != 0) {
                // Example: a theme change with expanded TRUE gives dirty 0x1, which passes 0xd.
                // Bit 0x20 is set, the highlight color is read, and the card takes that color.
                cardBackgroundColor = expandedSafeUnbox ? itemHighlightColor : itemGetDialogBackgroundColor;
            }
        int titleTextColor = 0;
            if ((dirtyFlags & 0xbL) != 0) {
                // Example: isError false sets 0x40, so the title uses getTitleTextColor. A null
                // report also takes this path.
                titleTextColor = scoreReportError ? itemErrorColor : itemGetTitleTextColor;
            }
        // Visibility and score text update only on a report change or full rebind, not on a theme
        // change. A null report passes false for the error label and true for the score label.
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.setVisible(this.errorLabel, scoreReportError);
            BindingAdapters.setVisible(this.scoreText, scoreReportNotError);
            TextViewBindingAdapter.setText(this.scoreText, scoreReportScoreText);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.errorLabel.setTextColor(itemErrorColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.cardView.setCardBackgroundColor(cardBackgroundColor);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.titleText.setTextColor(titleTextColor);
        }
    }

    @Override
    public void setItem(ThemeColors item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    @Override
    public void setScoreReport(ScoreReportModel scoreReport) {
        this.mScoreReport = scoreReport;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    @Override
    public void setExpanded(Boolean Expanded) {
        // Sets 0x4, which passes only the 0xd mask, so only the card background is recomputed.
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
}

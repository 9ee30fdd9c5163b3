/*
 * Binds a chart section's views to one observed LiveData of ThemeColors and recolors the chart
 * background and three text views whenever that LiveData emits or is replaced. Setting the source
 * through setVariable or setRecordSource registers it as observed slot 0 and sets dirty bit 1. The
 * first pass after construction or invalidateAll carries bit 2, which also centers the pie text.
 * executeBindings is the only method that touches the views, and it reads and clears the dirty
 * bits under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.github.mikephil.charting.charts.PieChart;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.adapters.BindingAdapters;

public class ChartPanelBinding extends ChartSectionBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	/**
	 * Bit 1 marks a changed colors source and bit 2 marks a full rebind. The field starts with
	 * every bit set until the constructor's invalidateAll narrows it to 2.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final ConstraintLayout mboundView0;

	public ChartPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks the root and collects six views into the array that the private
		// constructor unpacks by index.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private ChartPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the number of observed fields, which matches the single LiveData registered at
		// slot 0 in setRecordSource.
		super(bindingComponent, root, 1, (LinearLayout) bindings[2], (PieChart) bindings[1],
				(TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3]);
		container.setTag((Object)null);
		this.mboundView0 = (ConstraintLayout)bindings[0];
		this.mboundView0.setTag((Object)null);
		chart.setTag((Object)null);
		titleView.setTag((Object)null);
		subtitleView.setTag((Object)null);
		valueView.setTag((Object)null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This assigns rather than ORs, so a pending bit 1 is dropped. executeBindings tests
			// against 3L, so the colors are still reapplied on this pass.
			this.mDirtyFlags = 2L;
		}

		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// 184 is also the id that setRecordSource passes to notifyPropertyChanged. Any other id
		// leaves the binding unchanged and returns false.
		if (184 == variableId) {
			this.setRecordSource((LiveData)variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	@Override
	public void setRecordSource(@Nullable LiveData<ThemeColors> RecordSource) {
		// Registering in slot 0 makes later emissions of this LiveData reach onFieldChange with
		// localFieldId 0.
		this.updateLiveDataRegistration(0, RecordSource);
		super.recordSource = RecordSource;
		synchronized (this) {
			this.mDirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(184);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return localFieldId != 0 ? false : this.onSummaryChanged((LiveData)object, fieldId);
	}

	private boolean onSummaryChanged(LiveData<ThemeColors> SummaryChanged, int fieldId) {
		// fieldId 0 means the LiveData itself emitted. Returning true lets the base class schedule
		// a rebind with bit 1 set.
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Copying and then zeroing under the lock means a change that arrives during the
			// rebind sets fresh bits for the next pass instead of being lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		LiveData<ThemeColors> RecordSource = super.recordSource;
		// This is nonzero for a source change or for a full rebind. For example, flags 1 gives 1
		// and flags 2 gives 2, so both paths recolor.
		long summaryViewDirtyFlags = dirtyFlags & 3L;
		int pieSliceTextColor = 0;
		int dialogBackgroundColor = 0;
		int titleTextColor = 0;
		ThemeColors colors = null;
		if (summaryViewDirtyFlags != 0L) {
			if (RecordSource != null) {
				colors = RecordSource.getValue();
			}

			// A null source, or a LiveData with no value yet, leaves all three colors at 0, which
			// is fully transparent as an ARGB int.
			if (colors != null) {
				dialogBackgroundColor = colors.getDialogBackgroundColor();
				titleTextColor = colors.getTitleTextColor();
				pieSliceTextColor = colors.getValueTextColor();
			}
		}

		if ((dirtyFlags & 2L) != 0L) {
			// This runs only on a full rebind. A plain color change (flags 1, where 1 & 2 is 0)
			// never re-centers the text.
			BindingAdapters.centerPieText(this.container, this.chart);
		}

		if (summaryViewDirtyFlags != 0L) {
			ViewBindingAdapter.setBackground(this.chart, Converters.convertColorToDrawable(dialogBackgroundColor));
			this.titleView.setTextColor(titleTextColor);
			this.subtitleView.setTextColor(titleTextColor);
			this.valueView.setTextColor(pieSliceTextColor);
		}

	}
}

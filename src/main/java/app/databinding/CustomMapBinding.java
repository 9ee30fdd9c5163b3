/*
 * Abstract data binding that exposes twenty-one views as public final fields and four bindable
 * variables: a CustomMapViewModel2 item, a CustomMapTemplateItem template, a CustomMapViewModel
 * summary and a ThemeColors status. A concrete subclass builds the view references and passes them
 * to the protected constructor. It then implements the four setters, which are where values enter
 * and where rebinding has to be requested. Screens use the views directly through the fields and
 * read item, summary and status back through nullable getters.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.zennetec.mobilesky.ui.core.views.NestedRecyclerView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem;

import custommap2.CustomMapViewModel;
import custommap2.CustomMapViewModel2;
import app.model.ThemeColors;

public abstract class CustomMapBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final Barrier barrier;
    public final ConstraintLayout bodyLayout;
    public final AppCompatImageView closeIcon;
    public final CardView cardView;
    public final ImageView chevronView;
    public final FrameLayout container;
    public final View divider;
    public final TextView emptyText;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout headerLayout;
    public final ImageView iconView;
    @Bindable
    protected CustomMapViewModel2 item;
    @Bindable
    protected CustomMapTemplateItem mapTemplate;
    public final MaterialButton primaryButton;
    public final NestedRecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final MaterialButton secondaryButton;
    @Bindable
    protected CustomMapViewModel summary;
    @Bindable
    protected ThemeColors status;
    public final TextView subtitleText;
    public final ImageView thumbnailView;
    public final AppCompatImageView backIcon;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * Views arrive in a different order from the field declarations, so a subclass must pass each
     * one in exactly this positional sequence. Several parameters share a type (four
     * ConstraintLayouts, three ImageViews, three MaterialButtons, four TextViews), so a swapped
     * pair still compiles but wires the wrong view. The int goes to ViewDataBinding as its count
     * of observable local fields.
     */
    protected CustomMapBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, CardView cardView2, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ImageView imageView, Barrier barrier2, ImageView imageView2, MaterialButton materialButton, NestedRecyclerView nestedRecyclerView, View view2, ConstraintLayout constraintLayout4, AppCompatImageView appCompatImageView, TextView textView, AppCompatImageView appCompatImageView2, TextView textView2, MaterialButton materialButton2, TextView textView3, FrameLayout frameLayout, TextView textView4, ImageView imageView3, MaterialButton materialButton3) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.cardView = cardView2;
        this.headerLayout = constraintLayout2;
        this.footerLayout = constraintLayout3;
        this.iconView = imageView;
        this.barrier = barrier2;
        this.thumbnailView = imageView2;
        this.actionButton = materialButton;
        this.recyclerView = nestedRecyclerView;
        this.divider = view2;
        this.bodyLayout = constraintLayout4;
        this.closeIcon = appCompatImageView;
        this.titleText = textView;
        this.backIcon = appCompatImageView2;
        this.subtitleText = textView2;
        this.secondaryButton = materialButton2;
        this.emptyText = textView3;
        this.container = frameLayout;
        this.valueText = textView4;
        this.chevronView = imageView3;
        this.primaryButton = materialButton3;
    }

    /**
     * The setters are only declared here, and this class never writes the bindable fields itself,
     * so those fields change only through a subclass implementation.
     */
    public abstract void setMapTemplate(CustomMapTemplateItem customMapTemplateItem);

    public abstract void setSummary(CustomMapViewModel customMapViewModel);

    public abstract void setStatus(ThemeColors themeColors);

    public abstract void setItem(CustomMapViewModel2 customMapViewModel2);

  /**
   * Returns the value most recently set, or null if no set call has happened yet.
   */
  @Nullable
  public CustomMapViewModel2 getItem() {
    return item;
  }

  @Nullable
  public CustomMapViewModel getSummary() {
    return summary;
  }

  @Nullable
  public ThemeColors getStatus() {
    return status;
  }
}

/*
 * Abstract binding for a report header card. It holds the icon, card, image, title, content and
 * footer views that a concrete subclass passes in, plus a bindable report exposed through
 * getReport. Storing the report through setReport is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.ReportModel;
import com.zennetec.sdk.ui.views.IconView;

public abstract class ReportHeaderBinding extends ViewDataBinding {

    public final IconView iconView;

    public final CardView cardView;

    public final AppCompatImageView imageView;

    public final TextView titleView;

    public final LinearLayout contentLayout;

    public final RelativeLayout footerLayout;

    @Bindable
    protected ReportModel report;

    /**
     * i is the number of local observable fields, passed unchanged to ViewDataBinding.
     */
    protected ReportHeaderBinding(Object obj, View view, int i, IconView iconView, CardView cardView, 
            AppCompatImageView appCompatImageView, TextView textView, LinearLayout linearLayout, 
            RelativeLayout relativeLayout) {
        super(obj, view, i);
        this.iconView = iconView;
        this.cardView = cardView;
        this.imageView = appCompatImageView;
        this.titleView = textView;
        this.contentLayout = linearLayout;
        this.footerLayout = relativeLayout;
    }

    public abstract void setReport(@Nullable ReportModel reportModel);

  @Nullable
  public ReportModel getReport() {
    return report;
  }
}

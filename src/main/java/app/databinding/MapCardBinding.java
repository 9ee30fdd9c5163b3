/*
 * Abstract binding base that holds twelve views of a map card layout and one bindable CardModel.
 * The protected constructor only stores the views that a subclass passes in. There are no setters,
 * getters or binding logic here, so only subclasses or code in the same package can use mCard.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MapCardBinding extends ViewDataBinding {
    public final androidx.cardview.widget.CardView cardView;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final com.zennetec.sdk.mam.ui.views.TextView captionText;
    public final android.view.View dividerView;
    public final com.zennetec.sdk.mam.ui.views.TextView footerText;
    public final android.widget.ImageView leftIconView;
    public final com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView offlineCloudView;
    public final androidx.cardview.widget.CardView outerCardView;
    public final android.widget.RelativeLayout rowLayout;
    public final android.widget.ImageView rightIconView;
    public final com.zennetec.sdk.mam.ui.views.TextView subtitleText;
    public final com.zennetec.sdk.mam.ui.views.TextView titleText;
    /**
     * Protected with no accessor; it is null until a subclass or same-package code assigns it.
     */
    @Bindable
    protected com.zennetec.sdk.rest.models.application.report.documents.templates.map.CardModel mCard;

    /**
     * The parameters are ordered differently from the fields. Two share the CardView type, two the
     * ImageView type and four the TextView type, so a subclass that swaps two such positions still
     * compiles but binds the wrong views.
     */
    protected MapCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView offlineCloudView
        , android.widget.ImageView leftIconView
        , android.widget.ImageView rightIconView
        , androidx.cardview.widget.CardView outerCardView
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.RelativeLayout rowLayout
        , android.view.View dividerView
        , com.zennetec.sdk.mam.ui.views.TextView titleText
        , com.zennetec.sdk.mam.ui.views.TextView subtitleText
        , com.zennetec.sdk.mam.ui.views.TextView captionText
        , com.zennetec.sdk.mam.ui.views.TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.captionText = captionText;
        this.dividerView = dividerView;
        this.footerText = footerText;
        this.leftIconView = leftIconView;
        this.offlineCloudView = offlineCloudView;
        this.outerCardView = outerCardView;
        this.rowLayout = rowLayout;
        this.rightIconView = rightIconView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}

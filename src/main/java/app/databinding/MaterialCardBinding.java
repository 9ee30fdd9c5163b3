/*
 * Abstract binding base that only keeps the MaterialCardView passed by its subclass. It forwards
 * the binding component, root view and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class MaterialCardBinding extends ViewDataBinding {
    public final MaterialCardView cardView;


    protected MaterialCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView cardView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }

}

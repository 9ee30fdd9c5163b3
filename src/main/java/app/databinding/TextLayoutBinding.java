/*
 * Abstract binding that holds a message text view and its container layout, both assigned once in
 * the constructor. It declares no variables; subclasses supply any bind logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatTextView messageTextView;
    @NonNull
    public final ConstraintLayout messageContainer;

    protected TextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView messageTextView
        , ConstraintLayout messageContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageTextView = messageTextView;
        this.messageContainer = messageContainer;
    }

}

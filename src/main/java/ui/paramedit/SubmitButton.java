package ui.paramedit;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/**
 * The parameter editor's submit button: disabled while a mandatory value is missing, shown dimmed
 * to a quarter then, as the screens dim what cannot be used.
 */
public class SubmitButton extends MaterialButton {

    public SubmitButton(Context context) {
        super(context);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubmitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void enable() {
        setEnabled(true);
        setAlpha(1f);
    }

    public void disable() {
        setEnabled(false);
        setAlpha(0.25f);
    }
}

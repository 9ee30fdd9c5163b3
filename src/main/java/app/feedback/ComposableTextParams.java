/*
 * Captures every argument of a ComposableTextView call as final fields, so the call can be handed
 * around as a Kotlin Function2 and run later. When the Compose runtime invokes it, the first
 * argument is cast to the Composer and all stored values are forwarded in a fixed order. The
 * second invoke argument does not reach the call.
 */
package app.feedback;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.textclassifier.TextClassifier;
import android.widget.LinearLayout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * As a Function2, an instance can be passed wherever a two-argument Kotlin lambda is expected.
 */
public final class ComposableTextParams implements Function2 {
    public final CharSequence text;
    public final Modifier modifier;
    public final LinearLayout.LayoutParams layoutParams;
    public final Function1 onTextLayout;
    public final Integer minLines;
    public final Integer maxLines;
    public final Typeface typeface;
    public final Integer breakStrategy;
    public final TextClassifier textClassifier;
    public final Integer justificationMode;
    public final TextUtils.TruncateAt ellipsize;
    public final Float letterSpacing;
    public final Function1 onSelectionChanged;
    public final int selectionStart;
    public final int selectionEnd;
    public final int gravity;

    /**
     * Stores each argument as given, with no checks, so the boxed Integer, Float and object fields
     * may be null.
     */
    public ComposableTextParams(CharSequence text, Modifier modifier, LinearLayout.LayoutParams layoutParams, Function1 onTextLayout, Integer minLines, Integer maxLines, Typeface typeface, Integer breakStrategy,
            TextClassifier textClassifier, Integer justificationMode, TextUtils.TruncateAt ellipsize, Float letterSpacing, Function1 onSelectionChanged, int selectionStart, int selectionEnd, int gravity) {
        this.text = text;
        this.modifier = modifier;
        this.layoutParams = layoutParams;
        this.onTextLayout = onTextLayout;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.typeface = typeface;
        this.breakStrategy = breakStrategy;
        this.textClassifier = textClassifier;
        this.justificationMode = justificationMode;
        this.ellipsize = ellipsize;
        this.letterSpacing = letterSpacing;
        this.onSelectionChanged = onSelectionChanged;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
        this.gravity = gravity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The Composer is passed between onSelectionChanged and selectionStart. selectionStart is
        // forwarded with its lowest bit forced on, so 4 arrives as 5 and 5 stays 5.
        ComposableTextViewKt.ComposableTextView(text, modifier, layoutParams, onTextLayout, minLines, maxLines, typeface, breakStrategy,
                textClassifier, justificationMode, ellipsize, letterSpacing, onSelectionChanged,
                (Composer) composer, selectionStart | 1, selectionEnd, gravity);
        // Kotlin functions returning Unit must still return a value to Java callers, so the
        // singleton is returned.
        return Unit.INSTANCE;
    }
}

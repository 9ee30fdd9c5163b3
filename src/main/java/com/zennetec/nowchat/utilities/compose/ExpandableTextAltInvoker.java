/*
 * Packages every argument of one call to ExpandableTextKt.invokeExpandableText into an object that
 * can be run as a two-argument function taking a Composer. The constructor stores each value once
 * in a final field. When invoke is called, it casts its first argument to Composer and forwards
 * the stored fields plus that Composer, always in the same fixed order. It then returns
 * Unit.INSTANCE, as Kotlin function types require.
 */
package com.zennetec.nowchat.utilities.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


import com.mohamedrejeb.richeditor.model.RichTextState;

public final class ExpandableTextAltInvoker implements Function2 {
    public final RichTextState $expandableState;
    public final AnnotatedString $text;
    public final boolean $expanded;
    public final Modifier $modifier;
    public final Function1 $onExpandClick;
    public final long $textColor;
    public final TextAlign $textAlign;
    public final TextStyle $textStyle;
    public final Map $inlineContent;
    public final int $maxLines;
    public final Function0 $expandState;
    public final Function1 $onTextLayout;
    public final int $lineLimit;
    public final int $minLines;
    public final int $$changed;

    /**
     * Stores each argument as given with no checks, so a null Modifier, map or callback reaches
     * invokeExpandableText unchanged.
     */
    public ExpandableTextAltInvoker(RichTextState expandableState, AnnotatedString text, boolean expanded, Modifier modifier, Function1 onExpandClick, long textColor, TextAlign textAlign, TextStyle textStyle, Map inlineContent, int maxLines, Function0 expandState, Function1 onTextLayout, int lineLimit, int minLines, int changed) {
        this.$expandableState = expandableState;
        this.$text = text;
        this.$expanded = expanded;
        this.$modifier = modifier;
        this.$onExpandClick = onExpandClick;
        this.$textColor = textColor;
        this.$textAlign = textAlign;
        this.$textStyle = textStyle;
        this.$inlineContent = inlineContent;
        this.$maxLines = maxLines;
        this.$expandState = expandState;
        this.$onTextLayout = onTextLayout;
        this.$lineLimit = lineLimit;
        this.$minLines = minLines;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The argument order here follows invokeExpandableText's parameter list, not the field
        // order, with the Composer placed after onTextLayout, so any reordering must change both
        // sides together. A first argument that is not a Composer fails the cast with a
        // ClassCastException before anything is forwarded.
        ExpandableTextKt.invokeExpandableText(this.$expandableState, this.$text, this.$expanded, this.$modifier, this.$onExpandClick, this.$textColor, this.$textAlign, this.$textStyle, this.$inlineContent, this.$maxLines, this.$expandState, this.$onTextLayout, (Composer) composer, this.$lineLimit | 1, this.$minLines, this.$$changed);
        return Unit.INSTANCE;
    }
}

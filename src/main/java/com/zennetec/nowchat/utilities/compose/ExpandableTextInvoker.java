/*
 * Captures the arguments of one call to ExpandableTextKt.invokeClickableText so the call can be
 * repeated later as a Function2 that takes a Composer. The constructor copies each value into a
 * final field. The invoke method casts its first argument to Composer and passes the fields to
 * invokeClickableText in that function's parameter order, with the Composer after expandState. It
 * then returns Unit.INSTANCE.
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


public final class ExpandableTextInvoker implements Function2 {
    public final AnnotatedString $text;
    public final Modifier $modifier;
    public final long $textColor;
    public final TextAlign $textAlign;
    public final TextStyle $textStyle;
    public final boolean $expanded;
    public final int $maxLines;
    public final int $minLines;
    public final Function1 $onExpandClick;
    public final Map $inlineContent;
    public final Function1 $onTextLayout;
    public final Function0 $expandState;
    public final int $lineLimit;
    public final int $animationDuration;
    public final int $$changed;

    /**
     * No argument is validated, so nulls are kept as given and only surface when
     * invokeClickableText uses them.
     */
    public ExpandableTextInvoker(AnnotatedString text, Modifier modifier, long textColor, TextAlign textAlign, TextStyle textStyle, boolean expanded, int maxLines, int minLines, Function1 onExpandClick, Map inlineContent, Function1 onTextLayout, Function0 expandState, int lineLimit, int animationDuration, int changed) {
        this.$text = text;
        this.$modifier = modifier;
        this.$textColor = textColor;
        this.$textAlign = textAlign;
        this.$textStyle = textStyle;
        this.$expanded = expanded;
        this.$maxLines = maxLines;
        this.$minLines = minLines;
        this.$onExpandClick = onExpandClick;
        this.$inlineContent = inlineContent;
        this.$onTextLayout = onTextLayout;
        this.$expandState = expandState;
        this.$lineLimit = lineLimit;
        this.$animationDuration = animationDuration;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Field order and call order differ, so adding or moving a parameter means updating the
        // fields, the constructor and this call together. A non-Composer first argument throws
        // ClassCastException here.
        ExpandableTextKt.invokeClickableText(this.$text, this.$modifier, this.$textColor, this.$textAlign, this.$textStyle, this.$expanded, this.$maxLines, this.$minLines, this.$onExpandClick, this.$inlineContent, this.$onTextLayout, this.$expandState, (Composer) composer, this.$lineLimit | 1, this.$animationDuration, this.$$changed);
        return Unit.INSTANCE;
    }
}

/*
 * Stores twelve values given at construction. When invoked with a Composer and an Integer, it
 * forwards all of them to SectionedList.render. This lets render be called again with the same
 * arguments, while only the composer and the integer change from call to call.
 */
package app.ui.lazy;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import ky.p;
import ky.r_2;

public final class ContentLambda implements p {
    public final Modifier modifier;
    public final WeekPickerController config;
    public final boolean enabled;
    public final boolean visible;
    public final boolean clipped;
    public final PaddingValues contentPadding;
    public final r_2 leading;
    public final r_2 trailing;
    public final r_2 placeholder;
    public final ky.l body;
    public final int flags;
    public final int layoutFlags;
    public ContentLambda(Modifier modifier, WeekPickerController config, boolean enabled, boolean visible, boolean clipped, PaddingValues contentPadding, r_2 leading, r_2 trailing, r_2 placeholder, ky.l body, int flags, int layoutFlags) {
        this.modifier = modifier;
        this.config = config;
        this.enabled = enabled;
        this.visible = visible;
        this.clipped = clipped;
        this.contentPadding = contentPadding;
        this.leading = leading;
        this.trailing = trailing;
        this.placeholder = placeholder;
        this.body = body;
        this.flags = flags;
        this.layoutFlags = layoutFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return SectionedList.render(this.modifier, this.config, this.enabled, this.visible, this.clipped, this.contentPadding, this.leading, this.trailing, this.placeholder, this.body, this.flags, this.layoutFlags, (Composer) obj, (Integer) obj2);
    }
}

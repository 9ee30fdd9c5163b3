/*
 * Holds every argument of one ItemList call so that the call can be made again later. Each field
 * is set once in the constructor. invoke passes all of them back, in the same order, together with
 * the Composer and flags it receives. Implementing Function2 lets this object go wherever a
 * two-argument function is expected.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposes ItemList with the captured arguments.
public final class ContentLambda implements Function2 {
	public final ItemListState state;
	public final Function2 content;
	public final Modifier modifier;
	public final ItemListStyle style;
	public final PaddingValues contentPadding;
	public final ItemColors colors;
	public final ImageVector icon;
	public final float itemSize;
	public final TextStyle textStyle;
	public final boolean enabled;
	public final boolean showIcon;
	public final boolean showDividers;
	public final Function1 onItemClick;
	public final Function1 onItemLongClick;
	public final String label;
	/**
	 * The three int values are stored as given and passed to ItemList just before the Composer and
	 * flags; nothing in this class reads them.
	 */
	public final int changed;
	public final int changed1;
	public final int defaults;

	public ContentLambda(ItemListState state, Function2 content, Modifier modifier, ItemListStyle style,
			PaddingValues contentPadding, ItemColors colors, ImageVector icon, float itemSize, TextStyle textStyle,
			boolean enabled, boolean showIcon, boolean showDividers, Function1 onItemClick,
			Function1 onItemLongClick, String label, int changed, int changed1, int defaults) {
		this.state = state;
		this.content = content;
		this.modifier = modifier;
		this.style = style;
		this.contentPadding = contentPadding;
		this.colors = colors;
		this.icon = icon;
		this.itemSize = itemSize;
		this.textStyle = textStyle;
		this.enabled = enabled;
		this.showIcon = showIcon;
		this.showDividers = showDividers;
		this.onItemClick = onItemClick;
		this.onItemLongClick = onItemLongClick;
		this.label = label;
		this.changed = changed;
		this.changed1 = changed1;
		this.defaults = defaults;
	}

	@Override
	public final Object invoke(Object composer, Object flags) {
		// The casts assume the caller passes a Composer and an Integer; any other types throw
		// ClassCastException before ItemList runs.
		return ItemListKt.ItemList(state, content, modifier, style, contentPadding, colors, icon, itemSize, textStyle,
				enabled, showIcon, showDividers, onItemClick, onItemLongClick, label, changed, changed1, defaults,
				(Composer) composer, (Integer) flags);
	}
}

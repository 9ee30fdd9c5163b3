/*
 * Keeps the item list and its display settings. When invoked with a LazyListScope, it passes all
 * of them, together with that scope, to ItemListKt.buildItems.
 */
package app.ui.compose;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Adds the list items to the lazy list scope.
public final class LazyListContent implements Function1 {
	/**
	 * The raw List reference is stored as given, so changes made to that list later are seen when
	 * invoke runs.
	 */
	public final List items;
	public final ItemColors colors;
	public final boolean enabled;
	public final boolean showIcon;
	public final float itemSize;
	public final TextStyle textStyle;
	public final ImageVector icon;
	public final Function1 onItemClick;
	public final Function1 onItemLongClick;

	public LazyListContent(List items, ItemColors colors, boolean enabled, boolean showIcon, float itemSize,
			TextStyle textStyle, ImageVector icon, Function1 onItemClick, Function1 onItemLongClick) {
		this.items = items;
		this.colors = colors;
		this.enabled = enabled;
		this.showIcon = showIcon;
		this.itemSize = itemSize;
		this.textStyle = textStyle;
		this.icon = icon;
		this.onItemClick = onItemClick;
		this.onItemLongClick = onItemLongClick;
	}

	@Override
	public final Object invoke(Object scope) {
		// The scope argument must be a LazyListScope; anything else throws ClassCastException
		// before buildItems runs.
		return ItemListKt.buildItems(items, colors, enabled, showIcon, itemSize, textStyle, icon, onItemClick,
				onItemLongClick, (LazyListScope) scope);
	}
}

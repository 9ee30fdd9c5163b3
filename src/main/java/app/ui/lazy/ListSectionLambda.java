/*
 * Stores the items, the item content, the reverse-layout flag and three more values. When invoked
 * with a LazyListScope, it forwards them with that scope to SectionedList.addSections and returns
 * its result.
 */
package app.ui.lazy;

import androidx.compose.foundation.lazy.LazyListScope;

import ky.r_2;

public final class ListSectionLambda implements ky.l {
    public final WeekPickerController items;
    public final ky.l itemContent;
    public final boolean reverseLayout;
    public final r_2 header;
    public final r_2 footer;
    public final r_2 empty;
    public ListSectionLambda(WeekPickerController items, ky.l itemContent, boolean reverseLayout, r_2 header, r_2 footer, r_2 empty) {
        this.items = items;
        this.itemContent = itemContent;
        this.reverseLayout = reverseLayout;
        this.header = header;
        this.footer = footer;
        this.empty = empty;
    }

    @Override
    public final Object invoke(Object obj) {
        return SectionedList.addSections(this.items, this.itemContent, this.reverseLayout, this.header, this.footer, this.empty, (LazyListScope) obj);
    }
}

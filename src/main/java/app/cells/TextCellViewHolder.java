/*
 * Binds title-and-value cells: the title, value text, action icon, colors, alignment, selection
 * and accessibility are set from the cell and the theme on each bind. The constructor stores
 * locale, date and selection settings and sets the value's selectability from server properties.
 * bindContent runs its steps in order: title, colors, alignment, value text by cell type, icon and
 * click, HTML link handling, collapsing an empty value, and finally the accessibility delegate.
 * Workflow cells stop right after their value is set.
 */
package app.cells;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import app.databinding.CellTextBinding;
import activitystream.LinkClickHandler;
import obrelia.SearchSettings;
import app.model.ThemeColors;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.mobilesky.utils.HtmlLinkifierKt;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.DateCell;
import com.zennetec.sdk.rest.models.sgv.cells.NumberCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell;
import com.zennetec.sdk.rest.models.sgv.cells.WorkflowCell;

/**
 * View holder for text cells.
 */
public class TextCellViewHolder extends CellViewHolder<CellTextBinding, Cell> {
    private final LinkClickHandler highlighter;
    private final SearchSettings dateSettings;
    private final String localeLanguageCode;
    private final String localeCountryCode;
    protected final boolean enabled;
    private final UrlLinkHandler styleConfig;
    private final boolean selected;

    TextCellViewHolder(CellTextBinding binding,
                       DocumentRepository documentRepository, CellActionListener listener, javax.inject.Provider<ThemeColors> themeSettings, String localeLanguageCode, String localeCountryCode, FragmentStackManager fragmentStackManager, LinkClickHandler highlighter, SearchSettings dateSettings, boolean enabled, UrlLinkHandler styleConfig, boolean selected) {
        super(binding, documentRepository, listener, themeSettings);

        this.localeLanguageCode = localeLanguageCode;
        this.localeCountryCode = localeCountryCode;
        this.highlighter = highlighter;
        // The link handler gets the fragment stack manager here, once per holder, before any text
        // is linkified through it.
        highlighter.setDynamicMenu(fragmentStackManager);
        this.dateSettings = dateSettings;
        this.enabled = enabled;
        this.styleConfig = styleConfig;
        this.selected = selected;
        ServerPropertiesStore serverPropertyStore = EnvironmentManager.getInstance().getPropertyStore();
        // The store can be null, and then the value view keeps the selectability from its layout.
        // When clipboard clearing in background is on, the value text is made not selectable.
        if (serverPropertyStore != null) {
            binding.valueView.setTextIsSelectable(!serverPropertyStore.isSecurityClearingClipboardInBackground());
        }
    }

    /**
     * Only bindTextValue writes this flag, so for cells that are not TextValueCell it keeps
     * whatever the last text bind left.
     */
    private boolean textSelectable = false;

    private void bindTitle(Cell cell, CellTextBinding binding) {
        if (TextUtils.isEmpty(cell.getTitle())) {
            binding.titleView.setVisibility(View.GONE);
        } else {
            binding.titleView.setText(cell.getTitle());
            binding.titleView.setVisibility(View.VISIBLE);
        }
    }

    private boolean hasAction(Cell cell, ActionType actionType) {
        // True only when the cell has a valid action of exactly the given type; an invalid action
        // never matches.
        return cell.hasValidAction() && actionType == cell.getAction().getType();
    }

    private boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private void bindIcon(Cell cell, CellTextBinding binding) {
        Context context = binding.getRoot().getContext();

        binding.iconView.setImageDrawable(getActionIcon(cell));
        binding.iconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // A zero resource id means no label exists for this action, so the content description is
        // left as it was.
        if (getActionLabelRes(cell) != 0) {
            binding.iconView.setContentDescription(context.getString(getActionLabelRes(cell)));
        }
        binding.iconView.setVisibility(View.VISIBLE);
    }

    private void bindTextValue(Cell cell, CellTextBinding binding) {
        Context context = binding.getRoot().getContext();
        // bindContent calls this only for TextValueCell instances, so the cast holds.
        TextValueCell textCell = (TextValueCell) cell;
        if (textCell instanceof NumberCell) {
            NumberCell numberCell = (NumberCell) textCell;
            // Number cells format with the holder's locale codes, so these are set before the text
            // is read below.
            numberCell.setLocaleLanguageCode(this.localeLanguageCode);
            numberCell.setLocaleCountryCode(this.localeCountryCode);
        }

        if (textCell instanceof DateCell) {
            // When the device format is not honored, times always use the 24-hour format;
            // otherwise the device setting decides.
            boolean isDeviceDefaultTimeFormat24hour = dateSettings.shouldHonorDeviceTimeFormat() ? DateFormat.is24HourFormat(context) : true;
            DateCell dateCell = (DateCell) textCell;
            dateCell.setShouldShowInUTC(dateSettings.getIsCardsEnabled());
            dateCell.setShouldShowSeconds(dateSettings.getIsSearchEnabled());
            dateCell.setShouldShowTimeIn24HourFormat(isDeviceDefaultTimeFormat24hour);
        }

        // If the cell has html content, make links in the text clickable
        boolean value = HtmlLinkifierKt.containsHtmlTag(textCell.getText(context));
        // bindContent reads this flag after the icon step to decide whether links become tappable.
        textSelectable = value;
        bindText(textCell, binding);
    }

    private void bindText(TextValueCell cell, CellTextBinding binding) {
        CharSequence newValue = cell.getText(binding.getRoot().getContext());
        // The selected state comes from the constructor and is the same for every cell this holder
        // binds.
        binding.valueView.setSelected(selected);
        binding.valueView.setText(HtmlLinkifierKt.linkifyDescription(highlighter, newValue));
        binding.valueView.setText(newValue);
    }

    @Override
    protected void bindContent(Cell cell, CellTextBinding binding) {
        bindTitle(cell, binding);
        // Link actions color the value with the theme link color; any other action, or none, uses
        // the title text color.
        int textColor = hasAction(cell, ActionType.LINK) ? themeProvider.get().getLinkColor() : themeProvider.get().getTitleTextColor();
        binding.valueView.setTextColor(textColor);
        int highlightColor = themeProvider.get().getPositiveButtonColor();
        binding.valueView.setHighlightColor(ColorUtils.setAlphaComponent(highlightColor, 51));
        binding.titleView.setTextColor(themeProvider.get().getNegativeButtonColor());
        // Update icon tint color
        int iconTint = hasAction(cell, ActionType.REDIRECTION) ? themeProvider.get().getNeutralIconColor() : highlightColor;
        binding.iconView.setColorFilter(iconTint);
        Context context = binding.getRoot().getContext();
        // In a right-to-left layout a phone value is forced to left-to-right text direction with
        // END gravity, so its digits read in their usual order; every other case uses START
        // gravity.
        if (context != null && isRtl(context) && hasAction(cell, ActionType.PHONE)) {
            binding.valueView.setTextDirection(View.TEXT_DIRECTION_LTR);
            binding.valueView.setGravity(Gravity.END);
        } else {
            binding.valueView.setGravity(Gravity.START);
        }

        if (cell instanceof WorkflowCell) {
            // Workflow cells return here, so the icon, click listener, link handling, empty-value
            // collapse and accessibility delegate below are not applied to them.
            binding.valueView.setText(((WorkflowCell) cell).getValue());
            return;
        } else if (cell instanceof TextValueCell) {
            bindTextValue(cell, binding);
        }

        if (cell.hasValidAction()) {
            bindIcon(cell, binding);
        } else {
            // Clearing the root listener keeps a recycled holder from firing the previous cell's
            // action.
            binding.iconView.setVisibility(View.INVISIBLE);
            binding.getRoot().setOnClickListener(null);
        }

        // For HTML text the value becomes selectable and uses LinkMovementMethod so tapped links
        // are handled; when the cell also has an action, the cell click listener is attached to
        // the value view too.
        if (textSelectable) {
            binding.valueView.setTextIsSelectable(true);
            binding.valueView.setMovementMethod(LinkMovementMethod.getInstance());
            if (cell.hasValidAction()) {
                setCellClickListener(binding.valueView, cell);
            }
        }

        // If the value is empty, constrain the title's bottom to the anchor view
        String text = binding.valueView.getText().toString();
        // Both branches write the title's bottom constraint, so a recycled holder never keeps the
        // previous cell's layout; an empty value uses GONE so it takes no space.
        if (text.isEmpty()) {
            binding.valueView.setVisibility(View.GONE);
            ((ConstraintLayout.LayoutParams) binding.titleView.getLayoutParams()).bottomToBottom = binding.anchorView.getId();
        } else {
            binding.valueView.setVisibility(View.VISIBLE);
            ((ConstraintLayout.LayoutParams) binding.titleView.getLayoutParams()).bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        }

        // Accessibility delegate for the whole cell container
        ViewCompat.setAccessibilityDelegate(binding.container,
            new CellAccessibilityDelegate(cell, enabled, binding.titleView, binding.valueView, styleConfig));
    }
}

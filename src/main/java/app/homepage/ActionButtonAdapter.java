/*
 * Renders the action sheet's buttons in a RecyclerView, with one item layout per ActionButtonModel
 * and each icon coloured by its style and by whether it works offline. The adapter resolves the
 * icon size, text size and accent colour once in its constructor. It then copies them, together
 * with the click listener, into every ButtonViewHolder it creates, so bind reads only holder state
 * and the model. A click on an item's root view goes to the listener that was present when its
 * holder was created, which means setListener has to run before the RecyclerView creates any
 * holders. The theme and the offline LiveData are set on each inflated binding for the layout to
 * use.
 */
package app.homepage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.utils.IconDrawables;

import app.res.ResourceIds;
import app.res.ResourceIdsMain;

import java.util.List;

import app.databinding.ActionBindingBase;

import app.model.ThemeColors;

import chat.ChatLauncherIconStyler;

public class ActionButtonAdapter extends RecyclerView.Adapter<ActionButtonAdapter.ButtonViewHolder> {

    /**
     * Holds one inflated item binding plus a copy of the adapter's display settings, taken when
     * the holder was created and fixed after that.
     */
    public static class ButtonViewHolder extends RecyclerView.ViewHolder {

        private final ActionBindingBase binding;
        private final ActionSheetFragment.ActionClickListener listener;
        private final int accentColor;
        private final int iconSize;
        private final float textSize;
        private final boolean offline;
        private final int positiveColor;
        private final ThemeColors theme;
        private final ChatLauncherIconStyler iconResolver;

        public ButtonViewHolder(
                ActionBindingBase binding,
                ActionSheetFragment.ActionClickListener listener,
                int accentColor,
                int iconSize,
                float textSize,
                boolean offline,
                int positiveColor,
                ThemeColors theme,
                ChatLauncherIconStyler iconResolver
        ) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
            this.accentColor = accentColor;
            this.iconSize = iconSize;
            this.textSize = textSize;
            this.offline = offline;
            this.positiveColor = positiveColor;
            this.theme = theme;
            this.iconResolver = iconResolver;
        }

        /**
         * If the holder was created without a listener, clicks are dropped.
         */
        private void onItemClicked(ActionButtonModel actionButtonModel, View view) {
            if (listener != null) {
                listener.onActionSelected(actionButtonModel);
            }
        }

        /**
         * Picks the icon colour in two steps. First the style decides: accent by default, or the
         * theme's destructive or styled positive colour for DESTRUCTIVE or POSITIVE. Then a
         * disabled button overrides whatever the style chose with positiveColor.
         */
        void bind(ActionButtonModel actionButtonModel) {

            IconModel vectorIcon = actionButtonModel.getIconModel();
            boolean isAvailableOffline = actionButtonModel.getActionModel() != null && actionButtonModel.getActionModel().isAvailableOffline();
            // A button is disabled only when the sheet was opened offline and its action is not
            // marked as offline-capable; a null action model counts as not offline-capable.
            // Example: offline true, action null, style DESTRUCTIVE gives iconColor =
            // positiveColor, which the adapter fills with the accent colour.
            boolean disabled = offline && !isAvailableOffline;

            int iconColor = accentColor;
            final StyleName style = actionButtonModel.getStyleName();

            // A null style skips the switch and keeps the accent colour set above.
            if (style != null) {
                switch (style) {
                    case DESTRUCTIVE:
                        iconColor = theme.getDestructiveColor();
                        break;

                    case POSITIVE:
                        iconColor = theme.getStyledPositiveColor();
                        break;

                    default:
                        iconColor = accentColor;
                        break;
                }
            }

            if (disabled) {
                iconColor = positiveColor;
            }

            // The title serves both as the visible text and as the frame's accessibility
            // description.
            binding.setModel(actionButtonModel);
            binding.actionButton.setText(actionButtonModel.getTitle());
            binding.buttonFrame.setContentDescription(actionButtonModel.getTitle());
            ActionModel actionModel = actionButtonModel.getActionModel();

            // The icon is built only when the model has one. When the styler is present it may
            // swap the icon based on the action model, which can be null at this point.
            if (vectorIcon != null) {
                IconModel iconToUse = vectorIcon;
                if (iconResolver != null) {
                    iconToUse = iconResolver.applyChatLauncherIcon(actionModel, vectorIcon);
                }
                Drawable icon = IconDrawables.createIconDrawable(
                        itemView.getContext(),
                        iconToUse,
                        iconSize,
                        textSize,
                        iconColor
                );
                // The icon is placed on the start side, so it follows layout direction in
                // right-to-left locales.
                binding.actionButton.setCompoundDrawablesRelative(icon, null, null, null);
            }

            // The click listener is replaced on every bind, so a recycled holder reports the model
            // it currently shows.
            binding.getRoot().setOnClickListener(view -> onItemClicked(actionButtonModel, view));
        }

    }

    /**
     * Buttons are shown in list order; the list must not be null because getItemCount reads its
     * size.
     */
    private final List<ActionButtonModel> buttons;
    private final int accentColor;
    private final int iconSize;
    private final float textSize;
    private final boolean offline;
    private final ThemeColors theme;
    private ActionSheetFragment.ActionClickListener listener;
    private final ChatLauncherIconStyler iconResolver;

    /**
     * Given to every inflated binding as its loading variable, while bind uses the fixed offline
     * flag above to decide whether a button is disabled.
     */
    private LiveData<Boolean> offlineState;

    /**
     * The accent colour comes from the theme's positive button colour. Icon and text sizes are
     * resolved in pixels from dimension resources once, and the text size is widened from int to
     * float.
     */
    ActionButtonAdapter(List<ActionButtonModel> buttons, boolean offline, Context context, ThemeColors theme, LiveData<Boolean> offlineState, ChatLauncherIconStyler iconResolver) {

        this.buttons = buttons;
        this.accentColor = theme.getPositiveButtonColor();
        this.iconSize = context.getResources().getDimensionPixelSize(ResourceIds.action_button_icon_size);
        this.textSize = context.getResources().getDimensionPixelSize(ResourceIds.action_button_text_size);
        this.offline = offline;
        this.theme = theme;
        this.offlineState = offlineState;
        this.iconResolver = iconResolver;
    }

    @Override
    public void onBindViewHolder(ButtonViewHolder holder, int position) {
        // Null entries are not bound.
        ActionButtonModel model = buttons.get(position);
        if (model != null) {
            holder.bind(model);
        }
    }

    @Override
    public ButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view is inflated without attaching it to the parent, because the RecyclerView adds
        // item views itself.
        ActionBindingBase binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.item_action_button, parent, false);
        binding.setStatus(theme);
        binding.setLoading(offlineState);
        // The accent colour is passed as both accentColor and positiveColor, so disabled icons
        // share the default colour. The current listener is copied, so a later setListener call
        // does not reach holders that already exist.
        return new ButtonViewHolder(
                binding,
                listener,
                accentColor,
                iconSize,
                textSize,
                offline,
                accentColor, theme, iconResolver
        );
    }

    /**
     * The fragment calls this right after construction and before the adapter is set on the
     * RecyclerView, so every holder receives the listener.
     */
    void setListener(ActionSheetFragment.ActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return buttons.size();
    }
}

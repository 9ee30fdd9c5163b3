/*
 * Shows a list of cards in a RecyclerView, each drawn from one shared ItemView template. setItems
 * is the entry point: it clears, fully replaces or diffs the card list depending on whether the
 * template changed, and onCreateViewHolder builds each card's view tree from that template.
 * CardViewHolder.bind hides a card behind an icon when the app is offline and the card's action
 * can't run offline, so the adapter rebinds everything whenever the observed offline state flips.
 * The listener set through setListener is read at bind time.
 */
package app.homepage;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardIconBinding;
import app.model.ThemeColors;
import app.res.OfflineModeManager;
import app.res.ResourceIdsMain;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.clp.AlpCardModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;
import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer;
import com.zennetec.sdk.ui.sgv.views.SGViewFactory;

import app.sgv.SgvStyle;

import diff.ParamDiffCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Provider;

import obrelia.NotificationSettings;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardViewHolder> {
    private ItemView itemView;
    private final List<AlpCardModel> cards = new ArrayList<>();
    private ItemActionListener listener;
    private final OfflineModeManager state;
    private final Provider<ThemeColors> themeProvider;
    private final NotificationSettings deviceInfo;
    private final Provider<AppseeAnalyticsTracker> analyticsProvider;

    public CardListAdapter(OfflineModeManager state,
                           LifecycleOwner lifecycleOwner,
                           Provider<ThemeColors> themeProvider,
                           NotificationSettings deviceInfo,
                           Provider<AppseeAnalyticsTracker> analyticsProvider) {
        this.state = state;
        // Offline state feeds the bind-time check in CardViewHolder, so every flip must rebind all
        // visible cards; LiveData drops the observer when the lifecycle owner is destroyed.
        state.getOfflineState().observe(lifecycleOwner, this::onLoadingChanged);
        this.themeProvider = themeProvider;
        this.deviceInfo = deviceInfo;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * The new value is ignored; bind reads the current state from OfflineModeManager directly.
     */
    private void onLoadingChanged(Boolean state) {
        notifyDataSetChanged();
    }

    private void updateCards(List<AlpCardModel> newCards) {
        // The diff is computed before the list is replaced, because the callback is given the live
        // cards list and must read its old contents; dispatching afterwards applies the resulting
        // inserts, moves and changes to the updated list.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ParamDiffCallback(cards, newCards));
        cards.clear();
        cards.addAll(newCards);
        result.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        holder.bind(cards.get(position), listener, themeProvider.get());
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // itemView is non-null here: setItems clears cards whenever it nulls itemView, so the item
        // count is 0 and no holder is requested.
        SGVModel root = itemView.getRootView();
        CardIconBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), ResourceIdsMain.CARD_LAYOUT, parent, false);

        // When the settings say not to honor the device format, 24-hour display is forced on;
        // otherwise the device setting decides.
        boolean deviceIs24Hour = deviceInfo.shouldHonorDeviceTimeFormat()
                ? DateFormat.is24HourFormat(parent.getContext()) : true;
        RootSGViewContainer container = SGViewFactory.createRootContainer(
                parent.getContext(), root,
                themeProvider,
                deviceInfo.getIsCardsEnabled(),
                deviceInfo.getIsNotificationsEnabled(),
                deviceIs24Hour,
                SGViewFactory.LayoutParamType.MATCH_BOTH,
                analyticsProvider);
        binding.card.addView(container);
        binding.card.setBackgroundColor(themeProvider.get().getDialogBackgroundColor());

        return new CardViewHolder(binding, container, state);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setItems(ItemView newItemView, List<AlpCardModel> cards) {
        // A null or empty template drops every card, since no view could be built from it.
        if (newItemView == null || newItemView.isEmpty()) {
            this.itemView = null;
            this.cards.clear();
            notifyDataSetChanged();
        } else if (!Objects.equals(this.itemView, newItemView)) {
            this.itemView = newItemView;
            this.cards.clear();
            this.cards.addAll(cards);
            notifyDataSetChanged();
        } else {
            // Same template: only the card data changed, so a diff is enough.
            updateCards(cards);
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {

        private final CardIconBinding binding;
        private final RootSGViewContainer container;
        private final OfflineModeManager state;

        CardViewHolder(CardIconBinding binding, RootSGViewContainer container, OfflineModeManager state) {
            super(binding.getRoot());
            this.binding = binding;
            this.container = container;
            this.state = state;
        }

        public void bind(AlpCardModel model, ItemActionListener listener, ThemeColors colors) {
            // A card is unsupported only while offline and when it has no action, or its action is
            // neither available offline nor a TEMPLATE action. Example: offline, a TEMPLATE action
            // not marked offline-available is still shown; online, every card is shown.
            boolean unsupportedCards = state.isOffline() &&
                    (model.getActionModel() == null || (!model.getActionModel().isAvailableOffline() &&
                    model.getActionModel().getType() != ActionType.TEMPLATE));
            // INVISIBLE rather than GONE keeps the card's size, so the icon takes the place of the
            // content without reflowing the list.
            binding.icon.setVisibility(unsupportedCards ? View.VISIBLE : View.INVISIBLE);
            container.getRootSGView().getContentView().setVisibility(unsupportedCards ? View.INVISIBLE: View.VISIBLE);
            // Unsupported cards are not bound, so the container keeps whatever it last showed,
            // hidden.
            if (!unsupportedCards) {
                container.bind(model, SgvStyle.Companion.fromTheme(() -> colors));
            }

            // The click listener is set even on unsupported cards, so tapping one still reports
            // its action.
            binding.getRoot().setOnClickListener(v -> onCardClick(listener, model, v));
        }

        private static void onCardClick(ItemActionListener listener, AlpCardModel model, View v) {
            if (listener != null) {
                // Cards have no text value or cache key, so both extra arguments are null.
                listener.onActionSelected(model.getActionModel(), null,  null);
            }
        }
    }
}

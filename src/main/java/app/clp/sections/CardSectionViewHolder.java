/*
 * Shows one card section as a header binding above a horizontal list of cards. The constructor
 * sets up the list's horizontal layout and a CardListAdapter once. Each bind() then reuses that
 * adapter: it records the section id for SectionLifecycleAware callers, pushes the section into
 * the binding, dims it when offline and hands the cards to the adapter.
 */
package app.clp.sections;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SectionHeaderBindingBase;
import app.homepage.CardListAdapter;
import app.homepage.ItemActionListener;
import app.homepage.SectionLifecycleAware;
import app.model.ThemeColors;
import app.res.OfflineModeManager;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.clp.sections.AlpCardSectionModel;

import obrelia.NotificationSettings;

import javax.inject.Provider;

public class CardSectionViewHolder extends OfflineAwareHolder<SectionHeaderBindingBase>
        implements SectionLifecycleAware {

    private final CardListAdapter cardAdapter;
    /**
     * Stays null until bind() first runs, so getSectionId reports the section bound most recently,
     * or null before any bind.
     */
    private String sectionId;

    CardSectionViewHolder(SectionHeaderBindingBase binding,
                          ItemActionListener actionListener,
                          OfflineModeManager featureFlags,
                          LifecycleOwner owner,
                          Provider<ThemeColors> themeColors,
                          NotificationSettings notificationSettings,
                          Provider<AppseeAnalyticsTracker> analyticsTracker) {
        super(binding, themeColors);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext2(), RecyclerView.HORIZONTAL, false);
        binding.itemList.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes never change the list's own size, so replacing
        // the cards in bind() does not force the list itself to be remeasured.
        binding.itemList.setHasFixedSize(true);

        cardAdapter = new CardListAdapter(featureFlags, owner, themeColors, notificationSettings,analyticsTracker);
        cardAdapter.setListener(actionListener);
        binding.itemList.setAdapter(cardAdapter);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.itemList;
    }

    @Override
    public void releaseResources() {
        // nothing to do here
    }

    @Override
    public String getSectionId() {
        return sectionId;
    }

    public void bind(AlpCardSectionModel cardSection, boolean isOfflineMode) {
        sectionId = cardSection.getId();
        binding.setSection(cardSection);
        binding.setDimmed(isOfflineMode);

        // The offline click handling from OfflineAwareHolder gets the same flag that drives the
        // dimmed look, so how the header looks and how it responds to clicks stay in step.
        bindOfflineClicks(isOfflineMode);

        // Items go to the adapter last, after the header binding is updated; the adapter receives
        // both the section's item view and its card list.
        cardAdapter.setItems(cardSection.getItemView(), cardSection.getCards());
    }
}

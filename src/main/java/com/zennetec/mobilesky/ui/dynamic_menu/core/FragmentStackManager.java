/*
 * Keeps one navigation back stack of FragmentState entries, with the root at index 0 and the
 * current screen at the end. Each push and each removal that succeeds posts the new top to
 * currentStateLiveData, emits a FragmentStackEvent on the events subject and updates the
 * caller-provided tags set. When the stack becomes empty and rootRequired is set, emptyStackSignal
 * fires instead of a new top being posted.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import com.zennetec.nowchat.ui.controls.SingleLiveEvent;

import io.reactivex.rxjava3.subjects.PublishSubject;

import io.reactivex.rxjava3.core.Observable;

import screens.ScreenKeyFactory;

import logging.Logger;

import navigation.FragmentStackEvent;
import navigation.StackEventSource;

public class FragmentStackManager implements StackEventSource {

    /**
     * Copy-on-write list, so iterations such as existingTags work on a stable snapshot while other
     * calls change the stack.
     */
    private final CopyOnWriteArrayList<FragmentState> fragmentStates;

    private final MutableLiveData<FragmentState> currentStateLiveData;

    /**
     * Posted when the stack is found empty while rootRequired is true.
     */
    private final SingleLiveEvent<Void> emptyStackSignal;

    // when set, removal by tag may empty the stack, which is then signalled
    private boolean rootRequired = false;

    /**
     * Hot subject: subscribers receive only the events emitted after they subscribe.
     */
    private final PublishSubject<FragmentStackEvent> events = PublishSubject.create();

    /**
     * Set supplied by the caller and changed in place, gaining each pushed tag and losing removed
     * ones.
     */
    private final Set<String> tags;

    public FragmentStackManager(boolean rootRequired, Set<String> tags) {
        this.fragmentStates = new CopyOnWriteArrayList<>();
        this.currentStateLiveData = new MutableLiveData<>();
        this.emptyStackSignal = new SingleLiveEvent<>();
        this.rootRequired = rootRequired;
        this.tags = tags;
    }

    /**
     * Starts with screen as root; rootRequired keeps its false default in this constructor.
     */
    public FragmentStackManager(DestinationScreen screen, Set<String> tags) {
        this.fragmentStates = new CopyOnWriteArrayList<>();
        this.currentStateLiveData = new MutableLiveData<>();
        this.emptyStackSignal = new SingleLiveEvent<>();
        this.tags = tags;
        pushScreenState(screen);
    }

    /**
     * Each entry gets a fresh random UUID tag, and its parent tag is the tag of the entry that was
     * on top, or null for the root. Example: pushing onto [A] gives an entry whose parent is A's
     * tag.
     */
    private FragmentState pushScreenState(DestinationScreen screen) {
        String tag = UUID.randomUUID().toString();
        String parentTag =fragmentStates.isEmpty() ? null
                : fragmentStates.get(fragmentStates.size() - 1).getFragmentTag();
        FragmentState fragmentState = new FragmentState(tag, parentTag, screen);
        fragmentStates.add(fragmentState);
        notifyCurrentFragmentStateChanged();
        events.onNext(new FragmentStackEvent.ScreenAdded(ScreenKeyFactory.builder.fromScreen(screen, tag)));
        tags.add(tag);
        return fragmentState;
    }

    /**
     * Reports removed together with the new top and the entry below it, which is null when one
     * entry remains. On an empty stack it only logs and returns, so no ScreenRemoved event is
     * emitted.
     */
    private void emitScreenRemoved(@NonNull FragmentState removed) {
        if (fragmentStates.isEmpty()) {
            Logger.debug("emitScreenRemoved() fragmentStates is empty");
            return;
        }

        tags.remove(removed.getFragmentTag());
        FragmentState updated = fragmentStates.get(fragmentStates.size() - 1);
        FragmentState previous = fragmentStates.size() > 1
                ? fragmentStates.get(fragmentStates.size() - 2) : null;
        ScreenKeyFactory.ScreenKeyBuilder builder = ScreenKeyFactory.builder;
        events.onNext(new FragmentStackEvent.ScreenRemoved(
                builder.fromState(removed),
                builder.fromState(updated),
                builder.fromState(previous)));
    }

    /**
     * postValue delivers on the main thread, and several posts made before delivery collapse into
     * the last value.
     */
    private void notifyCurrentFragmentStateChanged() {
        if (fragmentStates.isEmpty()) {
            Logger.debug("notifyCurrentFragmentStateChanged() fragmentStates is empty");
            if (rootRequired) {
                emptyStackSignal.postValue(null);
            }
        } else {
            currentStateLiveData.postValue(fragmentStates.get(fragmentStates.size() - 1));
        }
    }

    /**
     * Returns the live list rather than a copy, so changes made through it produce no events or
     * LiveData posts.
     */
    public CopyOnWriteArrayList<FragmentState> getFragmentStates() {
        return fragmentStates;
    }

    private void removeTaggedFragment(String fragmentTag) {
        // Without rootRequired the tag must be non-empty and the stack must hold more than one
        // entry, so a single remaining entry is never removed. With rootRequired any match,
        // including the only entry, is removed. Only the first matching entry goes.
        if (rootRequired || (!TextUtils.isEmpty(fragmentTag) && fragmentStates.size() > 1)) {
            int index = 0;
            while (index < fragmentStates.size()) {
                FragmentState fragmentState = fragmentStates.get(index);
                if (TextUtils.equals(fragmentTag, fragmentState.getFragmentTag())) {
                    fragmentStates.remove(index);
                    // Observers get the new top, or the empty signal, before the ScreenRemoved
                    // event is emitted.
                    notifyCurrentFragmentStateChanged();
                    emitScreenRemoved(fragmentState);
                    break;
                }
                index++;
            }
        }
    }

    /**
     * The root is never popped: with one entry or none this returns false and changes nothing.
     */
    private boolean popTopFragment() {
        Logger.debug("removeFragment() fragmentStates size is %s", fragmentStates.size());
        if (fragmentStates.size() > 1) {
            FragmentState fragmentState = fragmentStates.remove(fragmentStates.size() - 1);
            notifyCurrentFragmentStateChanged();
            emitScreenRemoved(fragmentState);
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public Observable<FragmentStackEvent> getEvents() {
        return events;
    }

    public boolean hasMultipleFragments() {
        return fragmentStates.size() > 1;
    }

    public void removeFragmentByTag(@Nullable String fragmentTag) {
        removeTaggedFragment(fragmentTag);
    }

    public HashSet<String> existingTags() {
        HashSet<String> existingTags = new HashSet<>();
        Iterator<FragmentState> iterator = fragmentStates.iterator();
        while (iterator.hasNext()) {
            String tag = iterator.next().getFragmentTag();
            Logger.verbose("existingTags() tag being added: %s", tag);
            existingTags.add(tag);
        }
        return existingTags;
    }

    /**
     * Scans from the top down, including the current screen, and returns the nearest Alp screen,
     * or null when none is on the stack.
     */
    public DestinationScreen.AlpDestinationScreen findPreviousAlpScreen() {
        for (int index = fragmentStates.size(); index > 0; index--) {
            DestinationScreen previousFragment = fragmentStates.get(index - 1).getScreen();
            if (previousFragment instanceof DestinationScreen.AlpDestinationScreen) {
                Logger.debug("findPreviousAlp() found previous alp with id %s",
                        ((DestinationScreen.AlpDestinationScreen) previousFragment).getId());
                return (DestinationScreen.AlpDestinationScreen) previousFragment;
            }
        }
        Logger.debug("findPreviousAlp() could not find previous alp");
        return null;
    }

    public LiveData<Void> getEmptyStackSignal() {
        return emptyStackSignal;
    }

    /**
     * An empty stack gives an empty string, not null.
     */
    public String getRootTag() {
        return !fragmentStates.isEmpty() ? fragmentStates.get(0).getFragmentTag() : "";
    }

    @Nullable
    FragmentState getTopLevelFragmentState() {
        if (fragmentStates.isEmpty()) {
            Logger.debug("getTopLevelFragmentStates() fragmentState is empty");
            return null;
        } else {
            return fragmentStates.get(0);
        }
    }

    public LiveData<FragmentState> getCurrentFragmentState() {
        return currentStateLiveData;
    }

    public boolean isRootFragment(String fragmentTag) {
        boolean isRoot = !fragmentStates.isEmpty()
                && TextUtils.equals(fragmentStates.get(0).getFragmentTag(), fragmentTag);
        Logger.debug("isRootFragment() fragmentTag: " + fragmentTag + "is it root? " + isRoot);
        return isRoot;
    }

    public boolean popFragment() {
        return popTopFragment();
    }

    public void pushScreen(@NonNull DestinationScreen screen) {
        pushScreenState(screen);
    }

    /**
     * Does nothing on an empty stack. The removal is reported before the push, and no LiveData
     * post happens in between, so observers move straight to the new screen. Example: [A, B]
     * becomes [A, C], and C's parent is A's tag.
     */
    public void replaceCurrent(@NonNull DestinationScreen screen) {
        Logger.debug("replaceCurrent() fragmentStates size is %s", fragmentStates.size());
        if (fragmentStates.size() > 0) {
            FragmentState old = fragmentStates.remove(fragmentStates.size() - 1);
            emitScreenRemoved(old);
            pushScreenState(screen);
        }
    }

    /**
     * Each popped entry emits its own ScreenRemoved, but the root is posted as current only once
     * at the end; a one-entry stack still reposts its root.
     */
    public void clearToRoot() {
        while (fragmentStates.size() > 1) {
            FragmentState old = fragmentStates.remove(fragmentStates.size() - 1);
            emitScreenRemoved(old);
        }
        notifyCurrentFragmentStateChanged();
    }
}

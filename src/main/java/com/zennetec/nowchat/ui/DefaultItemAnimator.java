package com.zennetec.nowchat.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat list's base item animator: removed rows fade out, then moved rows slide to their new
 * place and changed rows cross-fade, then added rows fade in. Unlike the RecyclerView default,
 * the add and remove steps ({@link #animateAddImpl}, {@link #animateRemoveImpl}), the lists of
 * running animations and {@link #dispatchFinishedWhenDone()} are open to subclasses, so a
 * subclass can run its own row animations and still report them here.
 */
public class DefaultItemAnimator extends SimpleItemAnimator {

    private static final class Move {
        final ViewHolder holder;
        final int fromX;
        final int fromY;
        final int toX;
        final int toY;

        Move(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    private static final class Change {
        ViewHolder oldHolder;
        ViewHolder newHolder;
        final int fromX;
        final int fromY;
        final int toX;
        final int toY;

        Change(ViewHolder oldHolder, ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    // Asked for since the last runPendingAnimations.
    private final ArrayList<ViewHolder> pendingRemovals = new ArrayList<>();
    private final ArrayList<ViewHolder> pendingAdditions = new ArrayList<>();
    private final ArrayList<Move> pendingMoves = new ArrayList<>();
    private final ArrayList<Change> pendingChanges = new ArrayList<>();

    // Scheduled to start once the removals (and, for additions, the moves and changes) are done.
    private final ArrayList<ArrayList<ViewHolder>> stagedAdditions = new ArrayList<>();
    private final ArrayList<ArrayList<Move>> stagedMoves = new ArrayList<>();
    private final ArrayList<ArrayList<Change>> stagedChanges = new ArrayList<>();

    // Running now.
    protected final ArrayList<ViewHolder> mAddAnimations = new ArrayList<>();
    protected final ArrayList<ViewHolder> mMoveAnimations = new ArrayList<>();
    protected final ArrayList<ViewHolder> mRemoveAnimations = new ArrayList<>();
    protected final ArrayList<ViewHolder> mChangeAnimations = new ArrayList<>();

    @Override
    public boolean animateRemove(ViewHolder holder) {
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(ViewHolder holder) {
        endAnimation(holder);
        holder.itemView.setAlpha(0f);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // A row still sliding from an earlier move starts from where it is drawn now.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The row is laid out at its new place already: draw it at the old one until it slides.
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        pendingMoves.add(new Move(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, int fromX, int fromY,
            int toX, int toY) {
        if (oldHolder == newHolder) {
            // The same holder shows the new content: only its position can change.
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        View oldView = oldHolder.itemView;
        float translationX = oldView.getTranslationX();
        float translationY = oldView.getTranslationY();
        float alpha = oldView.getAlpha();
        endAnimation(oldHolder);
        oldView.setTranslationX(translationX);
        oldView.setTranslationY(translationY);
        oldView.setAlpha(alpha);
        if (newHolder != null) {
            endAnimation(newHolder);
            View newView = newHolder.itemView;
            newView.setTranslationX(-(toX - fromX - translationX));
            newView.setTranslationY(-(toY - fromY - translationY));
            newView.setAlpha(0f);
        }
        pendingChanges.add(new Change(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        boolean removals = !pendingRemovals.isEmpty();
        boolean moves = !pendingMoves.isEmpty();
        boolean changes = !pendingChanges.isEmpty();
        boolean additions = !pendingAdditions.isEmpty();
        if (!removals && !moves && !changes && !additions) {
            return;
        }
        for (ViewHolder holder : pendingRemovals) {
            animateRemoveImpl(holder);
        }
        pendingRemovals.clear();
        long removeTime = removals ? getRemoveDuration() : 0;

        if (moves) {
            final ArrayList<Move> batch = new ArrayList<>(pendingMoves);
            pendingMoves.clear();
            stagedMoves.add(batch);
            startAfter(batch.get(0).holder.itemView, removeTime, () -> {
                if (stagedMoves.remove(batch)) {
                    for (Move move : batch) {
                        animateMoveImpl(move);
                    }
                }
            });
        }
        if (changes) {
            final ArrayList<Change> batch = new ArrayList<>(pendingChanges);
            pendingChanges.clear();
            stagedChanges.add(batch);
            startAfter(batch.get(0).oldHolder.itemView, removeTime, () -> {
                if (stagedChanges.remove(batch)) {
                    for (Change change : batch) {
                        animateChangeImpl(change);
                    }
                }
            });
        }
        if (additions) {
            final ArrayList<ViewHolder> batch = new ArrayList<>(pendingAdditions);
            pendingAdditions.clear();
            stagedAdditions.add(batch);
            long delay = 0;
            if (removals || moves || changes) {
                long moveTime = moves ? getMoveDuration() : 0;
                long changeTime = changes ? getChangeDuration() : 0;
                delay = removeTime + Math.max(moveTime, changeTime);
            }
            startAfter(batch.get(0).itemView, delay, () -> {
                if (stagedAdditions.remove(batch)) {
                    for (ViewHolder holder : batch) {
                        animateAddImpl(holder);
                    }
                }
            });
        }
    }

    private static void startAfter(View view, long delay, Runnable step) {
        if (delay == 0) {
            step.run();
        } else {
            ViewCompat.postOnAnimationDelayed(view, step, delay);
        }
    }

    /**
     * Fades the removed row out.
     */
    protected void animateRemoveImpl(final ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        mRemoveAnimations.add(holder);
        animation.setDuration(getRemoveDuration()).alpha(0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                dispatchRemoveStarting(holder);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animation.setListener(null);
                // The view may be reused for another row, so it is left fully visible.
                view.setAlpha(1f);
                dispatchRemoveFinished(holder);
                mRemoveAnimations.remove(holder);
                dispatchFinishedWhenDone();
            }
        }).start();
    }

    /**
     * Fades the added row in.
     */
    protected void animateAddImpl(final ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        mAddAnimations.add(holder);
        animation.alpha(1f).setDuration(getAddDuration()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                dispatchAddStarting(holder);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                view.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animation.setListener(null);
                dispatchAddFinished(holder);
                mAddAnimations.remove(holder);
                dispatchFinishedWhenDone();
            }
        }).start();
    }

    private void animateMoveImpl(Move move) {
        final ViewHolder holder = move.holder;
        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        mMoveAnimations.add(holder);
        animation.translationX(0f).translationY(0f).setDuration(getMoveDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        dispatchMoveStarting(holder);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        view.setTranslationX(0f);
                        view.setTranslationY(0f);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        animation.setListener(null);
                        dispatchMoveFinished(holder);
                        mMoveAnimations.remove(holder);
                        dispatchFinishedWhenDone();
                    }
                }).start();
    }

    private void animateChangeImpl(final Change change) {
        final ViewHolder oldHolder = change.oldHolder;
        final ViewHolder newHolder = change.newHolder;
        if (oldHolder != null) {
            final View oldView = oldHolder.itemView;
            final ViewPropertyAnimator oldAnimation = oldView.animate().setDuration(getChangeDuration());
            mChangeAnimations.add(oldHolder);
            oldAnimation.translationX(change.toX - change.fromX).translationY(change.toY - change.fromY)
                    .alpha(0f).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            dispatchChangeStarting(oldHolder, true);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            oldAnimation.setListener(null);
                            oldView.setAlpha(1f);
                            oldView.setTranslationX(0f);
                            oldView.setTranslationY(0f);
                            dispatchChangeFinished(oldHolder, true);
                            mChangeAnimations.remove(oldHolder);
                            dispatchFinishedWhenDone();
                        }
                    }).start();
        }
        if (newHolder != null) {
            final View newView = newHolder.itemView;
            final ViewPropertyAnimator newAnimation = newView.animate();
            mChangeAnimations.add(newHolder);
            newAnimation.translationX(0f).translationY(0f).setDuration(getChangeDuration()).alpha(1f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            dispatchChangeStarting(newHolder, false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            newAnimation.setListener(null);
                            newView.setAlpha(1f);
                            newView.setTranslationX(0f);
                            newView.setTranslationY(0f);
                            dispatchChangeFinished(newHolder, false);
                            mChangeAnimations.remove(newHolder);
                            dispatchFinishedWhenDone();
                        }
                    }).start();
        }
    }

    /**
     * Ends the parts of a change that concern [item]; true when the change has no holder left.
     */
    private boolean endChange(Change change, ViewHolder item) {
        boolean oldItem;
        if (change.newHolder == item) {
            change.newHolder = null;
            oldItem = false;
        } else if (change.oldHolder == item) {
            change.oldHolder = null;
            oldItem = true;
        } else {
            return false;
        }
        item.itemView.setAlpha(1f);
        item.itemView.setTranslationX(0f);
        item.itemView.setTranslationY(0f);
        dispatchChangeFinished(item, oldItem);
        return change.oldHolder == null && change.newHolder == null;
    }

    private void endChanges(List<Change> changes, ViewHolder item) {
        for (int i = changes.size() - 1; i >= 0; i--) {
            if (endChange(changes.get(i), item)) {
                changes.remove(i);
            }
        }
    }

    private void endMoves(List<Move> moves, ViewHolder item) {
        for (int i = moves.size() - 1; i >= 0; i--) {
            if (moves.get(i).holder == item) {
                item.itemView.setTranslationX(0f);
                item.itemView.setTranslationY(0f);
                dispatchMoveFinished(item);
                moves.remove(i);
            }
        }
    }

    @Override
    public void endAnimation(@NonNull ViewHolder item) {
        View view = item.itemView;
        // Cancelling runs the listeners' end steps of a running animation.
        view.animate().cancel();
        endMoves(pendingMoves, item);
        endChanges(pendingChanges, item);
        if (pendingRemovals.remove(item)) {
            view.setAlpha(1f);
            dispatchRemoveFinished(item);
        }
        if (pendingAdditions.remove(item)) {
            view.setAlpha(1f);
            dispatchAddFinished(item);
        }
        for (int i = stagedChanges.size() - 1; i >= 0; i--) {
            ArrayList<Change> batch = stagedChanges.get(i);
            endChanges(batch, item);
            if (batch.isEmpty()) {
                stagedChanges.remove(i);
            }
        }
        for (int i = stagedMoves.size() - 1; i >= 0; i--) {
            ArrayList<Move> batch = stagedMoves.get(i);
            endMoves(batch, item);
            if (batch.isEmpty()) {
                stagedMoves.remove(i);
            }
        }
        for (int i = stagedAdditions.size() - 1; i >= 0; i--) {
            ArrayList<ViewHolder> batch = stagedAdditions.get(i);
            if (batch.remove(item)) {
                view.setAlpha(1f);
                dispatchAddFinished(item);
                if (batch.isEmpty()) {
                    stagedAdditions.remove(i);
                }
            }
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        for (Move move : new ArrayList<>(pendingMoves)) {
            endAnimation(move.holder);
        }
        for (ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endAnimation(holder);
        }
        for (ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            endAnimation(holder);
        }
        for (Change change : new ArrayList<>(pendingChanges)) {
            endHolders(change);
        }
        for (ArrayList<Move> batch : new ArrayList<>(stagedMoves)) {
            for (Move move : new ArrayList<>(batch)) {
                endAnimation(move.holder);
            }
        }
        for (ArrayList<ViewHolder> batch : new ArrayList<>(stagedAdditions)) {
            for (ViewHolder holder : new ArrayList<>(batch)) {
                endAnimation(holder);
            }
        }
        for (ArrayList<Change> batch : new ArrayList<>(stagedChanges)) {
            for (Change change : new ArrayList<>(batch)) {
                endHolders(change);
            }
        }
        cancelAll(mRemoveAnimations);
        cancelAll(mMoveAnimations);
        cancelAll(mAddAnimations);
        cancelAll(mChangeAnimations);
        dispatchAnimationsFinished();
    }

    private void endHolders(Change change) {
        ViewHolder oldHolder = change.oldHolder;
        ViewHolder newHolder = change.newHolder;
        if (oldHolder != null) {
            endAnimation(oldHolder);
        }
        if (newHolder != null) {
            endAnimation(newHolder);
        }
    }

    private static void cancelAll(List<ViewHolder> running) {
        for (ViewHolder holder : new ArrayList<>(running)) {
            holder.itemView.animate().cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return !pendingAdditions.isEmpty() || !pendingChanges.isEmpty() || !pendingMoves.isEmpty()
                || !pendingRemovals.isEmpty() || !mMoveAnimations.isEmpty() || !mRemoveAnimations.isEmpty()
                || !mAddAnimations.isEmpty() || !mChangeAnimations.isEmpty() || !stagedMoves.isEmpty()
                || !stagedAdditions.isEmpty() || !stagedChanges.isEmpty();
    }

    /**
     * Tells the RecyclerView that all animations are over once nothing is pending or running.
     */
    protected void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * A row updated with a payload keeps its holder, so only its content changes.
     */
    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull ViewHolder viewHolder, @NonNull List<Object> payloads) {
        return !payloads.isEmpty() || super.canReuseUpdatedViewHolder(viewHolder, payloads);
    }
}

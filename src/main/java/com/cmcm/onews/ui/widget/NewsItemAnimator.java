package com.cmcm.onews.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Batches item animations: the add, remove, move and change calls only queue work, and runPendingAnimations() starts
 * it. Each pending list is copied into a batch in the *Lists fields until that batch's runner
 * runs. The *Animations lists hold holders whose animation has already started.
 */
public class NewsItemAnimator extends SimpleItemAnimator {
    private ArrayList<ViewHolder> pendingRemovals = new ArrayList();
    private ArrayList<ViewHolder> pendingAdditions = new ArrayList();
    private ArrayList<MoveInfo> pendingMoves = new ArrayList();
    private ArrayList<ChangeInfo> pendingChanges = new ArrayList();
    ArrayList<ArrayList<ViewHolder>> additionsLists = new ArrayList();
    ArrayList<ArrayList<MoveInfo>> movesLists = new ArrayList();
    ArrayList<ArrayList<ChangeInfo>> changesLists = new ArrayList();
    ArrayList<ViewHolder> addAnimations = new ArrayList();
    ArrayList<ViewHolder> moveAnimations = new ArrayList();
    ArrayList<ViewHolder> removeAnimations = new ArrayList();
    ArrayList<ViewHolder> changeAnimations = new ArrayList();

    public NewsItemAnimator() {
        setRemoveDuration(300);
    }

    // Starts the queued animations: removals first, then moves and changes, then additions.
    @Override
    public void runPendingAnimations() {
        // The flags are read before any list is cleared, because later branches still need to know
        // what was queued in this pass.
        boolean removalsPending = !this.pendingRemovals.isEmpty();
        boolean movesPending = !this.pendingMoves.isEmpty();
        boolean changesPending = !this.pendingChanges.isEmpty();
        boolean additionsPending = !this.pendingAdditions.isEmpty();
        if (removalsPending || movesPending || additionsPending || changesPending) {
            // Removals always start at once and are never delayed.
            Iterator it = this.pendingRemovals.iterator();
            while (it.hasNext()) {
                animateRemoveImpl((ViewHolder) it.next());
            }
            this.pendingRemovals.clear();
            if (movesPending) {
                // The batch is a copy, so pendingMoves can be cleared for the next pass. Keeping
                // it in movesLists lets endAnimation(ViewHolder) and endAnimations() end moves whose runner has not run yet.
                ArrayList<MoveInfo> moves = new ArrayList();
                moves.addAll(this.pendingMoves);
                this.movesLists.add(moves);
                this.pendingMoves.clear();
                Runnable mover = new MoveAnimationsRunner(this, moves);
                // Moves wait for getRemoveDuration() only when removals started in this pass. moves.get(0) cannot
                // fail here because movesPending was true.
                if (removalsPending) {
                    ViewCompat.postOnAnimationDelayed(moves.get(0).holder.itemView, mover, getRemoveDuration());
                } else {
                    mover.run();
                }
            }
            if (changesPending) {
                ArrayList<ChangeInfo> changes = new ArrayList();
                changes.addAll(this.pendingChanges);
                this.changesLists.add(changes);
                this.pendingChanges.clear();
                Runnable changer = new ChangeAnimationsRunner(this, changes);
                // Changes follow the same rule as moves; the runner is posted on the first old
                // holder's view.
                if (removalsPending) {
                    ViewCompat.postOnAnimationDelayed(changes.get(0).oldHolder.itemView, changer, getRemoveDuration());
                } else {
                    changer.run();
                }
            }
            if (additionsPending) {
                ArrayList<ViewHolder> additions = new ArrayList();
                additions.addAll(this.pendingAdditions);
                this.additionsLists.add(additions);
                this.pendingAdditions.clear();
                Runnable adder = new AddAnimationsRunner(this, additions);
                long delay = 0;
                // Additions wait for everything else in this pass: getRemoveDuration() if removals ran, plus the
                // longer of getMoveDuration() for moves and getChangeDuration() for changes. With getRemoveDuration() = 100, getMoveDuration() = 250 and getChangeDuration() =
                // 200, the delay is 100 + 250 = 350.
                if (removalsPending || movesPending || changesPending) {
                    if (removalsPending) {
                        delay = getRemoveDuration();
                    }
                    ViewCompat.postOnAnimationDelayed(additions.get(0).itemView, adder, delay + Math.max(movesPending ? getMoveDuration() : 0, changesPending ? getChangeDuration() : 0));
                    return;
                }
                // Nothing else was queued, so additions start right away.
                adder.run();
            }
        }
    }

    // Queues a removal animation.
    @Override
    public boolean animateRemove(ViewHolder holder) {
        // endAnimation(holder) first ends anything already queued or running for this holder, so it is not
        // animated twice.
        endAnimation(holder);
        this.pendingRemovals.add(holder);
        return true;
    }

    // Slides the item out to the left.
    private void animateRemoveImpl(final ViewHolder holder) {
        View view = holder.itemView;
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        this.removeAnimations.add(holder);
        animation.setDuration(getRemoveDuration()).translationX((float) (-view.getWidth())).setListener(new RemoveAnimatorListener(this, holder, animation)).start();
    }

    // Queues an add animation; the item starts fully transparent.
    @Override
    public boolean animateAdd(ViewHolder holder) {
        endAnimation(holder);
        // Added items start at 0.0f and animateAddImpl takes them to 1.0f. Every early end sets
        // 1.0f back.
        ViewCompat.setAlpha(holder.itemView, 0.0f);
        this.pendingAdditions.add(holder);
        return true;
    }

    /**
     * Called from AddAnimationsRunner. The holder stays in addAnimations until AddAnimatorListener
     * removes it.
     */
    final void animateAddImpl(final ViewHolder holder) {
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        this.addAnimations.add(holder);
        animation.alpha(1.0f).setDuration(getAddDuration()).setListener(new AddAnimatorListener(this, holder, animation)).start();
    }

    // Queues a move animation; returns false when the item did not move.
    @Override
    public boolean animateMove(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The origin includes the view's current translation. It is read before endAnimation(holder)
        // runs, because endAnimation(holder) may reset the view.
        fromX = (int) (((float) fromX) + ViewCompat.getTranslationX(holder.itemView));
        fromY = (int) (((float) fromY) + ViewCompat.getTranslationY(holder.itemView));
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // When there is no distance, the move is reported finished through dispatchMoveFinished(holder) at once and
        // nothing is queued. False tells the caller that no animation will run.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // Each moved axis is given minus its distance; animateMoveImpl later animates that axis
        // toward 0.0f.
        if (deltaX != 0) {
            ViewCompat.setTranslationX(view, (float) (-deltaX));
        }
        if (deltaY != 0) {
            ViewCompat.setTranslationY(view, (float) (-deltaY));
        }
        this.pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    /**
     * Only axes with a non-zero delta are animated. The listener receives the deltas so that its
     * onAnimationCancel() resets the same axes.
     */
    final void animateMoveImpl(final ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        if (deltaX != 0) {
            ViewCompat.animate(view).translationX(0.0f);
        }
        if (deltaY != 0) {
            ViewCompat.animate(view).translationY(0.0f);
        }
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        this.moveAnimations.add(holder);
        animation.setDuration(getMoveDuration()).setListener(new MoveAnimatorListener(this, holder, deltaX, deltaY, animation)).start();
    }

    // Queues a change animation between the old and the new holder.
    @Override
    public boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // These three values are read before endAnimation(oldHolder) and written back after it, because
        // ending an earlier change in endChangeForHolder resets them to 0, 0 and 1.0f.
        float oldTranslationX = ViewCompat.getTranslationX(oldHolder.itemView);
        float oldTranslationY = ViewCompat.getTranslationY(oldHolder.itemView);
        float oldAlpha = ViewCompat.getAlpha(oldHolder.itemView);
        endAnimation(oldHolder);
        // The delta discounts the old view's current value. For example, toLeft 100, fromLeft 40
        // and a value of 10 give deltaX 50.
        int deltaX = (int) (toLeft - fromLeft - oldTranslationX);
        int deltaY = (int) (toTop - fromTop - oldTranslationY);
        ViewCompat.setTranslationX(oldHolder.itemView, oldTranslationX);
        ViewCompat.setTranslationY(oldHolder.itemView, oldTranslationY);
        ViewCompat.setAlpha(oldHolder.itemView, oldAlpha);
        // newHolder may be null or have no view; in that case only the old view is animated.
        if (!(newHolder == null || newHolder.itemView == null)) {
            endAnimation(newHolder);
            ViewCompat.setTranslationX(newHolder.itemView, (float) (-deltaX));
            ViewCompat.setTranslationY(newHolder.itemView, (float) (-deltaY));
            ViewCompat.setAlpha(newHolder.itemView, 0.0f);
        }
        // ChangeInfo keeps the raw positions, and animateChangeImpl moves the old view by to minus
        // from.
        this.pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop));
        return true;
    }

    /**
     * Both views animate over getChangeDuration(). Each holder stays in changeAnimations until its own listener
     * ends.
     */
    void animateChangeImpl(final ChangeInfo changeInfo) {
        ViewPropertyAnimatorCompat oldViewAnim;
        View newView = null;
        ViewHolder holder = changeInfo.oldHolder;
        View oldView = holder == null ? null : holder.itemView;
        holder = changeInfo.newHolder;
        if (holder != null) {
            newView = holder.itemView;
        }
        if (oldView != null) {
            oldViewAnim = ViewCompat.animate(oldView).setDuration(getChangeDuration());
            this.changeAnimations.add(changeInfo.oldHolder);
            oldViewAnim.translationX((float) (changeInfo.toX - changeInfo.fromX));
            oldViewAnim.translationY((float) (changeInfo.toY - changeInfo.fromY));
            oldViewAnim.alpha(1.0f).setListener(new ChangeOldViewListener(this, changeInfo, oldViewAnim)).start();
        }
        if (newView != null) {
            final ViewPropertyAnimatorCompat newViewAnimation = ViewCompat.animate(newView);
            this.changeAnimations.add(changeInfo.newHolder);
            newViewAnimation.translationX(0.0f).translationY(0.0f).setDuration(getChangeDuration()).alpha(1.0f).setListener(new ChangeNewViewListener(this, changeInfo, newViewAnimation, newView)).start();
        }
    }

    /**
     * Walks backward so that removals do not skip entries. An entry is dropped only after both of
     * its holders have been ended.
     */
    private void endChangeInList(List<ChangeInfo> infoList, ViewHolder item) {
        for (int i = infoList.size() - 1; i >= 0; i--) {
            ChangeInfo changeInfo = infoList.get(i);
            if (endChangeForHolder(changeInfo, item) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                infoList.remove(changeInfo);
            }
        }
    }

    private void endChangeAnimation(ChangeInfo info) {
        if (info.oldHolder != null) {
            endChangeForHolder(info, info.oldHolder);
        }
        if (info.newHolder != null) {
            endChangeForHolder(info, info.newHolder);
        }
    }

    /**
     * Returns false when item is neither holder. Otherwise it clears that slot, resets the view to
     * 1.0f, 0 and 0, and reports it with oldItem true only for the old holder.
     */
    private boolean endChangeForHolder(ChangeInfo changeInfo, ViewHolder item) {
        boolean oldItem = false;
        if (changeInfo.newHolder == item) {
            changeInfo.newHolder = null;
        } else if (changeInfo.oldHolder != item) {
            return false;
        } else {
            changeInfo.oldHolder = null;
            oldItem = true;
        }
        ViewCompat.setAlpha(item.itemView, 1.0f);
        ViewCompat.setTranslationX(item.itemView, 0.0f);
        ViewCompat.setTranslationY(item.itemView, 0.0f);
        dispatchChangeFinished(item, oldItem);
        return true;
    }

    // Ends every pending or running animation of the holder.
    @Override
    public void endAnimation(final ViewHolder item) {
        View view = item.itemView;
        ViewCompat.animate(view).cancel();
        // Lists are walked from the end so that removing by index does not skip entries.
        int i = this.pendingMoves.size() - 1;
        while (i >= 0) {
            if (this.pendingMoves.get(i).holder == item) {
                ViewCompat.setTranslationY(view, 0.0f);
                ViewCompat.setTranslationX(view, 0.0f);
                dispatchMoveFinished(item);
                this.pendingMoves.remove(i);
            }
            i--;
        }
        endChangeInList(this.pendingChanges, item);
        // Unstarted removals and additions still get their end callback, with the view restored to
        // 1.0f.
        if (this.pendingRemovals.remove(item)) {
            ViewCompat.setAlpha(view, 1.0f);
            dispatchRemoveFinished(item);
        }
        if (this.pendingAdditions.remove(item)) {
            ViewCompat.setAlpha(view, 1.0f);
            dispatchAddFinished(item);
        }
        // Batches still waiting on a runner are searched too. An emptied batch is dropped so that
        // isRunning() can turn false.
        for (int i2 = this.changesLists.size() - 1; i2 >= 0; i2--) {
            ArrayList<ChangeInfo> changes = this.changesLists.get(i2);
            endChangeInList(changes, item);
            if (changes.isEmpty()) {
                this.changesLists.remove(i2);
            }
        }
        for (int i3 = this.movesLists.size() - 1; i3 >= 0; i3--) {
            ArrayList<MoveInfo> moves = this.movesLists.get(i3);
            int j = moves.size() - 1;
            // Stops at the first match in each batch.
            while (j >= 0) {
                if (moves.get(j).holder == item) {
                    ViewCompat.setTranslationY(view, 0.0f);
                    ViewCompat.setTranslationX(view, 0.0f);
                    dispatchMoveFinished(item);
                    moves.remove(j);
                    if (moves.isEmpty()) {
                        this.movesLists.remove(i3);
                    }
                    break;
                } else {
                    j--;
                }
            }
        }
        int i4 = this.additionsLists.size() - 1;
        while (i4 >= 0) {
            ArrayList<ViewHolder> additions = this.additionsLists.get(i4);
            if (additions.remove(item)) {
                ViewCompat.setAlpha(view, 1.0f);
                dispatchAddFinished(item);
                if (additions.isEmpty()) {
                    this.additionsLists.remove(i4);
                }
            }
            i4--;
        }
        if (this.removeAnimations.remove(item)) {
        }
        if (this.addAnimations.remove(item)) {
        }
        if (this.changeAnimations.remove(item)) {
        }
        if (this.moveAnimations.remove(item)) {
        }
        // May call dispatchAnimationsFinished() once nothing is left.
        checkFinished();
    }

    // Whether any animation is pending or running.
    @Override
    public boolean isRunning() {
        // Waiting batches count as active, since their runner has not fired yet.
        return (this.pendingAdditions.isEmpty() && this.pendingChanges.isEmpty() && this.pendingMoves.isEmpty() && this.pendingRemovals.isEmpty() && this.moveAnimations.isEmpty() && this.removeAnimations.isEmpty() && this.addAnimations.isEmpty() && this.changeAnimations.isEmpty() && this.movesLists.isEmpty() && this.additionsLists.isEmpty() && this.changesLists.isEmpty()) ? false : true;
    }

    final void checkFinished() {
        // dispatchAnimationsFinished() is called only when every list is empty.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    // Ends all pending and running animations.
    @Override
    public void endAnimations() {
        ViewHolder item;
        // Pending work is ended first, each item getting its end callback and its view reset as in
        // endAnimation(ViewHolder).
        for (int i = this.pendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo moveInfo = this.pendingMoves.get(i);
            View view = moveInfo.holder.itemView;
            ViewCompat.setTranslationY(view, 0.0f);
            ViewCompat.setTranslationX(view, 0.0f);
            dispatchMoveFinished(moveInfo.holder);
            this.pendingMoves.remove(i);
        }
        for (int i2 = this.pendingRemovals.size() - 1; i2 >= 0; i2--) {
            dispatchRemoveFinished(this.pendingRemovals.get(i2));
            this.pendingRemovals.remove(i2);
        }
        for (int i3 = this.pendingAdditions.size() - 1; i3 >= 0; i3--) {
            item = this.pendingAdditions.get(i3);
            ViewCompat.setAlpha(item.itemView, 1.0f);
            dispatchAddFinished(item);
            this.pendingAdditions.remove(i3);
        }
        for (int i4 = this.pendingChanges.size() - 1; i4 >= 0; i4--) {
            endChangeAnimation(this.pendingChanges.get(i4));
        }
        this.pendingChanges.clear();
        // The rest runs only if batches or started animations remain.
        if (isRunning()) {
            int j;
            int listCount;
            int i2 = this.movesLists.size() - 1;
            while (i2 >= 0) {
                ArrayList<MoveInfo> moves = this.movesLists.get(i2);
                for (j = moves.size() - 1; j >= 0; j--) {
                    MoveInfo moveInfo = moves.get(j);
                    View view2 = moveInfo.holder.itemView;
                    ViewCompat.setTranslationY(view2, 0.0f);
                    ViewCompat.setTranslationX(view2, 0.0f);
                    dispatchMoveFinished(moveInfo.holder);
                    moves.remove(j);
                    if (moves.isEmpty()) {
                        // Batches are removed by reference, not by index.
                        this.movesLists.remove(moves);
                    }
                }
                i2--;
            }
            int listCount2 = this.additionsLists.size() - 1;
            while (listCount2 >= 0) {
                ArrayList<ViewHolder> additions = this.additionsLists.get(listCount2);
                for (j = additions.size() - 1; j >= 0; j--) {
                    item = additions.get(j);
                    ViewCompat.setAlpha(item.itemView, 1.0f);
                    dispatchAddFinished(item);
                    additions.remove(j);
                    if (additions.isEmpty()) {
                        this.additionsLists.remove(additions);
                    }
                }
                listCount2--;
            }
            listCount = this.changesLists.size() - 1;
            while (listCount >= 0) {
                ArrayList<ChangeInfo> changes = this.changesLists.get(listCount);
                for (j = changes.size() - 1; j >= 0; j--) {
                    endChangeAnimation(changes.get(j));
                    if (changes.isEmpty()) {
                        this.changesLists.remove(changes);
                    }
                }
                listCount--;
            }
            cancelAll(this.removeAnimations);
            cancelAll(this.moveAnimations);
            cancelAll(this.addAnimations);
            cancelAll(this.changeAnimations);
            dispatchAnimationsFinished();
        }
    }

    /**
     * Walks from the end; the list itself is not changed here.
     */
    void cancelAll(List<ViewHolder> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            ViewCompat.animate(list.get(i).itemView).cancel();
        }
    }
}

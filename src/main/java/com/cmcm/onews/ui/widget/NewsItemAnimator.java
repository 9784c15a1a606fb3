package com.cmcm.onews.ui.widget;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.ao;
import android.support.v7.widget.bj;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Batches item animations: the add, remove, move and change calls only queue work, and a() starts
 * it. Each pending list is copied into a batch in the *Lists fields until that batch's runner
 * runs. The *Animations lists hold holders whose animation has already started.
 */
public class NewsItemAnimator extends ao {
    private ArrayList<bj> pendingRemovals = new ArrayList();
    private ArrayList<bj> pendingAdditions = new ArrayList();
    private ArrayList<MoveInfo> pendingMoves = new ArrayList();
    private ArrayList<ChangeInfo> pendingChanges = new ArrayList();
    ArrayList<ArrayList<bj>> additionsLists = new ArrayList();
    ArrayList<ArrayList<MoveInfo>> movesLists = new ArrayList();
    ArrayList<ArrayList<ChangeInfo>> changesLists = new ArrayList();
    ArrayList<bj> addAnimations = new ArrayList();
    ArrayList<bj> moveAnimations = new ArrayList();
    ArrayList<bj> removeAnimations = new ArrayList();
    ArrayList<bj> changeAnimations = new ArrayList();

    // Starts the queued animations: removals first, then moves and changes, then additions.
    @Override
    public void a() {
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
                animateRemoveImpl((bj) it.next());
            }
            this.pendingRemovals.clear();
            if (movesPending) {
                // The batch is a copy, so pendingMoves can be cleared for the next pass. Keeping
                // it in movesLists lets c(bj) and c() end moves whose runner has not run yet.
                ArrayList<MoveInfo> moves = new ArrayList();
                moves.addAll(this.pendingMoves);
                this.movesLists.add(moves);
                this.pendingMoves.clear();
                Runnable mover = new MoveAnimationsRunner(this, moves);
                // Moves wait for f() only when removals started in this pass. moves.get(0) cannot
                // fail here because movesPending was true.
                if (removalsPending) {
                    ViewCompat.a(((MoveInfo) moves.get(0)).holder.itemView, mover, f());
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
                    ViewCompat.a(((ChangeInfo) changes.get(0)).oldHolder.itemView, changer, f());
                } else {
                    changer.run();
                }
            }
            if (additionsPending) {
                ArrayList<bj> additions = new ArrayList();
                additions.addAll(this.pendingAdditions);
                this.additionsLists.add(additions);
                this.pendingAdditions.clear();
                Runnable adder = new AddAnimationsRunner(this, additions);
                long delay = 0;
                // Additions wait for everything else in this pass: f() if removals ran, plus the
                // longer of d() for moves and g() for changes. With f() = 100, d() = 250 and g() =
                // 200, the delay is 100 + 250 = 350.
                if (removalsPending || movesPending || changesPending) {
                    if (removalsPending) {
                        delay = f();
                    }
                    ViewCompat.a(((bj) additions.get(0)).itemView, adder, delay + Math.max(movesPending ? d() : 0, changesPending ? g() : 0));
                    return;
                }
                // Nothing else was queued, so additions start right away.
                adder.run();
            }
        }
    }

    // Queues a removal animation.
    @Override
    public boolean a(bj holder) {
        // c(holder) first ends anything already queued or running for this holder, so it is not
        // animated twice.
        c(holder);
        this.pendingRemovals.add(holder);
        return true;
    }

    // Slides the item out to the left.
    private void animateRemoveImpl(final bj holder) {
        View view = holder.itemView;
        final ViewPropertyAnimatorCompat animation = ViewCompat.q(view);
        this.removeAnimations.add(holder);
        animation.a(300).b((float) (-view.getWidth())).a(new RemoveAnimatorListener(this, holder, animation)).b();
    }

    // Queues an add animation; the item starts fully transparent.
    @Override
    public boolean b(bj holder) {
        c(holder);
        // Added items start at 0.0f and animateAddImpl takes them to 1.0f. Every early end sets
        // 1.0f back.
        ViewCompat.c(holder.itemView, 0.0f);
        this.pendingAdditions.add(holder);
        return true;
    }

    /**
     * Called from AddAnimationsRunner. The holder stays in addAnimations until AddAnimatorListener
     * removes it.
     */
    final void animateAddImpl(final bj holder) {
        final ViewPropertyAnimatorCompat animation = ViewCompat.q(holder.itemView);
        this.addAnimations.add(holder);
        animation.a(1.0f).a(e()).a(new AddAnimatorListener(this, holder, animation)).b();
    }

    // Queues a move animation; returns false when the item did not move.
    @Override
    public boolean a(bj holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The origin includes the view's current m and n values. They are read before c(holder)
        // runs, because c() may reset the view.
        fromX = (int) (((float) fromX) + ViewCompat.m(holder.itemView));
        fromY = (int) (((float) fromY) + ViewCompat.n(holder.itemView));
        c(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // When there is no distance, the move is reported finished through e(holder) at once and
        // nothing is queued. False tells the caller that no animation will run.
        if (deltaX == 0 && deltaY == 0) {
            e(holder);
            return false;
        }
        // Each moved axis is given minus its distance; animateMoveImpl later animates that axis
        // toward 0.0f.
        if (deltaX != 0) {
            ViewCompat.a(view, (float) (-deltaX));
        }
        if (deltaY != 0) {
            ViewCompat.b(view, (float) (-deltaY));
        }
        this.pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    /**
     * Only axes with a non-zero delta are animated. The listener receives the deltas so that its
     * c() resets the same axes.
     */
    final void animateMoveImpl(final bj holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        if (deltaX != 0) {
            ViewCompat.q(view).b(0.0f);
        }
        if (deltaY != 0) {
            ViewCompat.q(view).c(0.0f);
        }
        final ViewPropertyAnimatorCompat animation = ViewCompat.q(view);
        this.moveAnimations.add(holder);
        animation.a(d()).a(new MoveAnimatorListener(this, holder, deltaX, deltaY, animation)).b();
    }

    // Queues a change animation between the old and the new holder.
    @Override
    public boolean a(bj oldHolder, bj newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // These three values are read before c(oldHolder) and written back after it, because
        // ending an earlier change in endChangeForHolder resets them to 0, 0 and 1.0f.
        float oldTranslationX = ViewCompat.m(oldHolder.itemView);
        float oldTranslationY = ViewCompat.n(oldHolder.itemView);
        float oldAlpha = ViewCompat.f(oldHolder.itemView);
        c(oldHolder);
        // The delta discounts the old view's current value. For example, toLeft 100, fromLeft 40
        // and a value of 10 give deltaX 50.
        int deltaX = (int) (toLeft - fromLeft - oldTranslationX);
        int deltaY = (int) (toTop - fromTop - oldTranslationY);
        ViewCompat.a(oldHolder.itemView, oldTranslationX);
        ViewCompat.b(oldHolder.itemView, oldTranslationY);
        ViewCompat.c(oldHolder.itemView, oldAlpha);
        // newHolder may be null or have no view; in that case only the old view is animated.
        if (!(newHolder == null || newHolder.itemView == null)) {
            c(newHolder);
            ViewCompat.a(newHolder.itemView, (float) (-deltaX));
            ViewCompat.b(newHolder.itemView, (float) (-deltaY));
            ViewCompat.c(newHolder.itemView, 0.0f);
        }
        // ChangeInfo keeps the raw positions, and animateChangeImpl moves the old view by to minus
        // from.
        this.pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop));
        return true;
    }

    /**
     * Both views animate over g(). Each holder stays in changeAnimations until its own listener
     * ends.
     */
    void animateChangeImpl(final ChangeInfo changeInfo) {
        ViewPropertyAnimatorCompat oldViewAnim;
        View view = null;
        bj holder = changeInfo.oldHolder;
        View view2 = holder == null ? null : holder.itemView;
        holder = changeInfo.newHolder;
        if (holder != null) {
            view = holder.itemView;
        }
        if (view2 != null) {
            oldViewAnim = ViewCompat.q(view2).a(g());
            this.changeAnimations.add(changeInfo.oldHolder);
            oldViewAnim.b((float) (changeInfo.toX - changeInfo.fromX));
            oldViewAnim.c((float) (changeInfo.toY - changeInfo.fromY));
            oldViewAnim.a(1.0f).a(new ChangeOldViewListener(this, changeInfo, oldViewAnim)).b();
        }
        if (view != null) {
            final ViewPropertyAnimatorCompat newViewAnimation = ViewCompat.q(view);
            this.changeAnimations.add(changeInfo.newHolder);
            newViewAnimation.b(0.0f).c(0.0f).a(g()).a(1.0f).a(new ChangeNewViewListener(this, changeInfo, newViewAnimation, view)).b();
        }
    }

    /**
     * Walks backward so that removals do not skip entries. An entry is dropped only after both of
     * its holders have been ended.
     */
    private void endChangeInList(List<ChangeInfo> infoList, bj item) {
        for (int i = infoList.size() - 1; i >= 0; i--) {
            ChangeInfo changeInfo = (ChangeInfo) infoList.get(i);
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
    private boolean endChangeForHolder(ChangeInfo changeInfo, bj item) {
        boolean oldItem = false;
        if (changeInfo.newHolder == item) {
            changeInfo.newHolder = null;
        } else if (changeInfo.oldHolder != item) {
            return false;
        } else {
            changeInfo.oldHolder = null;
            oldItem = true;
        }
        ViewCompat.c(item.itemView, 1.0f);
        ViewCompat.a(item.itemView, 0.0f);
        ViewCompat.b(item.itemView, 0.0f);
        a(item, oldItem);
        return true;
    }

    // Ends every pending or running animation of the holder.
    @Override
    public void c(final bj item) {
        View view = item.itemView;
        ViewCompat.q(view).a();
        // Lists are walked from the end so that removing by index does not skip entries.
        int i = this.pendingMoves.size() - 1;
        while (i >= 0) {
            if (((MoveInfo) this.pendingMoves.get(i)).holder == item) {
                ViewCompat.b(view, 0.0f);
                ViewCompat.a(view, 0.0f);
                e(item);
                this.pendingMoves.remove(i);
            }
            i--;
        }
        endChangeInList(this.pendingChanges, item);
        // Unstarted removals and additions still get their end callback, with the view restored to
        // 1.0f.
        if (this.pendingRemovals.remove(item)) {
            ViewCompat.c(view, 1.0f);
            d(item);
        }
        if (this.pendingAdditions.remove(item)) {
            ViewCompat.c(view, 1.0f);
            f(item);
        }
        // Batches still waiting on a runner are searched too. An emptied batch is dropped so that
        // b() can turn false.
        for (int i2 = this.changesLists.size() - 1; i2 >= 0; i2--) {
            ArrayList<ChangeInfo> changes = (ArrayList) this.changesLists.get(i2);
            endChangeInList(changes, item);
            if (changes.isEmpty()) {
                this.changesLists.remove(i2);
            }
        }
        for (int i3 = this.movesLists.size() - 1; i3 >= 0; i3--) {
            ArrayList<MoveInfo> moves = (ArrayList) this.movesLists.get(i3);
            int j = moves.size() - 1;
            // Stops at the first match in each batch.
            while (j >= 0) {
                if (((MoveInfo) moves.get(j)).holder == item) {
                    ViewCompat.b(view, 0.0f);
                    ViewCompat.a(view, 0.0f);
                    e(item);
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
            ArrayList<bj> additions = (ArrayList) this.additionsLists.get(i4);
            if (additions.remove(item)) {
                ViewCompat.c(view, 1.0f);
                f(item);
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
        // May call i() once nothing is left.
        checkFinished();
    }

    // Whether any animation is pending or running.
    @Override
    public boolean b() {
        // Waiting batches count as active, since their runner has not fired yet.
        return (this.pendingAdditions.isEmpty() && this.pendingChanges.isEmpty() && this.pendingMoves.isEmpty() && this.pendingRemovals.isEmpty() && this.moveAnimations.isEmpty() && this.removeAnimations.isEmpty() && this.addAnimations.isEmpty() && this.changeAnimations.isEmpty() && this.movesLists.isEmpty() && this.additionsLists.isEmpty() && this.changesLists.isEmpty()) ? false : true;
    }

    final void checkFinished() {
        // i() is called only when every list is empty.
        if (!b()) {
            i();
        }
    }

    // Ends all pending and running animations.
    @Override
    public void c() {
        bj item;
        // Pending work is ended first, each item getting its end callback and its view reset as in
        // c(bj).
        for (int i = this.pendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo item2 = (MoveInfo) this.pendingMoves.get(i);
            View view = item2.holder.itemView;
            ViewCompat.b(view, 0.0f);
            ViewCompat.a(view, 0.0f);
            e(item2.holder);
            this.pendingMoves.remove(i);
        }
        for (int i2 = this.pendingRemovals.size() - 1; i2 >= 0; i2--) {
            d((bj) this.pendingRemovals.get(i2));
            this.pendingRemovals.remove(i2);
        }
        for (int i3 = this.pendingAdditions.size() - 1; i3 >= 0; i3--) {
            item = (bj) this.pendingAdditions.get(i3);
            ViewCompat.c(item.itemView, 1.0f);
            f(item);
            this.pendingAdditions.remove(i3);
        }
        for (int i4 = this.pendingChanges.size() - 1; i4 >= 0; i4--) {
            endChangeAnimation((ChangeInfo) this.pendingChanges.get(i4));
        }
        this.pendingChanges.clear();
        // The rest runs only if batches or started animations remain.
        if (b()) {
            int j;
            int listCount;
            int i2 = this.movesLists.size() - 1;
            while (i2 >= 0) {
                ArrayList<MoveInfo> moves = (ArrayList) this.movesLists.get(i2);
                for (j = moves.size() - 1; j >= 0; j--) {
                    MoveInfo moveInfo = (MoveInfo) moves.get(j);
                    View view2 = moveInfo.holder.itemView;
                    ViewCompat.b(view2, 0.0f);
                    ViewCompat.a(view2, 0.0f);
                    e(moveInfo.holder);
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
                ArrayList<bj> additions = (ArrayList) this.additionsLists.get(listCount2);
                for (j = additions.size() - 1; j >= 0; j--) {
                    item = (bj) additions.get(j);
                    ViewCompat.c(item.itemView, 1.0f);
                    f(item);
                    additions.remove(j);
                    if (additions.isEmpty()) {
                        this.additionsLists.remove(additions);
                    }
                }
                listCount2--;
            }
            listCount = this.changesLists.size() - 1;
            while (listCount >= 0) {
                ArrayList<ChangeInfo> changes = (ArrayList) this.changesLists.get(listCount);
                for (j = changes.size() - 1; j >= 0; j--) {
                    endChangeAnimation((ChangeInfo) changes.get(j));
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
            i();
        }
    }

    /**
     * Walks from the end; the list itself is not changed here.
     */
    void cancelAll(List<bj> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            ViewCompat.q(((bj) list.get(i)).itemView).a();
        }
    }
}

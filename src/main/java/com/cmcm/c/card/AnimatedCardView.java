/*
 * Type 1 card that switches a view animator between two children: child 1 while its comment item
 * reports loading, and child 0 otherwise. refresh reads that flag, and clicks go through the base
 * card listener.
 */
package com.cmcm.c.card;

import android.content.Context;
import android.view.View;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.ui.widget.CmViewAnimator;

public class AnimatedCardView extends BaseCardView{
    private CmViewAnimator animator;
    private int state = 0;

    public AnimatedCardView(Context context){
        super(context);
    }

    @Override
    public void init() {
        super.init();
        inflate(context, R.layout.refresh_card, this);
        animator = (CmViewAnimator)findViewById(R.id.refreshAnimator);
    }

    @Override
    public int getType(){
        return 1;
    }

    @Override
    public void refresh(){
        // setData must have been called first; the loading flag maps to state 1, and anything else
        // maps to state 0.
        this.showState(data.isLoading() ? 1 : 0);
    }

    public void showState(int state){
        this.state = state;
        switch (this.state) {
            case 0:
                animator.setDisplayedChild(0);
                break;
            case 1:
                animator.setDisplayedChild(1);
                break;
        }
    }

    @Override
    public void onClick(final View view){
        super.onClick(view);
    }
}

package com.cmcm.onews.fragment;

import android.view.MotionEvent;
import android.view.View;

class LoginTouchListener implements View.OnTouchListener {
    final NewsDirectCommentsFragment fragment;

    LoginTouchListener(NewsDirectCommentsFragment newsdirectcommentsfragment) {
        fragment = newsdirectcommentsfragment;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        // Logged-in users and other touch phases pass through. A logged-out release starts login
        // and consumes the event.
        if (fragment.loginConfigCallback.isLoggedIn() || motionevent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        } else {
            fragment.login(true);
            return true;
        }
    }
}

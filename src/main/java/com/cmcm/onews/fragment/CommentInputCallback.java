/*
 * Lets a host be told when comment text is submitted or when the input is dismissed.
 */
package com.cmcm.onews.fragment;

public interface CommentInputCallback {
    void onTextSubmitted(String text);

    void onInputDismissed();
}

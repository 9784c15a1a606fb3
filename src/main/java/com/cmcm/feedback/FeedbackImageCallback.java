/*
 * Routes clicks on feedback image slots to the fragment. Delete removes the stored file for that
 * slot id, and add opens the system picker for any image type. Once an image is set, the slot
 * after it may be revealed.
 */
package com.cmcm.feedback;

import android.content.Intent;

class FeedbackImageCallback implements AddViewCallback {
    final FeedbackFragment fragment;

    FeedbackImageCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeleteClick(int id) {
        FeedbackFragment.deleteCurrentFile(fragment.getActivity(), id);
    }

    @Override
    public void onAddClick(int id) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        try {
            // The slot id is used as the request code for the picker result. A failure to start
            // the picker, for example when no app handles it, is only printed.
            fragment.startActivityForResult(intent, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageSet() {
        // Only slot 0 is examined: when its delete control is showing and slot 1 is hidden, slot 1
        // is shown.
        for (int i = 0; i < 1; i++) {
            FeedbackAddView view = fragment.getById(i);
            FeedbackAddView nextView = fragment.getById(i + 1);
            if (view != null && !view.isDeleteHidden()) {
                if (nextView != null && nextView.isHidden()) {
                    nextView.show();
                }
            }
        }
    }

    @Override
    public void onImageCleared() {

    }
}

/*
 * Resumes the adapter's first card, but only while the fragment isn't finishing, the adapter has
 * items and the fragment is visible to the user.
 */
package com.cmcm.onews.fragment;

class AutoPlayFirstItemTask implements Runnable {

    final NewsListFragment fragment;

    AutoPlayFirstItemTask(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isFinish()) {
            if (fragment.mAdapter != null && fragment.mAdapter.getItemCount() != 0 && fragment.isVisibleToUser)
                fragment.mAdapter.getItem(0).onResume();
        }
    }
}

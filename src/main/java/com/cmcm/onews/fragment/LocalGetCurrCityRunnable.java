/*
 * Runnable that calls the local news fragment's getCurrCity, skipped once the fragment reports
 * isFinish.
 */
package com.cmcm.onews.fragment;

class LocalGetCurrCityRunnable implements Runnable {
    final NewsLocalListFragment fragment;

    LocalGetCurrCityRunnable(NewsLocalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!this.fragment.isFinish()) {
            this.fragment.getCurrCity();
        }
    }
}

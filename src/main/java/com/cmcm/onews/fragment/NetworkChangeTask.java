package com.cmcm.onews.fragment;

import com.cmcm.onews.ui.video.cm.VideoPlayerManager;

class NetworkChangeTask implements Runnable {

    final NewsListFragment fragment;

    NetworkChangeTask(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        // In portrait, the update runs 1000 ms later through NetworkChangeDelayedTask.
        // hasNetWork is read when the update runs, not when the change was seen.
        if (VideoPlayerManager.getInstance().isPortrait()){
            fragment.mHandler.postDelayed(new NetworkChangeDelayedTask(this), 1000L);
        }else{
            if (fragment.mAdapter != null){
                fragment.mAdapter.setHasNetwork(fragment.hasNetWork);
            }
            fragment.onNetWorkChange(fragment.hasNetWork);
        }
    }
}

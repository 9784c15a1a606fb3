package com.cmcm.onews.fragment;

/**
 * The delayed half of NetworkChangeTask. It reads hasNetWork when it runs, pushes that value to
 * the adapter if there is one, and then passes it to onNetWorkChange.
 */
class NetworkChangeDelayedTask implements Runnable{
	final NetworkChangeTask parent;
	
	NetworkChangeDelayedTask(NetworkChangeTask parent) {
		this.parent = parent;
	}

	@Override
	public void run(){
		if (parent.fragment.mAdapter != null){
            parent.fragment.mAdapter.setHasNetwork(parent.fragment.hasNetWork);
        }
        parent.fragment.onNetWorkChange(parent.fragment.hasNetWork);
	}
}

/*
 * Receives connectivity broadcasts and fans them out. Each registered NetworkStateListener gets
 * the active NetworkInfo, then an EventNetworkChanged carrying ConnectionState.of(context) is
 * posted on the shared event bus. Listeners live in a static list that is read under a static
 * lock.
 */
package com.cmcm.onews.util.push.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cmcm.onews.event.EventBusHolder;
import com.cmcm.onews.event.EventNetworkChanged;
import com.cmcm.onews.network.ConnectionState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetworkStateObserver extends BroadcastReceiver {

    /**
     * A zero-length array used only as the monitor guarding the listener list.
     */
    private static Integer[] lock = new Integer[0];

    private static List listeners = new ArrayList();

    @Override
	public void onReceive(Context context, Intent intent) {
        NetworkInfo activeNetwork = getActiveNetworkInfo(context);
        notifyListeners(activeNetwork);
        EventBusHolder.getBus().post(new EventNetworkChanged(ConnectionState.of(context)));
	}

    /**
     * Listeners run while the lock is held, so a listener must not wait on another thread that
     * needs this lock; null entries are skipped.
     */
    private void notifyListeners(NetworkInfo activeNetwork) {
        synchronized (lock) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                NetworkStateListener listener = (NetworkStateListener) it.next();
                if (listener != null) {
                    listener.onNetworkStateChanged(activeNetwork);
                }
            }
        }
    }

    /**
     * Returns null when the context is null.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
		if (context == null) {
			return null;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectivityManager.getActiveNetworkInfo();
	}

    private static NetworkStateObserver instance = null;
}

/*
 * Declares a binder interface for controlling preloading from another process, with start, stop,
 * refresh and a count setter; every method may throw RemoteException.
 */
package com.cmcm.onews.service.preload;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPreloadService extends IInterface {


    public abstract void start() throws RemoteException;

    public abstract void setCount(int count) throws RemoteException;

    public abstract void stop() throws RemoteException;

    public abstract void refresh() throws RemoteException;

}

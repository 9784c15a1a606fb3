package com.cmcm.onews.service.preload;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The client side of PermanentService's binder: each call crosses into the ":service" process.
 */
public class PreloadBinderProxy implements IPreloadService {
    static final String DESCRIPTOR = "com.cmcm.onews.service.preload.IPreloadService";
    static final int START = IBinder.FIRST_CALL_TRANSACTION;
    static final int SET_COUNT = START + 1;
    static final int STOP = START + 2;
    static final int REFRESH = START + 3;

    private final IBinder remote;

    PreloadBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    /** The service itself when bound in its own process, else a proxy; null for a null binder. */
    public static IPreloadService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        Object local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof IPreloadService ? (IPreloadService) local : new PreloadBinderProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private void call(int code, int value) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(value);
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void start() throws RemoteException {
        call(START, 0);
    }

    @Override
    public void setCount(int count) throws RemoteException {
        call(SET_COUNT, count);
    }

    @Override
    public void stop() throws RemoteException {
        call(STOP, 0);
    }

    @Override
    public void refresh() throws RemoteException {
        call(REFRESH, 0);
    }
}

package com.cmcm.onews.service.preload;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What PermanentService hands to a bound client (PollingService in the app's process): the number
 * of screens in front (preloading waits while one is), the watcher's registration and a new check.
 */
class PreloadBinder extends Binder implements IPreloadService {
    final PermanentService service;

    PreloadBinder(PermanentService service) {
        this.service = service;
        attachInterface(this, PreloadBinderProxy.DESCRIPTOR);
    }

    private ActiveWatcher watcher() {
        return ActiveWatcher.getInstance(service.getApplication());
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void start() {
        watcher().setRegistered(true);
    }

    @Override
    public void setCount(int count) {
        watcher().setTopActivityCount(count);
    }

    @Override
    public void stop() {
        watcher().setRegistered(false);
    }

    @Override
    public void refresh() {
        service.handler.post(new PreloadCheckTask(service));
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < PreloadBinderProxy.START || code > PreloadBinderProxy.REFRESH) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(PreloadBinderProxy.DESCRIPTOR);
        int value = data.readInt();
        if (code == PreloadBinderProxy.START) {
            start();
        } else if (code == PreloadBinderProxy.SET_COUNT) {
            setCount(value);
        } else if (code == PreloadBinderProxy.STOP) {
            stop();
        } else {
            refresh();
        }
        reply.writeNoException();
        return true;
    }
}

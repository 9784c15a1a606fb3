/*
 * Runnable that asks a LocalResourceProvider to copy its bundled assets to local storage.
 */
package com.cmcm.splash;

class PreloadTask implements Runnable {
    final LocalResourceProvider provider;

    PreloadTask(LocalResourceProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        provider.ensureAssetsCopied();
    }
}

/*
 * Contract for a splash source that can be prepared, checked for readiness, rendered into a view
 * and described.
 */
package com.cmcm.splash;

import android.view.View;
import android.widget.ImageView;

public interface SplashAdDisplay {
    public void show(View view);
    public void show(ImageView dest);
    public boolean isReady();
    public void prepare();
    public String getDescription();
}

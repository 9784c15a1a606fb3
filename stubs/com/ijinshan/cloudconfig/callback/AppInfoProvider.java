// Stand-in for the cloud config SDK's callback that asks the app about itself.
package com.ijinshan.cloudconfig.callback;

public interface AppInfoProvider {
    String getAppVersion();

    String getPackageName();

    String getLanguage();

    String getChannel();
}

// Stand-in for the bridge module's config source interface, which the app implements from its cloud config.
package com.cmcm.config;

public interface ConfigCallback {
    int getCastSectionComment();

    int getCastSectionDirect();

    int getCastSectionUi();

    int getCastSectionShareStart();

    int getCastSectionShareContinued();

    String getCastSectionShareHi();

    String getCastSectionShareEn();

    boolean isCastSectionCommentary();

    String getCastSectionLiveTabsHi();

    String getCastSectionLiveTabsEn();
}

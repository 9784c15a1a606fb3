package com.cmcm.remoteconfig;

import com.cmcm.config.ConfigCallback;

/**
 * Supplies the cast-section settings to AppConfig. Each one is read from the "us_cast_section"
 * section of cloud config under code 2, with a fixed default passed along. Every getter does its
 * own independent lookup.
 */
class CastSectionConfigImpl implements ConfigCallback {

    @Override
    public int getCastSectionComment() {
        // The comment, direct and UI values each default to 5.
        return CloudConfigReader.getInt(2,
                "us_cast_section",
                "cast_section_comment",
                5);
    }

    @Override
    public int getCastSectionDirect() {
        return CloudConfigReader.getInt(2,
                "us_cast_section",
                "cast_section_direct",
                5);
    }

    @Override
    public int getCastSectionUi() {
        return CloudConfigReader.getInt(2,
                "us_cast_section",
                "cast_section_ui",
                5);
    }

    @Override
    public int getCastSectionShareStart() {
        // The share start value defaults to 1, and the continued value defaults to 10.
        return CloudConfigReader.getInt(2,
                "us_cast_section",
                "cast_section_share_start",
                1);
    }

    @Override
    public int getCastSectionShareContinued() {
        return CloudConfigReader.getInt(2,
                "us_cast_section",
                "cast_section_share_continued",
                10);
    }

    @Override
    public String getCastSectionShareHi() {
        // The text settings default to null, so callers must handle a missing value.
        return CloudConfigReader.getString(2,
                "us_cast_section",
                "cast_section_share_hi",
                null);
    }

    @Override
    public String getCastSectionShareEn() {
        return CloudConfigReader.getString(2,
                "us_cast_section",
                "cast_section_share_en",
                null);
    }

    @Override
    public boolean isCastSectionCommentary() {
        // Defaults to false.
        return CloudConfigReader.getBoolean(2,
                "us_cast_section",
                "cast_section_commentray",
                false);
    }

    @Override
    public String getCastSectionLiveTabsHi() {
        return CloudConfigReader.getString(2,
                "us_cast_section",
                "cast_section_live_tabs_hi",
                null);
    }

    @Override
    public String getCastSectionLiveTabsEn() {
        return CloudConfigReader.getString(2,
                "us_cast_section",
                "cast_section_live_tabs_en",
                null);
    }
}

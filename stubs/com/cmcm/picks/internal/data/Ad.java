// Stand-in for the Picks ad SDK's ad data; no ad server answers, so none is ever filled in.
package com.cmcm.picks.internal.data;

import java.util.List;

public class Ad {
    private String title = "";
    private String description = "";
    private String iconUrl = "";
    private String coverUrl = "";
    private String callToActionText = "";
    private String landingUrl = "";
    private List imageList;
    private int adType;
    private int showType;
    private int imageWidth;
    private int imageHeight;
    private double rating;
    private boolean available;
    private AdInfo adInfo;

    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getIconUrl() { return iconUrl; }
    public String getCoverUrl() { return coverUrl; }
    public String getCallToActionText() { return callToActionText; }
    public List getImageList() { return imageList; }
    public int getAdType() { return adType; }
    public int getShowType() { return showType; }
    public double getRating() { return rating; }
    public int getImageWidth() { return imageWidth; }
    public int getImageHeight() { return imageHeight; }
    public String getLandingUrl() { return landingUrl; }
    public boolean isAvailable() { return available; }
    public AdInfo getAdInfo() { return adInfo; }
}

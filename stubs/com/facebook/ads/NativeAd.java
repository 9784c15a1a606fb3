// Stand-in for Facebook Audience Network's native ad: ad services are not rebuilt, no ad is ever loaded.
package com.facebook.ads;

public class NativeAd {
    private Image coverImage;

    public Image getAdCoverImage() {
        return coverImage;
    }

    public static class Image {
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}

package com.cmcm.onews.fragment;

/**
 * What the article's web fragment asks of its host, each handed on to the article fragment.
 * Callers null-check the registered callback before each call.
 */
public interface DetailPageCallback {
   void frameReady(int loadUrlWaitTime);

   void openImageAtlas(String js);

   void setInstaViewVisible(int visibility);

   void configFlux();

   void setProgressVisible(int visibility);

   void configHtml();

   void setProgressValue(int progress);

   void animateActionBar();

   void loadArticle();

   void onRetry();
}

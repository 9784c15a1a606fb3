package com.cmcm.onews.request;

public abstract interface RequestCallback
{
  public abstract void onStart(RequestParams paramRequestParams);
  
  /**
   * The int is the HTTP status, or -1 when the request threw before a status was read.
   */
  public abstract void onFailure(RequestParams paramRequestParams, Exception paramException, int paramInt);
  
  public abstract void onSuccess(RequestParams paramRequestParams, String paramString);
}

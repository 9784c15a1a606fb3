/*
 * Listener told when a request starts, fails with its error and status, or succeeds with its body.
 */
package com.cmcm.onews.request;

public abstract interface RequestCallback
{
  public abstract void onStart(RequestParams params);
  
  public abstract void onFailure(RequestParams params, Exception error, int statusCode);
  
  public abstract void onSuccess(RequestParams params, String body);
}

package com.cmcm.onews.request;

import android.location.Location;
import android.text.TextUtils;

import com.cmcm.location.core.provider.OrientationListener;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.common.NewsVideoManager;
import com.cmcm.onews.model.CityInfo;
import com.cmcm.onews.model.CityListResponse;
import com.cmcm.onews.model.CityResponse;
import com.cmcm.onews.model.ItemListResponse;
import com.cmcm.onews.model.ONewsResponse;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.model.ResponseParser;
import com.cmcm.onews.model.ScenarioResponse;
import com.cmcm.onews.model.cricket.MatchInfo;
import com.cmcm.onews.model.cricket.ContentPair;
import com.cmcm.onews.model.link.TimeResponse;
import com.cmcm.onews.report.Tracer;
import com.cmcm.onews.util.DebugConfig;

import java.util.List;

/**
 * Singleton. The callback comes from the configurator once, when the instance is first built.
 */
public class NewsRequestManager
{
  private static volatile NewsRequestManager instance = null;
  private RequestCallback callback = null;
  
  private NewsRequestManager()
  {
    NewsVideoManager localNewsVideoManager = NewsSdk.INSTAMCE.getConfigurator();
    if (localNewsVideoManager != null) {
      setCallback(localNewsVideoManager.getRequestCallback());
    }
  }
  
  public void setCallback(RequestCallback c)
  {
    this.callback = c;
  }
  
  /**
   * Lazily creates one shared instance. Later calls return it and do not re-read the configurator.
   */
  public static NewsRequestManager getInstance()
  {
    if (instance == null) {
      synchronized (NewsRequestManager.class)
      {
        if (instance == null) {
          instance = new NewsRequestManager();
        }
      }
    }
    return instance;
  }
  
  /**
   * The response starts with the debug items and is returned even when the request fails. Only the
   * parser state and the callback show the outcome.
   */
  public ONewsResponse fetchNews(ONewsScenario paramONewsScenario, RequestParams paramRequestParams)
  {
    ONewsResponse localONewsResponse = new ONewsResponse();
    localONewsResponse.setItems(DebugConfig.getInstance().getDebugItems());
    localONewsResponse.setScenario(paramONewsScenario);
    doHttpGet(paramONewsScenario, paramRequestParams, localONewsResponse, this.callback);
    return localONewsResponse;
  }
  
  /**
   * Returns true only for status 200. Exceptions from onStart and onSuccess are printed and
   * swallowed, so they never mark the request failed.
   */
  public static boolean doHttpGet(ONewsScenario paramONewsScenario, RequestParams paramRequestParams, ResponseParser paramResponseParser, RequestCallback paramRequestCallback)
  {
    boolean bool = false;
    Exception localException = null;
    int i = 0;
    String str = null;
    // Stays -1 when the request throws before a status is read. That value is then passed to
    // onFailure.
    int j = -1;
    if (paramRequestCallback != null) {
      try
      {
        paramRequestCallback.onStart(paramRequestParams);
      }
      catch (Exception localException1)
      {
        localException1.printStackTrace();
      }
    }
    try
    {
      if (Logger.DEBUG) {
        Logger.log("[httpGetRequest start]", 2);
      }
      HttpResponse localHttpResponse = HttpClient.request(paramRequestParams.getBaseUrl(), paramRequestParams.getCacheEnabled());
      if (Logger.DEBUG) {
        Logger.log("[httpGetRequest end]", 2);
      }
      j = localHttpResponse.getCode();
      if (Logger.DEBUG) {
        Logger.log("[httpGetRequest retCode==" + j, 2);
      }
      if (j == 200)
      {
        str = localHttpResponse.getBody();
        if (Logger.DEBUG) {
          Logger.log("[httpGetRequest json ok", 2);
        }
      }
      else
      {
        // A non-200 status counts as a failure with no exception, so onFailure receives a null
        // exception and the status.
        i = 1;
      }
    }
    catch (Exception localException2)
    {
      if (Logger.DEBUG) {
        Logger.log("[httpGetRequest end==>failed]" + localException2.getMessage(), 2);
      }
      i = 1;
      localException = localException2;
    }
    // Only thrown exceptions set an error message. A non-200 status leaves the parser's message
    // untouched.
    if ((localException != null) && (paramResponseParser != null)) {
      paramResponseParser.setErrorMessage(localException.getMessage());
    }
    if (i != 0)
    {
      if (paramRequestCallback != null)
      {
        paramRequestCallback.onFailure(paramRequestParams, localException, j);
        if (Logger.DEBUG) {
          Logger.log("[httpGetRequest end==>failed call back]", 2);
        }
      }
    }
    else
    {
      if (paramRequestCallback != null) {
        try
        {
          // The callback gets the raw body before parsing starts.
          paramRequestCallback.onSuccess(paramRequestParams, str);
          if (Logger.DEBUG) {
            Logger.log("[httpGetRequest end==>ok call back]", 2);
          }
        }
        catch (Exception localException3)
        {
          localException3.printStackTrace();
        }
      }
      // This is outside the try, so a parser exception reaches the caller and true is not
      // returned.
      paramResponseParser.parseResponse(str);
      bool = true;
    }
    return bool;
  }
  
  public ONewsResponse fetchNewsDetailDefault(String paramString, ONewsScenario paramONewsScenario)
  {
    return fetchNewsDetailWithFlag(paramString, paramONewsScenario, false);
  }
  
  public ONewsResponse fetchNewsDetailWithFlag(String paramString, ONewsScenario paramONewsScenario, boolean paramBoolean)
  {
    return fetchNewsDetail(paramString, paramONewsScenario, paramBoolean, null);
  }
  
  /**
   * The mode param is sent only when non-empty. The flag is passed to setKeepRaw on the response.
   */
  public ONewsResponse fetchNewsDetail(String paramString1, ONewsScenario paramONewsScenario, boolean paramBoolean, String paramString2)
  {
    RequestParams localRequestParams = RequestParams.forNewsDetail();
    localRequestParams.setScenario(paramONewsScenario.getHexCode());
    localRequestParams.setCtype(NewsSdk.INSTAMCE.getCType());
    localRequestParams.setContentId(paramString1);
    if (!TextUtils.isEmpty(paramString2)) {
      localRequestParams.setMode(paramString2);
    }
    ONewsResponse localONewsResponse = new ONewsResponse();
    localONewsResponse.setScenario(paramONewsScenario);
    localONewsResponse.setKeepRaw(paramBoolean);
    // Started before the request, so the reported duration covers the request and the parsing.
    Tracer localTimeTracker = new Tracer("requestNewsDetail");
    localTimeTracker.start();
    boolean failed = false;
    int i = -1;
    String str2 = null;
    Exception localException;
    try
    {
      HttpResponse localHttpResponse = HttpClient.get(localRequestParams.getBaseUrl());
      i = localHttpResponse.getCode();
      if (i == 200)
      {
        str2 = localHttpResponse.getBody();
      }
      else
      {
        failed = true;
        str2 = null;
      }
      // This also runs for a non-200 status, with a null body.
      localONewsResponse.parseResponse(str2);
      localException = null;
    }
    catch (Exception localException1)
    {
      localException = localException1;
      localException.printStackTrace();
      failed = true;
    }
    if (failed)
    {
      // Reporting and the callback need a configurator. This uses the configurator's callback, not
      // this manager's field.
      if (NewsSdk.INSTAMCE.getConfigurator() != null)
      {
        // The message is the exception's message, or null when the failure was only a non-200
        // status.
        NewsSdk.INSTAMCE.getConfigurator().reportFailure(localRequestParams.getSecureBaseUrl(), (int)localTimeTracker.stop().getDuration(), localException != null ? localException.getMessage() : null, NewsSdk.INSTAMCE.getSettings().getNetworkType(NewsSdk.INSTAMCE.getContext()));
        if (NewsSdk.INSTAMCE.getConfigurator().getRequestCallback() != null) {
          NewsSdk.INSTAMCE.getConfigurator().getRequestCallback().onFailure(localRequestParams, localException, i);
        }
      }
    }
    else
    {
      if (Logger.DEBUG) {
        Logger.debug("[Request] " + localRequestParams.getBaseUrl());
      }
      if (NewsSdk.INSTAMCE.getConfigurator() != null)
      {
        NewsSdk.INSTAMCE.getConfigurator().reportSuccess(localRequestParams.getSecureBaseUrl(), (int)localTimeTracker.stop().getDuration(), NewsSdk.INSTAMCE.getSettings().getNetworkType(NewsSdk.INSTAMCE.getContext()));
        if (NewsSdk.INSTAMCE.getConfigurator().getRequestCallback() != null) {
          NewsSdk.INSTAMCE.getConfigurator().getRequestCallback().onSuccess(localRequestParams, str2);
        }
      }
    }
    return localONewsResponse;
  }
  
  /**
   * An empty id returns null with no request. Otherwise the result of getListResponse() is
   * returned even when the request failed.
   */
  public MatchInfo fetchArticleInfo(String paramString)
  {
    MatchInfo localMatchInfo;
    if (TextUtils.isEmpty(paramString))
    {
      localMatchInfo = null;
    }
    else
    {
      RequestParams localRequestParams = RequestParams.forInterestList();
      localRequestParams.setId(paramString);
      localRequestParams.setMode("1");
      ItemListResponse localItemListResponse = new ItemListResponse();
      try
      {
        HttpResponse localHttpResponse = HttpClient.get(localRequestParams.getBaseUrl());
        if (localHttpResponse.getCode() == 200) {
          localItemListResponse.parseResponse(localHttpResponse.getBody());
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      localMatchInfo = localItemListResponse.getListResponse();
    }
    return localMatchInfo;
  }
  
  /**
   * Sends the same request as fetchArticleInfo but returns the raw body. Returns null for an empty
   * id, a non-200 status or an exception.
   */
  public String fetchRawDetail(String paramString)
  {
    String str = null;
    if (!TextUtils.isEmpty(paramString))
    {
      RequestParams localRequestParams = RequestParams.forInterestList();
      localRequestParams.setId(paramString);
      localRequestParams.setMode("1");
      try
      {
        HttpResponse localHttpResponse = HttpClient.get(localRequestParams.getBaseUrl());
        if (localHttpResponse.getCode() == 200) {
          str = localHttpResponse.getBody();
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    return str;
  }
  
  public CityInfo fetchLocalInfo()
  {
    RequestParams localRequestParams = RequestParams.forLocalList();
    Location localLocation = OrientationListener.INSTAMCE.getLocation(2);
    // Without a location, lat and lon are not sent at all.
    if (localLocation != null)
    {
      localRequestParams.setLon("" + localLocation.getLongitude());
      localRequestParams.setLat("" + localLocation.getLatitude());
    }
    CityResponse localCityResponse = new CityResponse();
    try
    {
      HttpResponse localHttpResponse = HttpClient.get(localRequestParams.getBaseUrl());
      // A non-200 status parses null rather than skipping the parse.
      localCityResponse.parseResponse(localHttpResponse.getCode() == 200 ? localHttpResponse.getBody() : null);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localCityResponse.getCity();
  }
  
  public List fetchChannelList()
  {
    RequestParams localRequestParams = RequestParams.forTopicList();
    CityListResponse localCityListResponse = new CityListResponse();
    try
    {
      HttpResponse localHttpResponse = HttpClient.get(localRequestParams.getBaseUrl());
      localCityListResponse.parseResponse(localHttpResponse.getCode() == 200 ? localHttpResponse.getBody() : null);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localCityListResponse.getCities();
  }
  
  public ContentPair fetchTopicInfo(String paramString)
  {
    RequestParams localRequestParams = RequestParams.forCommentList();
    localRequestParams.setId(paramString);
    ScenarioResponse localScenarioResponse = new ScenarioResponse();
    try
    {
      HttpResponse localHttpResponse = HttpClient.get(localRequestParams.getBaseUrl());
      if (localHttpResponse.getCode() == 200) {
        localScenarioResponse.parseResponse(localHttpResponse.getBody());
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localScenarioResponse.getScenarioDetail();
  }
  
  public long fetchServerTime()
  {
    RequestParams localRequestParams = RequestParams.forTimeline();
    TimeResponse localTimeResponse = new TimeResponse();
    try
    {
      HttpResponse localHttpResponse = HttpClient.get(localRequestParams.getBaseUrl());
      if (localHttpResponse.getCode() == 200)
      {
        localTimeResponse.parseResponse(localHttpResponse.getBody());
        return localTimeResponse.getTime();
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    // -1 covers every failure: a non-200 status, a network error or a parse error.
    return -1L;
  }
  
  /**
   * Parses the config response with TimeResponse and returns its data, whatever state it is in
   * after a failure.
   */
  public String fetchConfigValue()
  {
    RequestParams localRequestParams = RequestParams.forConfig();
    TimeResponse localTimeResponse = new TimeResponse();
    try
    {
      HttpResponse localHttpResponse = HttpClient.get(localRequestParams.getBaseUrl());
      localTimeResponse.parseResponse(localHttpResponse.getCode() == 200 ? localHttpResponse.getBody() : null);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localTimeResponse.getData();
  }
}

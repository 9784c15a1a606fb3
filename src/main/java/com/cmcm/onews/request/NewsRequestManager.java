/*
 * Lazily created singleton that fetches news lists, news details, match data, cities, live text, a
 * city update time and channel config over HTTP. Each fetch builds a RequestParams from one of its
 * factory methods, sends the request through HttpClient, and passes a 200 body to a response
 * object whose getter supplies the result. Most fetches catch exceptions, print them and return
 * whatever the response object holds. doHttpGet and fetchNewsDetail also notify a RequestCallback.
 * fetchNews uses the instance callback, which comes from the SDK configurator at construction or
 * from setCallback, while fetchNewsDetail reads the configurator's callback directly.
 */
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

public class NewsRequestManager
{
  /**
   * volatile is needed for the double-checked locking in getInstance, so another thread never sees
   * a reference to a half-built instance.
   */
  private static volatile NewsRequestManager instance = null;
  /**
   * Passed to doHttpGet by fetchNews. Null means that path sends no notifications.
   */
  private RequestCallback callback = null;
  
  private NewsRequestManager()
  {
    // The configurator may be null, and then callback stays null until setCallback is called.
    NewsVideoManager configurator = NewsSdk.INSTAMCE.getConfigurator();
    if (configurator != null) {
      setCallback(configurator.getRequestCallback());
    }
  }
  
  public void setCallback(RequestCallback c)
  {
    this.callback = c;
  }
  
  public static NewsRequestManager getInstance()
  {
    // This first check skips locking once the instance exists. The second check inside the lock
    // stops two threads that both saw null from each creating an instance.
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
   * The boolean from doHttpGet is dropped, so a caller learns of a failure only from the state of
   * the returned response, such as the error message that doHttpGet sets after an exception.
   */
  public ONewsResponse fetchNews(ONewsScenario scenario, RequestParams params)
  {
    ONewsResponse response = new ONewsResponse();
    // The response starts with DebugConfig's debug items and the scenario before doHttpGet parses
    // the body into it.
    response.setItems(DebugConfig.getInstance().getDebugItems());
    response.setScenario(scenario);
    doHttpGet(scenario, params, response, this.callback);
    return response;
  }
  
  /**
   * Returns true only when the request completes with status 200. Order: onStart, request, error
   * message, then onFailure or onSuccess followed by parsing. Example: a 404 sets failed, leaves
   * error null, calls onFailure(params, null, 404) and returns false. An exception before any
   * response keeps statusCode at -1.
   */
  public static boolean doHttpGet(ONewsScenario scenario, RequestParams params, ResponseParser parser, RequestCallback requestCallback)
  {
    boolean succeeded = false;
    Exception error = null;
    int failed = 0;
    String body = null;
    int statusCode = -1;
    // Exceptions from onStart are printed and swallowed, so a failing listener does not stop the
    // request.
    if (requestCallback != null) {
      try
      {
        requestCallback.onStart(params);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    try
    {
      if (Logger.DEBUG) {
        Logger.log("[httpGetRequest start]", 2);
      }
      // Unlike the other fetches, this uses HttpClient.request and passes the params' cache flag.
      HttpResponse httpResponse = HttpClient.request(params.getBaseUrl(), params.getCacheEnabled());
      if (Logger.DEBUG) {
        Logger.log("[httpGetRequest end]", 2);
      }
      statusCode = httpResponse.getCode();
      if (Logger.DEBUG) {
        Logger.log("[httpGetRequest retCode==" + statusCode, 2);
      }
      // Only 200 counts as success. Any other code is a failure, and its body is never read.
      if (statusCode == 200)
      {
        body = httpResponse.getBody();
        if (Logger.DEBUG) {
          Logger.log("[httpGetRequest json ok", 2);
        }
      }
      else
      {
        failed = 1;
      }
    }
    catch (Exception e)
    {
      if (Logger.DEBUG) {
        Logger.log("[httpGetRequest end==>failed]" + e.getMessage(), 2);
      }
      failed = 1;
      error = e;
    }
    // The parser gets an error message only after an exception, not after a non-200 status.
    if ((error != null) && (parser != null)) {
      parser.setErrorMessage(error.getMessage());
    }
    if (failed != 0)
    {
      if (requestCallback != null)
      {
        // onFailure is not wrapped in a try, so an exception it throws reaches the caller.
        requestCallback.onFailure(params, error, statusCode);
        if (Logger.DEBUG) {
          Logger.log("[httpGetRequest end==>failed call back]", 2);
        }
      }
    }
    else
    {
      if (requestCallback != null) {
        try
        {
          // onSuccess receives the raw body before parsing. Its exceptions are printed and do not
          // block the parse.
          requestCallback.onSuccess(params, body);
          if (Logger.DEBUG) {
            Logger.log("[httpGetRequest end==>ok call back]", 2);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      // parseResponse runs outside any try, so an exception it throws reaches the caller instead
      // of producing false.
      parser.parseResponse(body);
      succeeded = true;
    }
    return succeeded;
  }
  
  public ONewsResponse fetchNewsDetailDefault(String contentId, ONewsScenario scenario)
  {
    // The same as fetchNewsDetail with keepRaw false and no mode.
    return fetchNewsDetailWithFlag(contentId, scenario, false);
  }
  
  public ONewsResponse fetchNewsDetailWithFlag(String contentId, ONewsScenario scenario, boolean keepRaw)
  {
    return fetchNewsDetail(contentId, scenario, keepRaw, null);
  }
  
  /**
   * Builds detail params from the scenario's hex code, the SDK's ctype, the content id and an
   * optional mode. It then times the request, reports the outcome with its duration to the
   * configurator, and always returns the response object.
   */
  public ONewsResponse fetchNewsDetail(String contentId, ONewsScenario scenario, boolean keepRaw, String mode)
  {
    RequestParams params = RequestParams.forNewsDetail();
    params.setScenario(scenario.getHexCode());
    params.setCtype(NewsSdk.INSTAMCE.getCType());
    params.setContentId(contentId);
    // A null or empty mode leaves the mode parameter unset.
    if (!TextUtils.isEmpty(mode)) {
      params.setMode(mode);
    }
    ONewsResponse response = new ONewsResponse();
    response.setScenario(scenario);
    response.setKeepRaw(keepRaw);
    // The tracer is stopped in whichever reporting branch runs. Its duration is cast to int for
    // the report.
    Tracer tracer = new Tracer("requestNewsDetail");
    tracer.start();
    boolean failed = false;
    int statusCode = -1;
    String body = null;
    Exception error;
    try
    {
      HttpResponse httpResponse = HttpClient.get(params.getBaseUrl());
      statusCode = httpResponse.getCode();
      if (statusCode == 200)
      {
        body = httpResponse.getBody();
      }
      else
      {
        failed = true;
        body = null;
      }
      // This runs after a non-200 status as well, with a null body.
      response.parseResponse(body);
      // error is cleared only when the request and the parse both finish without an exception. A
      // parse exception also lands in the catch, so a 200 can still end up as failed.
      error = null;
    }
    catch (Exception e)
    {
      error = e;
      error.printStackTrace();
      failed = true;
    }
    if (failed)
    {
      // Both reporting branches do nothing when there is no configurator, and they use the
      // configurator's callback, not this.callback.
      if (NewsSdk.INSTAMCE.getConfigurator() != null)
      {
        NewsSdk.INSTAMCE.getConfigurator().reportFailure(params.getSecureBaseUrl(), (int)tracer.stop().getDuration(), error != null ? error.getMessage() : null, NewsSdk.INSTAMCE.getSettings().getNetworkType(NewsSdk.INSTAMCE.getContext()));
        if (NewsSdk.INSTAMCE.getConfigurator().getRequestCallback() != null) {
          NewsSdk.INSTAMCE.getConfigurator().getRequestCallback().onFailure(params, error, statusCode);
        }
      }
    }
    else
    {
      if (Logger.DEBUG) {
        Logger.debug("[Request] " + params.getBaseUrl());
      }
      if (NewsSdk.INSTAMCE.getConfigurator() != null)
      {
        NewsSdk.INSTAMCE.getConfigurator().reportSuccess(params.getSecureBaseUrl(), (int)tracer.stop().getDuration(), NewsSdk.INSTAMCE.getSettings().getNetworkType(NewsSdk.INSTAMCE.getContext()));
        if (NewsSdk.INSTAMCE.getConfigurator().getRequestCallback() != null) {
          NewsSdk.INSTAMCE.getConfigurator().getRequestCallback().onSuccess(params, body);
        }
      }
    }
    return response;
  }
  
  public MatchInfo fetchMatchInfo(String id)
  {
    MatchInfo matchInfo;
    // An empty or null id returns null without sending a request.
    if (TextUtils.isEmpty(id))
    {
      matchInfo = null;
    }
    else
    {
      RequestParams params = RequestParams.forLiveMatch();
      params.setId(id);
      // The same fixed mode that fetchRawDetail sends.
      params.setMode("1");
      ItemListResponse listResponse = new ItemListResponse();
      try
      {
        HttpResponse httpResponse = HttpClient.get(params.getBaseUrl());
        if (httpResponse.getCode() == 200) {
          listResponse.parseResponse(httpResponse.getBody());
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // This runs even after a non-200 status or an exception, returning whatever the unparsed
      // listResponse yields.
      matchInfo = listResponse.getListResponse();
    }
    return matchInfo;
  }
  
  /**
   * Sends the same request as fetchMatchInfo but returns the raw body. Returns null for an empty
   * id, a non-200 status or an exception.
   */
  public String fetchRawDetail(String id)
  {
    String body = null;
    if (!TextUtils.isEmpty(id))
    {
      RequestParams params = RequestParams.forLiveMatch();
      params.setId(id);
      params.setMode("1");
      try
      {
        HttpResponse httpResponse = HttpClient.get(params.getBaseUrl());
        if (httpResponse.getCode() == 200) {
          body = httpResponse.getBody();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return body;
  }
  
  public CityInfo fetchLocalCity()
  {
    RequestParams params = RequestParams.forPosition();
    // Without a location, lat and lon stay unset and the request is still sent. With one, each
    // coordinate becomes its decimal string, so a longitude of 77.5 is sent as "77.5".
    Location location = OrientationListener.INSTAMCE.getLocation(2);
    if (location != null)
    {
      params.setLon("" + location.getLongitude());
      params.setLat("" + location.getLatitude());
    }
    CityResponse cityResponse = new CityResponse();
    try
    {
      HttpResponse httpResponse = HttpClient.get(params.getBaseUrl());
      // A non-200 status passes null to the parser, so getCity returns whatever CityResponse
      // yields with no data.
      cityResponse.parseResponse(httpResponse.getCode() == 200 ? httpResponse.getBody() : null);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return cityResponse.getCity();
  }
  
  public List fetchCities()
  {
    RequestParams params = RequestParams.forCity();
    CityListResponse cityListResponse = new CityListResponse();
    try
    {
      HttpResponse httpResponse = HttpClient.get(params.getBaseUrl());
      cityListResponse.parseResponse(httpResponse.getCode() == 200 ? httpResponse.getBody() : null);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return cityListResponse.getCities();
  }
  
  public ContentPair fetchLiveText(String id)
  {
    // Unlike fetchMatchInfo, the id is not checked for emptiness before the request.
    RequestParams params = RequestParams.forLiveText();
    params.setId(id);
    ScenarioResponse scenarioResponse = new ScenarioResponse();
    try
    {
      HttpResponse httpResponse = HttpClient.get(params.getBaseUrl());
      if (httpResponse.getCode() == 200) {
        scenarioResponse.parseResponse(httpResponse.getBody());
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return scenarioResponse.getScenarioDetail();
  }
  
  public long fetchCitiesUpdateTime()
  {
    RequestParams params = RequestParams.forCityUpdate();
    TimeResponse timeResponse = new TimeResponse();
    try
    {
      HttpResponse httpResponse = HttpClient.get(params.getBaseUrl());
      if (httpResponse.getCode() == 200)
      {
        timeResponse.parseResponse(httpResponse.getBody());
        // The time is returned from inside the try. A non-200 status or an exception falls through
        // to -1.
        return timeResponse.getTime();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return -1L;
  }
  
  /**
   * Reuses TimeResponse and returns its data string. A non-200 status passes null to the parser.
   */
  public String fetchChannelsConfig()
  {
    RequestParams params = RequestParams.forChannels();
    TimeResponse timeResponse = new TimeResponse();
    try
    {
      HttpResponse httpResponse = HttpClient.get(params.getBaseUrl());
      timeResponse.parseResponse(httpResponse.getCode() == 200 ? httpResponse.getBody() : null);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return timeResponse.getData();
  }
}

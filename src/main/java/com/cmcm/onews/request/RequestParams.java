/*
 * Holds the query parameters for one news API request. The constructor fills device and app
 * parameters from the NewsSdk singleton and then merges the SDK's common parameters. Each static
 * factory creates one of these objects and points apiUrl at a path taken from NewsSdk. The setters
 * map values onto fixed keys through putParam. getBaseUrl adds the SDK's URL suffix to the URL
 * that the parent class builds.
 */
package com.cmcm.onews.request;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.onews.common.NewsSdk;

import java.util.Locale;

public class RequestParams extends BaseRequest
{
  /**
   * Public, static and mutable, so a change affects every request. It is set to "11" in the static
   * block.
   */
  public static String apiVersion;
  /**
   * A default of 10 shared by all requests.
   */
  public static int pageSize = 10;
  /**
   * Read by doHttpGet and passed to HttpClient.request. The other fetches in NewsRequestManager do
   * not use it.
   */
  private boolean cacheEnabled = false;
  
  static
  {
    apiVersion = "11";
  }
  
  public RequestParams()
  {
    // host is inherited from BaseRequest and is taken from the SDK on every construction.
    host = NewsSdk.INSTAMCE.getHostUrl();
    Context context = NewsSdk.INSTAMCE.getContext();
    setPid(NewsSdk.INSTAMCE.getPid());
    setDeviceId(NewsSdk.INSTAMCE.getSettings().getDeviceId(context));
    setBrand(NewsSdk.INSTAMCE.getSettings().getBrand(context));
    setModel(NewsSdk.INSTAMCE.getSettings().getModel(context));
    setOsVersion(NewsSdk.INSTAMCE.getSettings().getOsVersion(context));
    setVersion(String.valueOf(NewsSdk.INSTAMCE.getVersionCode()));
    setLocale(buildLocale(context));
    setNetworkType(NewsSdk.INSTAMCE.getSettings().getNetworkType(context));
    // The uuid key is put only when the SDK has a non-empty uuid. Otherwise it is absent.
    String uuid = NewsSdk.INSTAMCE.getUuid();
    if (!TextUtils.isEmpty(uuid)) {
      setUuid(uuid);
    }
    // getLanguage falls back to "en_US" when the SDK language is null or empty.
    setLanguage(getLanguage());
    // The common parameters are merged last, so for a key that is already set, their value
    // replaces the one set above.
    this.params.putAll(NewsSdk.INSTAMCE.getCommonParams().toMap());
  }
  
  public String buildUrl()
  {
    // Joins apiUrl and the act parameter. For example, apiUrl "news/api" with act "list" gives
    // "news/api/list".
    return this.apiUrl + "/" + getParam("act");
  }
  
  public static RequestParams forFresh()
  {
    // Every factory follows the same pattern: construct with the common parameters, then set
    // apiUrl to its endpoint path.
    RequestParams request = new RequestParams();
    request.apiUrl = NewsSdk.INSTAMCE.getFreshPath();
    return request;
  }
  
  public static RequestParams forNewsDetail()
  {
    RequestParams request = new RequestParams();
    request.apiUrl = NewsSdk.INSTAMCE.getDetailPath();
    return request;
  }
  
  public static RequestParams forFavoriteList()
  {
    RequestParams request = new RequestParams();
    request.apiUrl = NewsSdk.INSTAMCE.getInterestPath();
    return request;
  }
  
  public static RequestParams forRecommendList()
  {
    RequestParams request = new RequestParams();
    request.apiUrl = NewsSdk.INSTAMCE.getRelatedPath();
    return request;
  }
  
  public static RequestParams forAlbum()
  {
    RequestParams request = new RequestParams();
    request.apiUrl = NewsSdk.INSTAMCE.getAlbumPath();
    return request;
  }
  
  public static RequestParams forLiveMatch()
  {
    RequestParams request = new RequestParams();
    request.apiUrl = NewsSdk.INSTAMCE.getLiveMatchPath();
    return request;
  }
  
  public static RequestParams forLiveText()
  {
    RequestParams request = new RequestParams();
    request.apiUrl = NewsSdk.INSTAMCE.getLiveTextPath();
    return request;
  }
  
  public static RequestParams forOpencms()
  {
    RequestParams request = new RequestParams();
    request.apiUrl = NewsSdk.INSTAMCE.getOpencmsPath();
    return request;
  }
  
  public static RequestParams forCity()
  {
    RequestParams request = new RequestParams();
    request.apiUrl = NewsSdk.INSTAMCE.getCityPath();
    return request;
  }
  
  public static RequestParams forPosition()
  {
    RequestParams request = new RequestParams();
    request.apiUrl = NewsSdk.INSTAMCE.getPosPath();
    return request;
  }
  
  public static RequestParams forCityUpdate()
  {
    RequestParams request = new RequestParams();
    request.apiUrl = NewsSdk.INSTAMCE.getUpdatePath();
    return request;
  }
  
  public static RequestParams forChannels()
  {
    RequestParams request = new RequestParams();
    request.apiUrl = NewsSdk.INSTAMCE.getChannelsPath();
    return request;
  }
  
  public static RequestParams forLiveblog()
  {
    RequestParams request = new RequestParams();
    request.apiUrl = NewsSdk.INSTAMCE.getLiveblogPath();
    return request;
  }
  
  public void setUuid(String uuid)
  {
    putParam("uuid", uuid);
  }
  
  public static String buildLocale(Context context)
  {
    Locale locale = context.getResources().getConfiguration().locale;
    // Locale.US keeps the formatting independent of the device locale. Language "en" and country
    // "GB" give "en_GB", and an empty country gives "en_".
    return String.format(Locale.US, "%s_%s", new Object[] { locale.getLanguage(), locale.getCountry() });
  }
  
  public void setScenario(String value)
  {
    putParam("scenario", value);
  }
  
  public void setCtype(String ctype)
  {
    putParam("ctype", ctype);
  }
  
  public void setAct(String act)
  {
    putParam("act", act);
  }
  
  public void setCount(int count)
  {
    // The count is sent as its decimal string.
    putParam("count", String.valueOf(count));
  }
  
  public void setOffset(String offset)
  {
    putParam("offset", offset);
  }
  
  public void setMode(String mode)
  {
    putParam("mode", mode);
  }
  
  public void setPid(String pid)
  {
    putParam("pid", pid);
  }
  
  public void setContentId(String contentId)
  {
    putParam("contentid", contentId);
  }
  
  public void setInterest(String interests)
  {
    putParam("interest", interests);
  }
  
  public void setLastUpdateTime(String lastUpdateTime)
  {
    putParam("lastupdatetime", lastUpdateTime);
  }
  
  public void setEarliestTime(String earliestTime)
  {
    putParam("earliesttime", earliestTime);
  }
  
  public void setId(String id)
  {
    putParam("id", id);
  }
  
  public void setUserCity(String city)
  {
    putParam("user_city", city);
  }
  
  public void setServerCity(String city)
  {
    putParam("server_city", city);
  }
  
  @Override
  public String getBaseUrl()
  {
    String suffix = NewsSdk.INSTAMCE.getUrlSuffix();
    // A null suffix appends nothing.
    return super.getBaseUrl() + (suffix == null ? "" : suffix);
  }
  
  @Override
  public String getSecureBaseUrl()
  {
    String suffix = NewsSdk.INSTAMCE.getUrlSuffix();
    // Builds the same string as getBaseUrl: the parent's base URL plus the optional suffix.
    return super.getBaseUrl() + (suffix == null ? "" : suffix);
  }
  
  public String getLanguage()
  {
    String language = NewsSdk.INSTAMCE.getLanguage();
    return TextUtils.isEmpty(language) ? "en_US" : language;
  }
  
  public void setOpencmsId(String id)
  {
    putParam("opencms_id", id);
  }
  
  public void setLat(String lat)
  {
    putParam("lat", lat);
  }
  
  public void setLon(String lon)
  {
    putParam("lon", lon);
  }
  
  public void setPreload(int preload)
  {
    // The int is sent as its decimal string.
    putParam("preload", String.valueOf(preload));
  }
  
  public void setNewUser(int isnew)
  {
    // The int is sent as its decimal string.
    putParam("newuser", String.valueOf(isnew));
  }
  
  public void setKeywords(String keywords)
  {
    putParam("keywords", keywords);
  }
  
  public boolean getCacheEnabled()
  {
    return this.cacheEnabled;
  }
  
  public void setCacheEnabled(boolean cacheEnabled)
  {
    this.cacheEnabled = cacheEnabled;
  }
}

package com.cmcm.onews.request;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.onews.common.NewsSdk;

import java.util.Locale;

/**
 * Every instance starts with the device, locale, network and SDK identity params. The factories
 * only choose apiUrl.
 */
public class RequestParams extends BaseRequest
{
  public static String apiVersion;
  /**
   * Static and mutable, so a change applies to every request.
   */
  public static int pageSize = 10;
  private boolean cacheEnabled = false;
  
  static
  {
    apiVersion = "11";
  }
  
  public RequestParams()
  {
    // Read once per instance, so a host change applies only to requests built afterwards.
    host = NewsSdk.INSTAMCE.getHostUrl();
    Context localContext = NewsSdk.INSTAMCE.getContext();
    setPid(NewsSdk.INSTAMCE.getPid());
    setDeviceId(NewsSdk.INSTAMCE.getSettings().getDeviceId(localContext));
    setBrand(NewsSdk.INSTAMCE.getSettings().getBrand(localContext));
    setModel(NewsSdk.INSTAMCE.getSettings().getModel(localContext));
    setOsVersion(NewsSdk.INSTAMCE.getSettings().getOsVersion(localContext));
    setVersion(String.valueOf(NewsSdk.INSTAMCE.getVersionCode()));
    setLocale(buildLocale(localContext));
    setNetworkType(NewsSdk.INSTAMCE.getSettings().getNetworkType(localContext));
    String str = NewsSdk.INSTAMCE.getUuid();
    // The uuid param is left out entirely when the SDK has none.
    if (!TextUtils.isEmpty(str)) {
      setUuid(str);
    }
    setLanguage(getLanguage());
    // Common params are merged in after the device values set above.
    this.params.putAll(NewsSdk.INSTAMCE.getCommonParams().toMap());
  }
  
  /**
   * Example: apiUrl "a" with act "b" gives "a/b".
   */
  public String buildUrl()
  {
    return this.apiUrl + "/" + getParam("act");
  }
  
  public static RequestParams forChannelList()
  {
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.apiUrl = NewsSdk.INSTAMCE.getFreshPath();
    return localRequestParams;
  }
  
  public static RequestParams forNewsDetail()
  {
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.apiUrl = NewsSdk.INSTAMCE.getDetailPath();
    return localRequestParams;
  }
  
  public static RequestParams forFavoriteList()
  {
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.apiUrl = NewsSdk.INSTAMCE.getInterestPath();
    return localRequestParams;
  }
  
  public static RequestParams forRecommendList()
  {
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.apiUrl = NewsSdk.INSTAMCE.getRelatedPath();
    return localRequestParams;
  }
  
  public static RequestParams forPushConfig()
  {
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.apiUrl = NewsSdk.INSTAMCE.getAlbumPath();
    return localRequestParams;
  }
  
  public static RequestParams forInterestList()
  {
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.apiUrl = NewsSdk.INSTAMCE.getLiveMatchPath();
    return localRequestParams;
  }
  
  public static RequestParams forCommentList()
  {
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.apiUrl = NewsSdk.INSTAMCE.getLiveTextPath();
    return localRequestParams;
  }
  
  public static RequestParams forSearchList()
  {
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.apiUrl = NewsSdk.INSTAMCE.getOpencmsPath();
    return localRequestParams;
  }
  
  public static RequestParams forTopicList()
  {
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.apiUrl = NewsSdk.INSTAMCE.getCityPath();
    return localRequestParams;
  }
  
  public static RequestParams forLocalList()
  {
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.apiUrl = NewsSdk.INSTAMCE.getPosPath();
    return localRequestParams;
  }
  
  public static RequestParams forTimeline()
  {
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.apiUrl = NewsSdk.INSTAMCE.getUpdatePath();
    return localRequestParams;
  }
  
  public static RequestParams forConfig()
  {
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.apiUrl = NewsSdk.INSTAMCE.getChannelsPath();
    return localRequestParams;
  }
  
  public static RequestParams forVersionCheck()
  {
    RequestParams localRequestParams = new RequestParams();
    localRequestParams.apiUrl = NewsSdk.INSTAMCE.getLiveblogPath();
    return localRequestParams;
  }
  
  public void setUuid(String uuid)
  {
    putParam("uuid", uuid);
  }
  
  public static String buildLocale(Context paramContext)
  {
    Locale locale = paramContext.getResources().getConfiguration().locale;
    // Locale.US keeps the format independent of the device locale. For example, "en" and "US" give
    // "en_US", and an empty country gives "en_".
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
    // Stored as a decimal string, like every other param.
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
    String str = NewsSdk.INSTAMCE.getUrlSuffix();
    // The SDK suffix is appended unchanged, and a null suffix adds nothing.
    return super.getBaseUrl() + (str == null ? "" : str);
  }
  
  @Override
  public String getSecureBaseUrl()
  {
    String str = NewsSdk.INSTAMCE.getUrlSuffix();
    return super.getBaseUrl() + (str == null ? "" : str);
  }
  
  public String getLanguage()
  {
    String str = NewsSdk.INSTAMCE.getLanguage();
    // Falls back to "en_US" when the SDK language is null or empty.
    return TextUtils.isEmpty(str) ? "en_US" : str;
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
    putParam("preload", String.valueOf(preload));
  }
  
  public void setNewUser(int isnew)
  {
    putParam("newuser", String.valueOf(isnew));
  }
  
  public void setKeywords(String keywords)
  {
    putParam("keywords", keywords);
  }
  
  /**
   * Defaults to false. It is passed to HttpClient.request by doHttpGet.
   */
  public boolean getCacheEnabled()
  {
    return this.cacheEnabled;
  }
  
  public void setCacheEnabled(boolean b)
  {
    this.cacheEnabled = b;
  }
}

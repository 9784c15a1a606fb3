/*
 * Identifies a news feed by packing three bytes, group, category and code, into a 4-byte buffer
 * whose hex string serves as its table name, its parcel form and its content URI parameter. Static
 * factories build instances through create, while parse and the parcel constructor rebuild them
 * from that string via parseValue. getTitle maps the code to a localized title, preferring a cloud
 * tab name when the cloud-category preference is on and the recent city for code 45. Every URI
 * builder targets ONewsProvider.AUTHORITY with the hex code as the table parameter.
 */
package com.cmcm.onews.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cmcm.c.model.ChannelTab;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.indianews_us.R;
import com.cmcm.onews.storage.ONewsProvider;
import com.cmcm.onews.util.NewsPreferences;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ONewsScenario implements Parcelable{

    /**
     * ByteBuffer's default big-endian order makes index 0 the high byte of the int read back. The
     * position must sit at 0 for the relative getInt reads; create never moves it and parseValue
     * resets it.
     */
    ByteBuffer buffer = ByteBuffer.allocate(4);

    public ONewsScenario() {
    }

    /**
     * Rebuilds all four bytes from the hex string that writeToParcel wrote.
     */
    ONewsScenario(Parcel parcel) {
        parseValue(parcel.readString());
    }
    
    //创建对应的 Scenario
    public static ONewsScenario create(byte group, byte category, byte code) {
        // Absolute puts leave the position at 0 and the limit at 4, so the buffer is readable at
        // once. The bytes run opposite to the parameter order: create(4, 4, 7) reads as
        // 0x00070404.
        ONewsScenario s = new ONewsScenario();
        s.buffer.put(0, (byte)0);
        s.buffer.put(1, code);
        s.buffer.put(2, category);
        s.buffer.put(3, group);
        return s;
    }

    public String getHexValue() {
        // Reads through a read-only view with its own position, so repeated calls never advance
        // the shared buffer; the result is eight zero-padded hex digits without a prefix, e.g.
        // 00050101.
        return String.format("%08x", buffer.asReadOnlyBuffer().getInt());
    }
    /** 场景代码 */
    public byte getCode() {
        // Absolute get reads one signed byte and leaves the position alone; a stored 0xfd comes
        // back as -3.
        return buffer.get(1);
    }
    /** 场景分类-2 */
    public byte getCategory() {
        return buffer.get(2);
    }
    /** 场景分类-1 */
    public byte getGroup() {
        return buffer.get(3);
    }

    public String getHexCode() {
        // Same value as getHexValue with a 0x prefix, e.g. 0x00fd0707 for ofSeven(); writeToParcel
        // stores this string, the URI builders send it as table, and parseValue decodes it.
        return String.format("0x%08x", buffer.asReadOnlyBuffer().getInt());
    }

    @Override
    public String toString() {
        return String.format("[Scenario %s | %s]", getHexCode(), "ONLINE");
    }

    /** 分类不确定 */
    public static ONewsScenario ofUnknown() {
        // Code -2 is stored as 0xfe, giving 0x00fe0101, which getTitle maps to title_unknown.
        return ONewsScenario.ofCode((byte) -2);
    }

    /** 场景代码 */
    public static ONewsScenario ofCode(byte code) {
        // Group and category are both 1, so every result satisfies isOneOne; code 0 gives
        // 0x00000101.
        ONewsScenario scenario = create(
                (byte) 1,
                (byte) 1,
                code);
        if (scenario == null) throw new NullPointerException("ONewsScenario can't be null (ONewsScenario create)");
        return scenario;
    }

    /** 由十六进制字符串创建场景 */
    public static ONewsScenario parse(String value) {
        // Accepts any string Integer.decode does, such as 0x00050101; a string that does not
        // decode throws NumberFormatException to the caller.
        ONewsScenario scenario = new ONewsScenario();
        scenario.parseValue(value);
        return scenario;
    }

    /**
     * Group 10, category 1: ofTen((byte) 3) is 0x0003010a.
     */
    public static ONewsScenario ofTen(byte code) {
        return ONewsScenario.create(
                (byte) 10,
                (byte) 1,
                code);
    }

    /**
     * Code -1 is stored as 0xff, giving 0x00ff0003.
     */
    public static ONewsScenario ofThree() {
        return ONewsScenario.create(
                (byte) 3,
                (byte) 0,
                (byte) -1);
    }

    /**
     * Returns a new scenario that keeps this code; this instance is unchanged.
     */
    public ONewsScenario withCategoryFour() {
        return ONewsScenario.create(
                (byte) 4,
                (byte) 4,
                this.getCode());
    }

    /**
     * Checks only group and category, so any code matches, unlike isTwelveTwelve and
     * isElevenEleven, which also require code -3.
     */
    public boolean isFourFour() {
        return (4 == this.getCategory()
                && 4 == this.getGroup());
    }

    public static ONewsScenario ofFive(byte code) {
        return ONewsScenario.create(
                (byte) 5,
                (byte) 5,
                code);
    }
    public ONewsScenario withCategoryFive() {
        return ONewsScenario.create(
                (byte) 5,
                (byte) 5,
                this.getCode());
    }

    public static ONewsScenario ofSix() {
        return ONewsScenario.create(
                (byte) 6,
                (byte) 6,
                (byte) -1);
    }

    public static ONewsScenario ofSeven() {
        return ONewsScenario.create(
                (byte) 7,
                (byte) 7,
                (byte) -3);
    }

    public static ONewsScenario ofNine() {
        return ONewsScenario.create(
                (byte) 9,
                (byte) 9,
                (byte) -3);
    }

    public static ONewsScenario ofTwelve() {
        return ONewsScenario.create(
                (byte) 12,
                (byte) 12,
                (byte) -3);
    }

    public boolean isTwelveTwelve() {
        return  (this.getCode() == -3
                && this.getGroup() == 12
                && this.getCategory() == 12);
    }

    public boolean isElevenEleven() {
        if(-3 == this.getCode()
                && 11 == this.getGroup()
                && 11 == this.getCategory()) {
            return true;
        }
        return false;
    }

    /**
     * True for any code -3, which covers every result of ofSeven, ofNine, ofEleven and ofTwelve
     * whatever the group.
     */
    public boolean isSpecial() {
        return -3 == this.getCode();
    }

    /** A scenario that holds single articles (code -3: push, deep link) rather than a list. */
    public boolean isSinglePage() {
        return isSpecial();
    }

    /** The writers' channel (code 32, titled title_opencms), whose items open their writer's page. */
    public boolean isEnabled() {
        return getCode() == 32;
    }

    public static ONewsScenario ofEleven() {
        return ONewsScenario.create(
                (byte) 11,
                (byte) 11,
                (byte) -3);
    }

    public boolean isOneOne() {
        return 1 == this.getGroup()
                && 1 == this.getCategory();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // Only the hex string is written; the Parcel constructor reads it back with parseValue.
        parcel.writeString(getHexCode());
    }
    public void parseValue(String value) {
        // decode yields a signed int, so the value must be at most 0x7fffffff; create keeps the
        // high byte 0, so its getHexCode output stays in range.
        Integer decode = Integer.decode(value);
        // putInt advances the position to 4; the flip below sets the limit to 4 and the position
        // back to 0, and without it the relative reads would find no bytes left.
        buffer.putInt(decode.intValue());
        ((Buffer) buffer).flip();
    }

    /**
     * Parcelable needs a public static field named exactly CREATOR.
     */
    public static final Creator CREATOR = new ScenarioCreator();

    /**
     * 获取全部 Scenario 允许的值.
     */
    public static List<ONewsScenario> createAll() {
        // Builds ofCode for codes 0 through 32 inclusive, 33 scenarios; the byte counter stays far
        // below 127, so it cannot wrap. Codes -2, 42, 45 and 49, which getTitle knows, are not
        // included.
        List<ONewsScenario> list = new ArrayList<ONewsScenario>();
        for (byte i = 0; i <= 32; i++) {
            list.add(ONewsScenario.ofCode(i));
        }
        return list;
    }

    public CharSequence getTitle(Context context) {

        // context serves only to read recent cities for code 45; the strings and preferences come
        // from NewsSdk.INSTAMCE's context. With the cloud-category preference on, a non-empty
        // cloud tab title wins and the switch is skipped.
        String title = null;
        NewsPreferences preferences = NewsPreferences.getInstance(NewsSdk.INSTAMCE.getContext());
        if( preferences.isCurrentCategoryIsCloud()){
            title= queryCloudTitle(context);
            if(! TextUtils.isEmpty(title)){
                return title;
            }
        }

        // Codes 12 and 23 share the science and technology title, and 30 and 42 the cricket title.
        byte code = this.getCode();
        switch (code) {
        case -2:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_unknown);               break;
        case 0:     title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_default);               break;
        case 1:     title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_cloud);                 break;
        case 2:     title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_hot);                   break;
        case 3:     title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_entertainment);         break;
        case 4:     title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_sport);                 break;
        case 5:     title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_weather);               break;
        case 6:     title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_usa);                   break;
        case 7:     title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_india);                 break;
        case 8:     title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_around_the_world);      break;
        case 9:     title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_international);         break;
        case 10:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_popular);               break;

        case 11:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_facebook);              break;
        case 12:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_science_technology);    break;
        case 13:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_wtf);                   break;
        case 14:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_china);                 break;
        case 15:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_hongkong);              break;

        case 16:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_world);                 break;
        case 18:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_china_india);           break;
        case 22:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_us);                    break;
        case 23:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_science_technology);    break;
        case 24:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_city);                  break;
        case 25:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_event);                 break;
        case 28:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_health);                break;

        case 29:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_sports);                break;

        case 30:
        case 42:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_cricket);               break;
        case 31:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_business_finance);      break;
        case 32:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_opencms);               break;
        case 33:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_facebook_card);         break;
        case 43:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_upgrade);               break;
        case 45:
            // The first stored recent city names the tab when its name is non-empty; an empty
            // name, an empty list or a null result all fall back to title_local.
            ArrayList<CityInfo> cityList = parseCityList(context);
            if (null != cityList && cityList.size() > 0) {
                if (!TextUtils.isEmpty(cityList.get(0).getCity())) {
                    title = cityList.get(0).getCity();
                } else {
                    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_local);
                }
            } else {
                title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_local);
            }
            break;
        case 49:    title = NewsSdk.INSTAMCE.getContext().getString(R.string.title_weather_channel);       break;

        // Unlisted codes such as 17 or 26 leave title null, which the check below turns into an
        // empty string, so getTitle never returns null.
        default:
            break;
        }
        if (TextUtils.isEmpty(title)) title = "";

        return title;
    }

    private String queryCloudTitle(Context context) {
        // Walks the stored cloud tab list and returns the display name of the first tab whose
        // numeric id equals this code, or an empty string when the preference is empty, nothing
        // parses or no tab matches; null tabs and empty ids are skipped.
        String title = "";
        final NewsPreferences preferences = NewsPreferences.getInstance(
                NewsSdk.INSTAMCE.getContext());
        String cloudTabList = preferences.getCategoryCloud();
        if (TextUtils.isEmpty(cloudTabList)) {
        } else {
            List<ChannelTab> cloudList = ChannelTab.parseList(cloudTabList);
            if (null == cloudList || cloudList.isEmpty()) {
            } else {
                for (int i = 0; i < cloudList.size(); i++) {
                    ChannelTab tab = cloudList.get(i);
                    if (null == tab) continue;
                    String code = tab.getId();
                    if (TextUtils.isEmpty(code)) continue;

                    // For code 45 a named recent city takes priority and is returned at the first
                    // tab with a non-empty id, before any id comparison; without one, ids are
                    // matched as usual.
                    if (45 == this.getCode()) {
                        ArrayList<CityInfo> cityList = parseCityList(context);
                        if (null != cityList && cityList.size() > 0
                                && !TextUtils.isEmpty(cityList.get(0).getCity())) {
                            title = cityList.get(0).getCity();
                            break;
                        }
                    }

                    try {
                        // Ids are compared as signed bytes: "4" matches code 4 and "-2" matches
                        // -2, while a non-number or a value outside -128..127 such as "200"
                        // throws, is logged and skipped. A matching tab with no display name
                        // yields an empty string and still ends the search.
                        if (Byte.parseByte(code) == this.getCode()) {
                            title = TextUtils.isEmpty(tab.getDisplayName()) ? "" : tab.getDisplayName();
                            break;
                        }
                    } catch (NumberFormatException e) {
                        Logger.v("ONewsScenarios.java -> NumberFormatException -> queryCloudTitle() Method:" + e.getMessage());
                    }
                }
            }
        }

        return title;
    }
    private ArrayList<CityInfo> parseCityList(Context context) {
        // Reads the recent-location preference as a JSON array and turns each object entry into a
        // CityInfo, keeping order and the isUserCity flag; other entries are skipped. Returns null
        // for a null context, an empty preference, an empty array or malformed JSON.
        if (context != null) {
            String cities = NewsPreferences.getInstance(context).getRecentLocation();
            if (!TextUtils.isEmpty(cities)) {
                try {
                    JSONArray array = new JSONArray(cities);
                    if (array != null && array.length() > 0) {
                        ArrayList<CityInfo> cityList = new ArrayList<CityInfo>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject info = array.optJSONObject(i);
                            if (info != null) {
                                CityInfo city = new CityInfo();
                                city.setCode(info.optString("code"));
                                city.setCityCode(info.optString("ccode"));
                                city.setCity(info.optString("city"));
                                city.setGid(info.optString("gid"));
                                city.setState(info.optString("state"));
                                city.setIsUserCity(info.optBoolean("isUserCity"));
                                cityList.add(city);
                            }
                        }
                        return cityList;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**  Scenario  */
    public Uri scenarioUri() {
        Uri.Builder uri = new Uri.Builder();
        uri.scheme("content");
        uri.authority(ONewsProvider.AUTHORITY);
        uri.path("news/scenario");
        uri.appendQueryParameter("table", getHexCode());
        return uri.build();
    }

    /**  scenario.before  */
    public Uri beforeUri() {
        Uri.Builder uri = new Uri.Builder();
        uri.scheme("content");
        uri.authority(ONewsProvider.AUTHORITY);
        uri.path("news/before");
        uri.appendQueryParameter("table", getHexCode());
        return uri.build();
    }

    /**  scenario.after  */
    public Uri afterUri() {
        Uri.Builder uri = new Uri.Builder();
        uri.scheme("content");
        uri.authority(ONewsProvider.AUTHORITY);
        uri.path("news/after");
        uri.appendQueryParameter("table", getHexCode());
        return uri.build();
    }

    /**  scenario.query  */
    public Uri queryUri(String group, String having, String order, String limit) {
        // group, having, order and limit follow table as query parameters, taken as the caller
        // gives them.
        Uri.Builder uri = new Uri.Builder();
        uri.scheme("content");
        uri.authority(ONewsProvider.AUTHORITY);
        uri.path("news/scenario");
        uri.appendQueryParameter("table", getHexCode());
        uri.appendQueryParameter("group", group);
        uri.appendQueryParameter("having", having);
        uri.appendQueryParameter("order", order);
        uri.appendQueryParameter("limit", limit);
        return uri.build();
    }

    /**  scenario.user  */
    public Uri userUri() {
        Uri.Builder uri = new Uri.Builder();
        uri.scheme("content");
        uri.authority(ONewsProvider.AUTHORITY);
        uri.path("news/user");
        uri.appendQueryParameter("table", getHexCode());
        return uri.build();
    }

    /** scenario.cache */
    public Uri cacheUri() {
        Uri.Builder uri = new Uri.Builder();
        uri.scheme("content");
        uri.authority(ONewsProvider.AUTHORITY);
        uri.path("news/cache");
        uri.appendQueryParameter("table", getHexCode());
        return uri.build();
    }

    /** scenario.body */
    public Uri bodyUri(int count) {
        Uri.Builder uri = new Uri.Builder();
        uri.scheme("content");
        uri.authority(ONewsProvider.AUTHORITY);
        uri.path("news/body");
        uri.appendQueryParameter("table", getHexCode());
        uri.appendQueryParameter("count", String.valueOf(count));
        return uri.build();
    }

    /**
     * 获取 album
     */
    public Uri albumUri() {
        Uri.Builder uri = new Uri.Builder();
        uri.scheme("content");
        uri.authority(ONewsProvider.AUTHORITY);
        uri.path("news/album");
        uri.appendQueryParameter("table", getHexCode());
        return uri.build();
    }
    /**
     获取一条新闻
     */
    public Uri singleUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content");
        builder.authority(ONewsProvider.AUTHORITY);
        builder.path("news/single");
        builder.appendQueryParameter("table", getHexCode());
        return builder.build();
    }

    /**
     * 获取某个场景下的一条news
     */
    public Uri scenarioSingleUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content");
        builder.authority(ONewsProvider.AUTHORITY);
        builder.path("news/scenario/single");
        builder.appendQueryParameter("table", getHexCode());
        return builder.build();
    }

}

/*
 * Carries typed settings between processes through a ContentProvider. Static put methods send a
 * key, a value and a type code as an update, and static get methods send the key and the default
 * as an insert. The provider runs in the process that onCreate marks as the service process and
 * calls the matching ConfigPreferences method. For reads it puts the result as text after the last
 * slash of the returned URI, which the caller cuts off at prefixLength and parses. Type codes are
 * 1 boolean, 2 int, 3 long, 4 string and 5 float, and both sides must agree on them.
 */
package com.cmcm.onews.configmanger;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.service.ProcessHelper;
import com.cmcm.onews.util.NetworkUtil;

public class ConfigProvider extends ContentProvider {
    /**
     * The authority gets its region suffix once, when this class is initialized, so the URI stays
     * fixed for the life of the process.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.cmcm.indianews_us.provider.config"+getRegionSuffix());
    /**
     * Length of CONTENT_URI plus one for the slash that insert adds before the value, so
     * substring(prefixLength) leaves only the value: for CONTENT_URI + "/42" it gives "42".
     */
    private  final static int prefixLength = CONTENT_URI.toString().length()+1;

    /**
     * Column names shared by the client-side ContentValues and the provider's insert and update.
     */
    private static String typeKey = "type", keyColumn = "key", valueColumn = "value";
    /**
     * Guard state for ensureClient; lock serializes the one-time check across threads.
     */
    private static boolean initialized = false;
    private static Object lock = new Object();
    private static ContentProviderClient providerClient = null;


    @Override
    public boolean onCreate() {
        // Marking the process here makes ConfigPreferences, when it is called from insert and
        // update, take its local SharedPreferences path.
        ProcessHelper.markAsServiceProcess();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Reads are answered by insert, so query returns no cursor.
        return null;
    }
    /**
     * 国家地区加后缀
     */
    public static String getRegionSuffix(){
        // Returns _cn when NetworkUtil reports the China region; otherwise nothing is appended.
        return  NetworkUtil.isChinaRegion()?"_cn":"";
    }
    private static ContentResolver getContentResolver(){
        // Every call goes through the SDK context's resolver rather than a stored one.
        return NewsSdk.INSTAMCE.getContext().getContentResolver();
    }
    /**
     * Runs its body at most once per process, because initialized is set before the acquire and a
     * failing acquire is therefore not retried. Only on API 9–10 and 16–18 does it acquire a
     * ContentProviderClient, which stays held in providerClient.
     */
    private static void ensureClient(){
        synchronized (lock) {
            if (!initialized ) {
                initialized = true;
                if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN  && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) ||
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)){
                  providerClient = getContentResolver().acquireContentProviderClient(CONTENT_URI);
                }
                }
            }
        
    }
    /**
     * Put methods send the value as an update; an IllegalStateException from the resolver is
     * printed and the write is dropped, with nothing reported to the caller.
     */
    public static void putBoolean(String key, boolean value){

        ContentValues values = new ContentValues();
        values.put(typeKey, 1);
        values.put(keyColumn, key);
        values.put(valueColumn, value);
        ensureClient();
        try {
            getContentResolver().update(CONTENT_URI, values, null, null);
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    public static void putLong(String key, long value){
        ContentValues values = new ContentValues();
        values.put(typeKey, 3);
        values.put(keyColumn, key);
        values.put(valueColumn, value);
        ensureClient();
        try {
            getContentResolver().update(CONTENT_URI, values, null, null);
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    public static void putInt(String key, int value){
        ContentValues values = new ContentValues();
        values.put(typeKey, 2);
        values.put(keyColumn, key);
        values.put(valueColumn, value);
        ensureClient();
        try {
            getContentResolver().update(CONTENT_URI, values, null, null);
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    public static void putFloat(String key, float value){
        ContentValues values = new ContentValues();
        values.put(typeKey, 5);
        values.put(keyColumn, key);
        values.put(valueColumn, value);
        ensureClient();
        try {
            getContentResolver().update(CONTENT_URI, values, null, null);
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    public static void putString(String key, String value){
        ContentValues values = new ContentValues();
        values.put(typeKey, 4);
        values.put(keyColumn, key);
        values.put(valueColumn, value);
        ensureClient();
        try {
            getContentResolver().update(CONTENT_URI, values, null, null);
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    /**
     * Get methods pass the default along so the provider can return it for a missing key. They
     * fall back to it locally when insert returns null or throws IllegalArgumentException or
     * IllegalStateException.
     */
    public static long getLong(String key, long defaultValue){
        ensureClient();
        ContentValues values = new ContentValues();
        values.put(typeKey, 3);
        values.put(keyColumn, key);
        values.put(valueColumn, defaultValue);
        Uri uri;
        try {
            uri = getContentResolver().insert(CONTENT_URI, values);
            if (uri == null) {
                return defaultValue;
            }
        }catch (IllegalArgumentException | IllegalStateException e){
            return defaultValue;
        }
        String longValue = uri.toString();
        // A path no longer than the prefix means the provider wrote nothing after the slash, as
        // happens for an unmatched type code, so the default is used.
        if(TextUtils.isEmpty(longValue) || longValue.length() <= prefixLength){
            return defaultValue;
        }else {
            return Long.valueOf(uri.toString().substring(prefixLength));
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue){
        ensureClient();
        ContentValues values = new ContentValues();
        values.put(typeKey, 1);


        values.put(keyColumn, key);
        values.put(valueColumn, defaultValue);
        Uri uri;
        try {
            uri = getContentResolver().insert(CONTENT_URI, values);
            if (uri == null) {
                return defaultValue;
            }
        }catch (IllegalArgumentException | IllegalStateException e){
            return defaultValue;
        }
        // Boolean.valueOf yields true only for the text true, ignoring case; any other text gives
        // false.
        return  Boolean.valueOf(uri.toString().substring(prefixLength));
    }

    public static int getInt(String key, int defaultValue){
        ensureClient();
        ContentValues values = new ContentValues();
        values.put(typeKey, 2);
        values.put(keyColumn, key);
        values.put(valueColumn, defaultValue);
        Uri uri;
        try {
            uri = getContentResolver().insert(CONTENT_URI, values);
            if (uri == null) {
                return defaultValue;
            }
        }catch (IllegalArgumentException | IllegalStateException e){
            return defaultValue;
        }
        // Example: a stored 7 comes back as CONTENT_URI + "/7" and parses to 7.
        return  Integer.valueOf(uri.toString().substring(prefixLength));
    }

    public static float getFloat(String key, float defaultValue){
        ensureClient();
        ContentValues values = new ContentValues();
        values.put(typeKey, 5);
        values.put(keyColumn, key);
        values.put(valueColumn, defaultValue);
        Uri uri;
        try {
            uri = getContentResolver().insert(CONTENT_URI, values);
            if (uri == null) {
                return defaultValue;
            }
        }catch (IllegalArgumentException | IllegalStateException e){
            return defaultValue;
        }
        return  Float.valueOf(uri.toString().substring(prefixLength));
    }

    public static String getString(String key, String defaultValue){
        ensureClient();
        ContentValues values = new ContentValues();
        values.put(typeKey, 4);
        values.put(keyColumn, key);
        values.put(valueColumn, defaultValue);
        Uri uri;
        try {
            uri = getContentResolver().insert(CONTENT_URI, values);
            if (uri == null) {
                return defaultValue;
            }
        }catch (IllegalArgumentException | IllegalStateException e){
            return defaultValue;
        }
        return String.valueOf(uri.toString().substring(prefixLength));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Serves reads: the value is read with the caller's default, appended to an empty string to
     * turn it into text, and returned after the last slash of the URI. A type code outside 1 to 5
     * leaves rValue empty, giving CONTENT_URI + "/".
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ProcessHelper.checkServiceProcess();
        String rValue = "";
        int configType = values.getAsInteger(typeKey);
        if(configType == 1){
            rValue += ConfigPreferences.getInstance(getContext()).
                    getBoolean2(values.getAsString(keyColumn), values.getAsBoolean(valueColumn));
        }else if(configType == 4){
            rValue += ConfigPreferences.getInstance(getContext()).
                    getString2(values.getAsString(keyColumn), values.getAsString(valueColumn));
        }else if(configType == 2){
            rValue += ConfigPreferences.getInstance(getContext()).
                    getInt2(values.getAsString(keyColumn), values.getAsInteger(valueColumn));
        }else if(configType == 3){
            rValue += ConfigPreferences.getInstance(getContext()).
                    getLong2(values.getAsString(keyColumn), values.getAsLong(valueColumn));
        }else if(configType == 5) {
            rValue += ConfigPreferences.getInstance(getContext()).
                    getFloat2(values.getAsString(keyColumn), values.getAsFloat(valueColumn));
        }
        return Uri.parse(CONTENT_URI.toString() + "/" + rValue);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Serves writes by dispatching on the type code to the matching ConfigPreferences put, and
     * reports 1 whether or not the code matched.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ProcessHelper.checkServiceProcess();
        int configType = values.getAsInteger(typeKey);
        if(configType == 1){
            ConfigPreferences.getInstance(getContext()).
                    putBoolean(values.getAsString(keyColumn), values.getAsBoolean(valueColumn));
        }else if(configType == 4){
            ConfigPreferences.getInstance(getContext()).
                    putString(values.getAsString(keyColumn), values.getAsString(valueColumn));
        }else if(configType == 2){
            ConfigPreferences.getInstance(getContext()).
                    putInt(values.getAsString(keyColumn), values.getAsInteger(valueColumn));
        }else if(configType == 3){
            ConfigPreferences.getInstance(getContext()).
                    putLong(values.getAsString(keyColumn), values.getAsLong(valueColumn));
        }else if(configType == 5) {
            ConfigPreferences.getInstance(getContext()).
                    putFloat(values.getAsString(keyColumn), values.getAsFloat(valueColumn));
        }
        return 1;
    }
}

/*
 * Process-wide singleton that caches device and app identifiers. Each synchronized getter fills
 * its field on first use from BaseInfoConfig, NetworkInfoHelper or the campaign receiver, and it
 * spots an unfilled field by a sentinel value. The refresh methods overwrite a field whether or
 * not it was filled. The constructor registers a receiver, so each locale change replaces the
 * session id.
 */
package com.cmcm.onews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.cm.kinfoc.BaseInfoConfig;
import com.cm.kinfoc.NetworkInfoHelper;
import com.google.analytics.tracking.android.CampaignTrackingReceiver_cm;

public class DeviceInfoCache {
    private static DeviceInfoCache instance;
    /**
     * -1 marks an int field that is not yet loaded; if a lookup itself returns -1, the next getter
     * call queries again.
     */
    private int versionCode = -1;
    private int networkType = -1;
    private int carrierCode = -1;
    private int campaignId = -1;
    /**
     * ":init" marks a string field that is not yet loaded; the getters compare against it ignoring
     * case.
     */
    private String channel = ":init";
    private String deviceId = ":init";
    private String imei = ":init";
    private String sessionId = ":init";
    /**
     * Created during field initialization with a reference to this instance, before the
     * constructor body registers it.
     */
    private BroadcastReceiver localeReceiver = new LocaleChangeReceiver(this);
    /**
     * Field initializers run before the constructor body, so context is already set when
     * registerReceiver is called.
     */
    private Context context = MainEntry.getContext();

    public static synchronized DeviceInfoCache getInstance() {
        DeviceInfoCache deviceInfoCache;
        synchronized (DeviceInfoCache.class) {
            // The instance is created lazily under the class lock, so concurrent first calls
            // produce only one instance.
            if (instance == null) {
                instance = new DeviceInfoCache();
            }
            deviceInfoCache = instance;
        }
        return deviceInfoCache;
    }

    private DeviceInfoCache() {
        // LocaleChangeReceiver calls refreshSessionId on each ACTION_LOCALE_CHANGED broadcast,
        // keeping the cached session id current.
        this.context.registerReceiver(this.localeReceiver, new IntentFilter("android.intent.action.LOCALE_CHANGED"));
    }

    public synchronized int getVersionCode() {
        if (this.versionCode == -1) {
            this.versionCode = BaseInfoConfig.getVersionCode(this.context, this.context.getPackageName());
        }
        return this.versionCode;
    }

    public synchronized int getNetworkType() {
        if (this.networkType == -1) {
            this.networkType = NetworkInfoHelper.getNetworkType(this.context);
        }
        return this.networkType;
    }

    public synchronized int getCarrierCode() {
        if (this.carrierCode == -1) {
            this.carrierCode = NetworkInfoHelper.getCarrierCode(this.context);
        }
        return this.carrierCode;
    }

    /**
     * Re-queries even when a value is cached, and replaces that value for later getNetworkType
     * calls.
     */
    public void refreshNetworkType() {
        this.networkType = NetworkInfoHelper.getNetworkType(this.context);
    }

    public void refreshCarrierCode() {
        this.carrierCode = NetworkInfoHelper.getCarrierCode(this.context);
    }

    public synchronized String getChannel() {
        if (":init".equalsIgnoreCase(this.channel)) {
            this.channel = BaseInfoConfig.getChannel(this.context);
        }
        return this.channel;
    }

    public synchronized String getDeviceId() {
        if (":init".equalsIgnoreCase(this.deviceId)) {
            this.deviceId = BaseInfoConfig.getDeviceId(this.context);
        }
        return this.deviceId;
    }

    public synchronized String getImei() {
        if (":init".equalsIgnoreCase(this.imei)) {
            this.imei = BaseInfoConfig.getImei(this.context);
        }
        return this.imei;
    }

    public synchronized int getCampaignId() {
        if (this.campaignId == -1) {
            // Uses the AppContext context here rather than the cached context field.
            this.campaignId = CampaignTrackingReceiver_cm.a(AppContext.getContext());
        }
        return this.campaignId;
    }

    public void refreshCampaignId() {
        this.campaignId = CampaignTrackingReceiver_cm.a(AppContext.getContext());
    }

    public synchronized String getSessionId() {
        if (":init".equalsIgnoreCase(this.sessionId)) {
            this.sessionId = BaseInfoConfig.getSessionId();
        }
        return this.sessionId;
    }

    public void refreshSessionId() {
        this.sessionId = BaseInfoConfig.getSessionId();
    }
}

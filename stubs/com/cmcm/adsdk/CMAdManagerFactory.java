// Stand-in for the CM ad SDK's factory: it only keeps the report proxy the app hands it.
package com.cmcm.adsdk;

public class CMAdManagerFactory {
    private static JuheAdReport reportProxy;

    public static void setReportProxy(JuheAdReport proxy) {
        reportProxy = proxy;
    }
}

// Stand-in for the CM ad SDK's factory: no ad is ever loaded, so the report proxy the app hands it has nothing to report.
package com.cmcm.adsdk;

public class CMAdManagerFactory {
    public static void setReportProxy(JuheAdReport proxy) {
    }
}

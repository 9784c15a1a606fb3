// Stand-in for the CM ad SDK's report proxy; the ad report server can't be reached, so it sends nothing.
package com.cmcm.adsdk;

public class JuheAdReport {
}

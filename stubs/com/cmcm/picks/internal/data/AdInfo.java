// Stand-in for the Picks ad SDK's ad details; no ad is ever loaded, so none is made.
package com.cmcm.picks.internal.data;

public class AdInfo {
}

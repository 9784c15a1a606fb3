/*
 * Supplies a news host and a report host; NewsSdk keeps one in hostProvider.
 */
package com.cmcm.onews.common;

public interface HostProvider {
    String getHost();

    String getReportHost();
}

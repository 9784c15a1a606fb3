/*
 * Orders queued requests by ascending priority value, so the queue head holds the smallest number;
 * since addRequest assigns serial numbers, earlier submissions run first.
 */
package com.cmcm.onews.util.push.http;

import java.util.Comparator;

class RequestPriorityComparator implements Comparator {
    final HttpRequestManager owner;

    RequestPriorityComparator(HttpRequestManager owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return comparePriority((HttpRequest) lhs, (HttpRequest) rhs);
    }

    public int comparePriority(HttpRequest lhs, HttpRequest rhs) {
        // Compares explicitly instead of subtracting, which could overflow for widely separated
        // values.
        if (lhs.getPriority() > rhs.getPriority()) {
            return 1;
        } else if (lhs.getPriority() < rhs.getPriority()) {
            return -1;
        } else {
            return 0;
        }
    }
}

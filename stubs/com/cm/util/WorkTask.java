// Stand-in for the CM util library's task run by a WorkScheduler.
package com.cm.util;

public interface WorkTask {
    void onStart();

    boolean checkReady();

    void onFinish(boolean ready);
}

/*
 * Static flags that record which process the code runs in, derived from the process name;
 * checkServiceProcess throws for code that must only run in the service process.
 */
package com.cmcm.onews.service;

public class ProcessHelper {

    private static boolean inServiceProcess = false;
    private static boolean inMainProcess = false;
    private static boolean inCrashProcess = false;

    private static Thread processThread = null;

    public static String SERVICE_PROCESS = ":service";
    public static String CRASH_FEEDBACK_PROCESS = ":crash.feedback";

    public static void setProcessName(String processName) {
        processThread = Thread.currentThread();
        // The service suffix is tested first, so "app:service" marks the service process,
        // "app:crash.feedback" marks the crash process, and any other name, such as "app", marks
        // the main process.
        if (processName.contains(SERVICE_PROCESS)) {
            inServiceProcess = true;
        } else if(processName.contains(CRASH_FEEDBACK_PROCESS)) {
            inCrashProcess = true;
        } else {
            inMainProcess = true;
        }
    }

    public static void markAsServiceProcess() {
        // Unlike setProcessName, which only sets one flag, this method also clears the other two.
        inMainProcess = false;
        inServiceProcess = true;
        inCrashProcess = false;
    }

    public static void checkServiceProcess() {
        if (!inServiceProcess) {
            throw new RuntimeException("Must run in Service Process");
        }
    }


    public static boolean isMainProcess() {
        return inMainProcess;
    }

    public static boolean isServiceProcess() {
        return inServiceProcess;
    }
}

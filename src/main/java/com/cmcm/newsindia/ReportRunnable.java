/*
 * Sends launch and active reports with the activity's launch source. For sources 5 and 6 it also
 * sends a push-click report that marks the notification shown and clicked, on the primary or
 * secondary push channel respectively. It runs on BackgroundThread one second after MainActivity
 * is created.
 */
package com.cmcm.newsindia;

import com.cmcm.onews.report.ActiveReport;
import com.cmcm.onews.report.LaunchReport;
import com.cmcm.onews.report.PushClickReport;
import com.cmcm.onews.util.push.PushConstants;

class ReportRunnable  implements Runnable {
        final MainActivity activity;
        ReportRunnable(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            LaunchReport launchReport = new LaunchReport();
            launchReport.setSource(activity.getLaunchSource()).report();
            ActiveReport activeReport = new ActiveReport();
            activeReport.setSource(activity.getLaunchSource()).report();

            if(activity.getLaunchSource() == 5) {
                PushClickReport pushClickReport = new PushClickReport();
                pushClickReport.setAction(2);
                // Time is whole seconds since the epoch, cast to int; for example,
                // 1,700,000,000,000 ms becomes 1,700,000,000.
                pushClickReport.setTime((int)(System.currentTimeMillis()/1000));
                pushClickReport.setShown((byte) 1);
                pushClickReport.setClicked((byte)1);
                pushClickReport.setPushType(PushConstants.CHANNEL_PRIMARY);
                pushClickReport.report();
            } else if (activity.getLaunchSource() == 6) {
                PushClickReport pushClickReport = new PushClickReport();
                pushClickReport.setAction(2);
                pushClickReport.setTime((int) (System.currentTimeMillis()/1000));
                pushClickReport.setShown((byte) 1);
                pushClickReport.setClicked((byte) 1);
                pushClickReport.setPushType(PushConstants.CHANNEL_SECONDARY);
                pushClickReport.report();
            }

        }
    }

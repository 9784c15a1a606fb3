package com.cmcm.newsindia;

import com.cmcm.onews.report.ActiveReport;
import com.cmcm.onews.report.LaunchReport;
import com.cmcm.onews.report.PushClickReport;
import com.cmcm.onews.util.push.PushConstants;

/**
 * Runs on the background thread 1 s after onCreate to send the launch reports.
 */
class ReportRunnable  implements Runnable {
        final MainActivity activity;
        ReportRunnable(MainActivity ma) {
            activity = ma;
        }

        @Override
        public void run() {
            LaunchReport inf = new LaunchReport();
            // The launch and active reports send the same launch source.
            inf.setSource(activity.getLaunchSource()).report();
            ActiveReport activeReport = new ActiveReport();
            activeReport.setSource(activity.getLaunchSource()).report();

            // Sources 5 and 6 each add a push-click report; the two differ only in push channel.
            if(activity.getLaunchSource() == 5) {
                PushClickReport gz = new PushClickReport();
                gz.setAction(2);
                // The time is in whole seconds since the epoch, cast to int.
                gz.setTime((int)(System.currentTimeMillis()/1000));
                gz.setShown((byte) 1);
                gz.setClicked((byte)1);
                gz.setPushType(PushConstants.CHANNEL_PRIMARY);
                gz.report();
            } else if (activity.getLaunchSource() == 6) {
                PushClickReport gz = new PushClickReport();
                gz.setAction(2);
                gz.setTime((int) (System.currentTimeMillis()/1000));
                gz.setShown((byte) 1);
                gz.setClicked((byte) 1);
                gz.setPushType(PushConstants.CHANNEL_SECONDARY);
                gz.report();
            }

        }
    }

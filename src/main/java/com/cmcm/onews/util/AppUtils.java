/*
 * Static helpers that check whether an installed package is enabled, convert dip to pixels, and
 * read the SDK language with an en_US fallback.
 */
package com.cmcm.onews.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.cmcm.onews.common.NewsSdk;

public class AppUtils {

    public static boolean isPackageEnabled(Context context, String pkgName) {
        boolean result = false;
        if (null != context && null != pkgName) {
            // Null arguments, or any exception from the lookup such as a missing package, give
            // false.
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(pkgName,
                        PackageManager.GET_GIDS);
                if (null != pInfo && null != pInfo.applicationInfo) {
                    result = pInfo.applicationInfo.enabled;
                }
            } catch (Exception e) {
                result = false;
            }
        }

        return result;
    }

    public static int dipToPx(Context activity, float f) {
        // Adds 0.5 before truncating, so the value rounds. For example, 3 dp at density 1.5 gives
        // (int)(4.5 + 0.5) = 5.
        return (int) (0.5F + f * activity.getResources().getDisplayMetrics().density);
    }

    public static String getLocale() {
        String language = NewsSdk.INSTAMCE.getLanguage();
        // This value also suffixes several NewsPreferences keys, so a language change reads and
        // writes a different set of stored entries.
        return TextUtils.isEmpty(language) ? "en_US" : language;
    }

}

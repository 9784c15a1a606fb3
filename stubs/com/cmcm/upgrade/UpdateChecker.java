// Stand-in for the self-update SDK's upgrade state: reads the update SDK stand-in, which knows of no newer version.
package com.cmcm.upgrade;

import com.cmcm.update.UpdateManager;

public class UpdateChecker {
    /** 0 while no newer version is offered, 1 when one is. */
    public static int getUpdateState() {
        com.cmcm.update.UpdateChecker checker = UpdateManager.getInstance().getUpdateChecker();
        return checker.isOpen() && checker.getVersion() > checker.getCurrentVersion() ? 1 : 0;
    }
}

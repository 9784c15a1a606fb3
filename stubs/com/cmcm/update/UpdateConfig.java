// Stand-in for the CM app-update SDK's cloud policy: policy 0, no update prompts.
package com.cmcm.update;

public class UpdateConfig {
    public static int getUpdatePolicy() {
        return 0;
    }
}

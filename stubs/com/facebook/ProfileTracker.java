// Stand-in for the Facebook profile tracker: tracks from construction until stopTracking, and hears each Profile.setCurrentProfile.
package com.facebook;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ProfileTracker {
    private static final CopyOnWriteArrayList<ProfileTracker> TRACKING = new CopyOnWriteArrayList<>();

    public ProfileTracker() {
        TRACKING.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        TRACKING.remove(this);
    }

    static void notifyChanged(Profile oldProfile, Profile currentProfile) {
        for (ProfileTracker tracker : TRACKING) {
            tracker.onCurrentProfileChanged(oldProfile, currentProfile);
        }
    }
}

/*
 * Rebuilds ONewsScenario objects from a Parcel for Android's Parcelable mechanism and creates
 * typed arrays of the requested size.
 */
package com.cmcm.onews.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScenarioCreator implements Parcelable.Creator<ONewsScenario> {
    @Override
    public ONewsScenario createFromParcel(Parcel parcel) {
        return new ONewsScenario(parcel);
    }

    @Override
    public ONewsScenario[] newArray(int size) {
        return new ONewsScenario[size];
    }
}

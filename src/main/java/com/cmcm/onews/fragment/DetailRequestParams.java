/*
 * Parameter holder for a detail request. create fills in the scenario code, the scenario's display
 * title, the list position and a location icon taken from the local tab whose numeric id equals
 * the scenario code. The flag is the image setting passed to the constructor.
 */
package com.cmcm.onews.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.c.model.ChannelTab;
import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

public class DetailRequestParams {

    /**
     * localTabs must not be null, and scenario.getTitle must return a non-null value because
     * toString is called on it.
     */
    public static DetailRequestParams create(ONewsScenario scenario,Context context,boolean isShowImage, int position,List<ChannelTab> localTabs) {
        DetailRequestParams params = new DetailRequestParams(isShowImage);
        params.setScenarioType(scenario.getCode());
        params.setScenarioId(scenario.getTitle(context).toString());
        params.setPosition(position);
        applyLocations(params, localTabs);
        return params;
    }

    /**
     * Tab ids are parsed as bytes and compared with the scenario code; if several tabs match, the
     * last one's icon wins. Example: scenario code 5 with tab ids "3", "5" and "abc" takes the
     * icon of tab "5", and "abc" is skipped.
     */
    private static void applyLocations(DetailRequestParams params, List<ChannelTab> localTabs) {
        for (int i = 0; i < localTabs.size(); i++) {
            ChannelTab tabBean = localTabs.get(i);
            if (tabBean == null) {
                continue;
            }
            String id = tabBean.getId();
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            try {

                // Ids outside -128..127, such as "300", throw here and are skipped like
                // non-numeric ids.
                byte channelId = Byte.parseByte(id);
                if (channelId == params.getScenarioType()) {
                    params.setLocation(tabBean.getIcon());
                }
            } catch (NumberFormatException e) {

            }
        }
    }

    int position;
    String scenarioId;
    byte scenarioType;
    boolean flag;
    /**
     * Stays null when no tab matches.
     */
    String location;

    public void setLocation(String location){
        this.location = location;
    }

    public String getLocation(){
        return this.location;
    }
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    public String getScenarioId() {
        return scenarioId;
    }
    public void setScenarioId(String scenarioId) {
        this.scenarioId = scenarioId;
    }
    public byte getScenarioType() {
        return scenarioType;
    }
    public void setScenarioType(byte scenarioType) {
        this.scenarioType = scenarioType;
    }
    public boolean isFlag() {
        return flag;
    }
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * create passes its isShowImage argument here.
     */
    public DetailRequestParams(boolean flag){
        this.setFlag(flag);
    }
}

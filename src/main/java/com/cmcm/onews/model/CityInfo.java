/*
 * A serializable city record filled through setters, with equality decided only by city code and
 * city name.
 */
package com.cmcm.onews.model;

import java.io.Serializable;

public class CityInfo implements Serializable {
    private String code;
    private String cityCode;
    private String state;
    private String city;
    private String gid;
    /**
     * The response parsers leave this false; ONewsScenario's recent-city parsing sets it from
     * isUserCity.
     */
    private boolean userCity;

    public boolean isUserCity() {
        return userCity;
    }

    public void setIsUserCity(boolean isUserCity) {
        this.userCity = isUserCity;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getCode() {
        return code;
    }

    public String getCityCode() {
        return cityCode;
    }


    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getGid() {
        return gid;
    }

    /*
     *   验证两个CityInfo是否相同，判断ccode和city两个字段即可,防止出现空指针
     */
    @Override
    public boolean equals(Object o) {
        // Two cities with equal ccode and city but a different gid or state compare equal. If this
        // object's cityCode or city is null, the call throws and the catch returns false, so such
        // a city is not equal even to itself.
        boolean isEqual = false;
        if(o !=null && o instanceof CityInfo){
            CityInfo target = (CityInfo) o;
            try {
                if(this.getCityCode().equals(target.getCityCode()) && this.getCity().equals(target.getCity())) {
                    isEqual =  true;
                }
            } catch (Exception e) {
                isEqual = false;
            }
        }
        return isEqual;
    }
}

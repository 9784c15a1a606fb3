package com.cmcm.onews.util;

import com.cmcm.onews.model.CityInfo;

import java.util.Comparator;

/**
 * Orders cities by their index letter (gid, "A".."Z", anything else as "#" after "Z"), then by
 * name, the order of the location screen's sections.
 */
public class LocationComparator implements Comparator<CityInfo> {
    public static final String SECTIONS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    /** The section of a city: the index of its gid letter, or that of "#". */
    public static int sectionOf(CityInfo city) {
        String gid = city.getGid() == null ? "" : city.getGid().trim().toUpperCase();
        int section = gid.length() == 1 ? SECTIONS.indexOf(gid) : -1;
        return section < 0 ? SECTIONS.length() - 1 : section;
    }

    @Override
    public int compare(CityInfo left, CityInfo right) {
        int bySection = sectionOf(left) - sectionOf(right);
        if (bySection != 0) {
            return bySection;
        }
        String a = left.getCity() == null ? "" : left.getCity();
        String b = right.getCity() == null ? "" : right.getCity();
        return a.compareToIgnoreCase(b);
    }
}

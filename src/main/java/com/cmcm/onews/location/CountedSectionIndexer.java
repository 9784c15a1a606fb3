package com.cmcm.onews.location;

import android.util.Log;
import android.widget.SectionIndexer;

import java.util.Arrays;

/**
 * Section indexer built from per-section item counts. Items are taken to be grouped in section
 * order.
 */
public class CountedSectionIndexer implements SectionIndexer {

    private final int[] positions;
    private final int[] counts;
    private final String[] sections;
    private final int totalCount;

    public CountedSectionIndexer(String[] sections, int[] counts) {
        if (sections == null||counts==null) {
            throw new NullPointerException();
        }
        if(sections.length!=counts.length){
            throw new IllegalArgumentException("The sections and counts arrays must have the same length");
        }

        this.sections = sections;
        this.positions = new int[counts.length];
        int pos=0;
        // positions holds running totals: counts {3,2,4} give positions {0,3,5} and a totalCount
        // of 9.
        for (int i = 0; i < counts.length; i++) {
            // Trims the caller's array in place; null names become "".
            if (sections[i] == null) {
                sections[i] = "";
            } else {
                sections[i] = sections[i].trim();
            }
            positions[i] = pos;
            pos+=counts[i];
            Log.i("MySectionIndexer", "counts["+i+"]:"+counts[i]);
        }
        this.totalCount=pos;
        // Keeps the caller's counts array itself, not a copy.
        this.counts=counts;
    }

    public Object[] getSections() {
        return sections;
    }

    public int getPositionForSection(int section) {
        if (section < 0 || section >= sections.length) {
            return -1;
        }
        return positions[section];
    }

    public int getSectionForPosition(int position) {
        // With no items, or an out-of-range position, the result is -1.
        if (position < 0||position>=totalCount) {
            return -1;
        }
        int index = Arrays.binarySearch(positions, position);
        /*
         * Consider this example: section positions are 0, 3, 5; the supplied
         * position is 4. The section corresponding to position 4 starts at
         * position 3, so the expected return value is 1. Binary search will not
         * find 4 in the array and thus will return -insertPosition-1, i.e. -3.
         * To get from that number to the expected value of 1 we need to negate
         * and subtract 2.
         */
        int retval=index >= 0 ? index : -index - 2;
        // A zero-count section shares its start with the next one, so a hit on it moves forward to
        // the first non-empty section.
        if(counts[retval]==0){
            int i;
            for(i=retval;i<counts.length;i++){
                if(counts[i]!=0){
                    break;
                }
            }
            if(i!=counts.length){
                retval=i;
            }
        }
        return retval;
    }
}

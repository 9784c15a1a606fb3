/*
 * Comparator over DetailRequestParams that orders by flag and then by position in one nested
 * conditional.
 */
package com.cmcm.onews.fragment;

import java.util.Comparator;

public class NewsItemComparator implements Comparator<DetailRequestParams> {
   // Pinned entries come first; otherwise entries are ordered by position.
   @Override
   public int compare(DetailRequestParams detailParamBean, DetailRequestParams detailParamBean2) {
      // For example, a flagged entry at 5 comes before an unflagged one at 1, two unflagged
      // entries at 3 and 2 give 1 so the one at 2 sorts first, and equal positions give 0.
      return detailParamBean.isFlag() && !detailParamBean2.isFlag()?-1:(!detailParamBean.isFlag() && detailParamBean2.isFlag()?1:(detailParamBean.getPosition() > detailParamBean2.getPosition()?1:(detailParamBean.getPosition() >= detailParamBean2.getPosition()?0:-1)));
   }
}

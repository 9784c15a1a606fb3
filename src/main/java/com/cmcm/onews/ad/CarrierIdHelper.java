/*
 * Maps the MCC string from MccUtils.getMcc to an integer carrier id by walking an if-else chain of
 * comma-separated code lists. OutbrainView appends the result to the widget's source URL.
 */
package com.cmcm.onews.ad;

import android.content.Context;
import android.text.TextUtils;

import com.cmcm.onews.util.MccUtils;

public class CarrierIdHelper {
	public static int getCarrierId(Context context) {
		// 1 is the result for an empty MCC, for an MCC found in the exclusion list, or for one
		// that matches no branch.
		int id = 1;
		String mccs = MccUtils.getMcc(context);
		// String.contains checks whether the list text contains the MCC as a substring, not
		// whether it equals one entry. For example, mccs "311" is found in the first list, so the
		// id stays 1.
		if (!TextUtils.isEmpty(mccs) && !"310,311,312,313,314,000,000".contains(mccs)) {
			// Branches are tested in order and the first list containing the MCC wins. For
			// example, "235" is found in "234,235" and yields 4, and "441" is found in "440,441"
			// and yields 45.
			if ("208".contains(mccs))
				id = 2;
			else if ("234,235".contains(mccs))
				id = 4;
			else if ("222".contains(mccs))
				id = 6;
			else if ("214".contains(mccs))
				id = 7;
			else if ("262".contains(mccs))
				id = 9;
			else if ("466".contains(mccs))
				id = 11;
			else if ("454".contains(mccs))
				id = 12;
			else if ("525".contains(mccs))
				id = 13;
			else if ("250".contains(mccs))
				id = 14;
			else if ("404,405,406".contains(mccs))
				id = 15;
			else if ("505".contains(mccs))
				id = 16;
			else if ("510".contains(mccs))
				id = 17;
			else if ("204".contains(mccs))
				id = 18;
			else if ("238".contains(mccs))
				id = 19;
			else if ("240".contains(mccs))
				id = 20;
			else if ("242".contains(mccs))
				id = 21;
			else if ("230".contains(mccs))
				id = 24;
			else if ("216".contains(mccs))
				id = 25;
			else if ("502".contains(mccs))
				id = 26;
			else if ("530".contains(mccs))
				id = 29;
			else if ("515".contains(mccs))
				id = 30;
			else if ("260".contains(mccs))
				id = 31;
			else if ("268".contains(mccs))
				id = 32;
			else if ("226".contains(mccs))
				id = 33;
			else if ("655".contains(mccs))
				id = 34;
			else if ("244".contains(mccs))
				id = 35;
			else if ("286".contains(mccs))
				id = 36;
			else if ("452".contains(mccs))
				id = 37;
			else if ("202".contains(mccs))
				id = 38;
			else if ("602".contains(mccs))
				id = 42;
			else if ("520".contains(mccs))
				id = 43;
			else if ("440,441".contains(mccs))
				id = 45;
			else if ("232".contains(mccs))
				id = 47;
			else if ("219".contains(mccs))
				id = 48;
			else if ("228".contains(mccs))
				id = 50;
			else if ("255".contains(mccs))
				id = 52;
			else if ("284".contains(mccs))
				id = 53;
			else if ("334".contains(mccs))
				id = 54;
			else if ("302".contains(mccs))
				id = 55;
			else if ("231".contains(mccs)) {
				id = 56;
			}
		}

		return id;
	}
}

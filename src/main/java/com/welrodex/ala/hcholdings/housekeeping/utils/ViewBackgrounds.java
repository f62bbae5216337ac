/*
 * Picks a text view's rounded background from a role label: 保姆 (nanny) and 育婴师 (infant carer) get
 * the green drawable, any other role the red one; a null role throws.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

public class ViewBackgrounds {
	public static void setRoleBackground(TextView textView, String role) {
		if (role.equals("保姆") || role.equals("育婴师")) {
			textView.setBackgroundResource(
					R.drawable.activity_favorites_item_corner_green_background);
		} else {
			textView.setBackgroundResource(
					R.drawable.activity_favorites_item_corner_red_background);
		}
	}
}

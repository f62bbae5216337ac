/*
 * Turns an ItemPicker position into the title of a ServiceHourItem.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.customViews.ItemPicker;

import java.util.ArrayList;

final class ServiceHourFormatter implements ItemPicker.ItemFormatter {
	
	final ArrayList list;
	ServiceHourFormatter(ArrayList list){
		this.list = list;
	}

    @Override
    public String format(int i) {

        String result ;
        // A negative input gives an empty label.
        if(i<0){
            result ="";
        }
        else
        {
            // i is an item value, not an index: if the first item's value is 8, i of 10 reads
            // index 2. The list must not be empty.
            int start = ((ServiceHourItem)list.get(0)).value;
            result = ((ServiceHourItem)list.get(i-start)).title;
        }
        return result;
    }
}

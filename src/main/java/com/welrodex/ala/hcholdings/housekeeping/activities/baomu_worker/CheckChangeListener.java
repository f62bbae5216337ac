/*
 * Handles a checkbox tap on a row by updating the bound item's selected flag and the adapter's
 * selectedCount, allowing at most three checked items. A tap that would check a fourth item is
 * undone and a toast is shown. Each accepted change is reported to the SelectionListener with the
 * position, the new state and the total.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

class CheckChangeListener implements View.OnClickListener{
    final int position;
    final BaomuAdapter adapter;


    CheckChangeListener(BaomuAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CheckBox cb = (CheckBox)view;

        if (cb.isChecked()){

            // Compares the count before incrementing: with 2 checked the tap makes 3; with 3
            // checked the tap is reverted.
            if (adapter.selectedCount < 3){
                adapter.selectedCount++;
                adapter.items.get(position).setSelected(true);
                adapter.selectionListener.onSelectionChanged(position,cb.isChecked(),adapter.selectedCount);
            }else{
                // The checkbox has already turned itself on by the time of the click, so it is
                // switched back to stay in line with the item's flag.
                cb.setChecked(false);
                Toast.makeText(adapter.context,
                        "已选择三个完成"
                        ,Toast.LENGTH_SHORT).show();
            }

        }else{

            adapter.selectedCount--;
            adapter.items.get(position).setSelected(false);
            adapter.selectionListener.onSelectionChanged(position,cb.isChecked(),adapter.selectedCount);
        }
    }
}

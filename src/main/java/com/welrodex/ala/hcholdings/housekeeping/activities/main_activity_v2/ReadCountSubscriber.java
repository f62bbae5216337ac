/*
 * Handles the reply to a read-count report for one Find item. When the code is "0000", it raises
 * the item's read count by one and, if a holder is still found at the stored position, writes the
 * new count into its text.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.FindItem;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;

class ReadCountSubscriber extends BaseSubscriber {
    final ContentAdapter adapter;
    final FindItem item;
    final int position;

    ReadCountSubscriber(ContentAdapter adapter, FindItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onNext(Object o) {
        updateReadCount((BaseResult) o);
    }


    @Override
    public void onError(Throwable e) {

    }

    public void updateReadCount(BaseResult result) {
        if (result.getCode().equals("0000")) {
            item.setRead(item.getRead() + 1);
            ContentAdapter.ItemHolder holder = adapter.findHolderAt(position, adapter.recyclerView);
            // When no holder is found at the position, the count is still raised in the item
            // itself.
            if (holder != null)
                holder.lookCountView.setText(item.getRead() + "人看过");
        }
    }
}

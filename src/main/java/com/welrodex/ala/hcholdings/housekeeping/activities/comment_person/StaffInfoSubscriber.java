/*
 * Shows the staff profile requested by CommentPersonActivity.loadStaffInfo. The professional
 * description goes into the intro text. The cover image, when present, is loaded into the round
 * avatar through the application context.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_person;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.WorkerProfileObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderResultResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

class StaffInfoSubscriber extends BaseSubscriber {
    final CommentPersonActivity activity;

    StaffInfoSubscriber(CommentPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(final Object value) {
        final OrderResultResponse response = (OrderResultResponse) value;
        handleStaffInfo(response);
    }

    public void handleStaffInfo(OrderResultResponse response) {
        WorkerProfileObject dto = response.getData();
        activity.introText.setText(dto.getProfessional());
        String imageUrl = dto.getCover_image();
        // A null or empty URL skips loading, so the avatar keeps the image the layout gives it.
        // Otherwise Picasso shows default_user_icon until the cover image arrives.
        if (imageUrl != null && !imageUrl.equals("")) {
            Picasso.with(MyApp.getInstance()).load(imageUrl)
                    .placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.default_user_icon))
                    .into(activity.avatarView);
        }
    }
}

/*
 * Declares a gift card call that sends a card number and password and returns a BaseResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

public interface GiftCardFetcher {

    BaseResult fetchGiftCard(GiftCardInput input);

    class GiftCardInput{
        public String cardNo;
        public String password;

        /**
         * Takes the password first and the card number second, the reverse of the field order.
         */
        public GiftCardInput(String cardPassword, String cardNo) {
            this.cardNo = cardNo;
            this.password = cardPassword;
        }
    }
}

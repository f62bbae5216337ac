/*
 * Declares how coupons are listed: a CouponInput carries a product id, single id, money amount,
 * type and page, and fetchCoupons turns it into a CouponListRet. Every field except single_id is
 * fixed by the constructor and has only a getter.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CouponListRet;

import java.io.Serializable;

public interface CouponFetcher {
    public static class CouponInput implements Serializable {
        private int product_id;
        private int single_id;
        private float money;
        private int type;
        /**
         * Holds the page number, set through the constructor's page argument and read back by
         * getPage.
         */
        private int p;

        @Override
        public String toString() {
            return "CouponInput{" +
                    "product_id=" + product_id +
                    ", single_id=" + single_id +
                    ", money=" + money +
                    ", type=" + type +
                    ", p=" + p +
                    '}';
        }

        public int getSingleId() {
            return single_id;
        }

        public void setSingleId(int single_id) {
            this.single_id = single_id;
        }


        /**
         * TYPE_DEFAULT and TYPE_ZERO both equal 0, so a request built with either one carries the
         * same type value.
         */
        public static int TYPE_DEFAULT = 0;
      public static int TYPE_ZERO = 0;
        public static int TYPE_ONE = 1;
        public static int TYPE_TWO = 2;

        /**
         * The page comes fourth and single_id fifth, in a different order from the fields. For
         * example, new CouponInput(7, 25.0f, TYPE_ONE, 1, 3) gives product 7, money 25.0, type 1,
         * page 1 and single id 3.
         */
        public CouponInput(int product_id, float money, int type, int page,int single_id) {
            this.product_id = product_id;
            this.money = money;
            this.type = type;
            this.p = page;
            this.single_id = single_id;
        }

        public int getProductId() {
            return product_id;
        }


        public float getMoney() {
            return money;
        }

        public int getType() {
            return type;
        }

        public int getPage() {
            return p;
        }
    }

    CouponListRet fetchCoupons(CouponInput input);
}

/*
 * Defines order submission as an Observable of OrderIdResponse. The interface is generic over the
 * order type, so each implementation accepts one kind of order object and is paired with a
 * matching submitter. Each addOrder only builds an OnSubscribe around the source and the order and
 * returns Observable.create of it, so no request is made until subscription. OrderSourceBasicImpl
 * uses AddOrderOnSubscribe, which checks the network, calls the submitter and tests the response
 * code, and the other implementations hand off to OrderAddSubscriberOne through
 * OrderAddSubscriberFour.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderIdResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts;

import rx.Observable;

/**
 * T fixes the accepted order type, and each nested implementation binds it to a different
 * OrderContracts type.
 */
public interface OrderSource<T> {

    public Observable<OrderIdResponse> addOrder(T order);

    public class OrderSourceBasicImpl extends BaseSource implements OrderSource<OrderContracts.OrderDetail> {

        OrderContracts.OrderDetailSubmitter fetcher;

        /**
         * Leaves fetcher null; AddOrderOnSubscribe would then fail inside its try and report
         * NetworkFailureException.
         */
        OrderSourceBasicImpl(Context context) {
            super(context);
        }

        public OrderSourceBasicImpl(Context context, OrderContracts.OrderDetailSubmitter fetcher) {
            super(context);
            this.fetcher = fetcher;
        }
        @Override
        public Observable<OrderIdResponse> addOrder(OrderContracts.OrderDetail order) {
            // Each subscription to the returned Observable submits the order again, because
            // AddOrderOnSubscribe runs on every subscribe.
            return Observable.create(new AddOrderOnSubscribe(this, order));
        }
    }

    /**
     * Pairs OrderPayload with an OrderPayloadSubmitter, and delegates the subscription work to
     * OrderAddSubscriberOne.
     */
    public class OrderSourceAltImpl extends BaseSource implements OrderSource<OrderContracts.OrderPayload> {

        OrderContracts.OrderPayloadSubmitter fetcher;

        OrderSourceAltImpl(Context context) {
            super(context);
        }

        public OrderSourceAltImpl(Context context, OrderContracts.OrderPayloadSubmitter fetcher) {
            super(context);
            this.fetcher = fetcher;
        }
        @Override
        public Observable<OrderIdResponse> addOrder(OrderContracts.OrderPayload order) {
            return Observable.create(new OrderAddSubscriberOne(this, order));
        }
    }

    /**
     * Pairs OrderItem2 with an OrderItemSubmitter, and delegates to OrderAddSubscriberTwo.
     */
    public class OrderSourceSimpleImpl extends BaseSource implements OrderSource<OrderContracts.OrderItem2> {

        OrderContracts.OrderItemSubmitter fetcher;

        OrderSourceSimpleImpl(Context context) {
            super(context);
        }

        public OrderSourceSimpleImpl(Context context, OrderContracts.OrderItemSubmitter fetcher) {
            super(context);
            this.fetcher = fetcher;
        }
        @Override
        public Observable<OrderIdResponse> addOrder(OrderContracts.OrderItem2 order) {
            return Observable.create(new OrderAddSubscriberTwo(this, order));
        }
    }

    /**
     * Pairs OrderSummary with an OrderSummarySubmitter, and delegates to OrderAddSubscriberThree.
     */
    public class OrderSourceThirdImpl extends BaseSource implements OrderSource<OrderContracts.OrderSummary> {

        OrderContracts.OrderSummarySubmitter fetcher;

        OrderSourceThirdImpl(Context context) {
            super(context);
        }

        public OrderSourceThirdImpl(Context context, OrderContracts.OrderSummarySubmitter fetcher) {
            super(context);
            this.fetcher = fetcher;
        }
        @Override
        public Observable<OrderIdResponse> addOrder(OrderContracts.OrderSummary order) {
            return Observable.create(new OrderAddSubscriberThree(this, order));
        }
    }

    /**
     * Pairs OrderBuilder with an OrderBuilderSubmitter, and delegates to OrderAddSubscriberFour.
     */
    public class OrderSourceFourthImpl extends BaseSource implements OrderSource<OrderContracts.OrderBuilder> {

        OrderContracts.OrderBuilderSubmitter fetcher;

        OrderSourceFourthImpl(Context context) {
            super(context);
        }

        public OrderSourceFourthImpl(Context context, OrderContracts.OrderBuilderSubmitter fetcher) {
            super(context);
            this.fetcher = fetcher;
        }
        @Override
        public Observable<OrderIdResponse> addOrder(OrderContracts.OrderBuilder order) {
            return Observable.create(new OrderAddSubscriberFour(this, order));
        }
    }

}

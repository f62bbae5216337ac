/*
 * Fetches from a CodeSource by String through SimpleObservableTask, so subscribing and delivering
 * to the subscriber both run on the same executor rather than on a separate observe scheduler. The
 * nested SaveSubscriber expects BusinessKResponse items whose data is a TokenObject. In every
 * outcome it clears the refreshing flag on MyApp's tokenRequester; it saves the token on success
 * and reports failures on the EventBus.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.CodeSource;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.TokenObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BusinessKResponse;
import com.welrodex.ala.hcholdings.housekeeping.events.ExceptionEvent;
import com.welrodex.ala.hcholdings.housekeeping.events.UiSignalEvent;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import de.greenrobot.event.EventBus;
import rx.Observable;

public class StringLookupTask extends SimpleObservableTask<String> {

    private CodeSource stringRepo;

    /**
     * Sets only the executor; stringRepo keeps its default value.
     */
    protected StringLookupTask(TaskExecutor subscribeScheduler) {
        super(subscribeScheduler);
    }


    public StringLookupTask(TaskExecutor executor, CodeSource repo){
        super(executor);
        this.stringRepo = repo;
    }


    @Override
    protected Observable createObservable(String secureToken) {
        return stringRepo.fetch(secureToken);
    }



    public static final class SaveSubscriber extends BaseSubscriber {

        /**
         * Decides whether handleResult posts a UiSignalEvent after saving; it stays false unless
         * the boolean constructor sets it.
         */
        private boolean notifyOnSuccess = false;
        @SuppressWarnings("unchecked")
        @Override
        public void onNext(Object businessKResponse) {
            // Every emitted item is cast to BusinessKResponse, so any other type throws
            // ClassCastException inside onNext.
            this.handleResult((BusinessKResponse)businessKResponse);
        }

        public SaveSubscriber(){
            this.notifyOnSuccess = false;
        }

        public SaveSubscriber(boolean notify){
            this.notifyOnSuccess = notify;
        }

        @Override
        public void onCompleted() {
            // Clears the refreshing flag before the base completion logic runs.
            MyApp.getInstance().tokenRequester.setRefreshing(false);
            super.onCompleted();
        }

        @Override
        public void onError(Throwable e) {
            MyApp.getInstance().tokenRequester.setRefreshing(false);
            // Errors reaching this subscriber must be BaseException instances for getUserMessage
            // and ExceptionEvent to receive them.
            BaseException ex = (BaseException) e;
            AppLog.logJson(ex.getUserMessage());

            // post the failure on the event bus
            EventBus.getDefault().post(new ExceptionEvent(ex));
        }



        public void handleResult(BusinessKResponse resultObject) {

            MyApp.getInstance().tokenRequester.setRefreshing(false);
            // The token is saved before the optional UiSignalEvent is posted.
            MyApp.getInstance().tokenRequester.saveToken((TokenObject) resultObject.getData());
            // UiSignalEvent goes out only when the subscriber was built with notify set to true.
            if(notifyOnSuccess)
                EventBus.getDefault().post(new UiSignalEvent());
        }
    }
}

/*
 * Loads the home account for a given string and maps the response through LogoCoverFunc, which may
 * download and store a logo, producing a status string. LogoUpdateSubscriber consumes that string:
 * a fresh update posts a UiSignalEvent on the default EventBus, and errors are reposted as
 * ExceptionEvent.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.events.ExceptionEvent;
import com.welrodex.ala.hcholdings.housekeeping.events.UiSignalEvent;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.fetch.HomeAccountSource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.AccountInfoClient;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import de.greenrobot.event.EventBus;

import rx.Observable;
import rx.functions.Func1;

public class LogoUpdater  extends SimpleObservableTask<String>{
    /**
     * Raw type; built once per loader and reused for every createObservable call.
     */
    Func1 logoUpdateFunc = new LogoCoverFunc(this);

    /**
     * Must equal the string LogoCoverFunc returns on a successful save, since handleLogoResult
     * compares with equals.
     */
    private static final String LOGO_UPDATED_TEXT="LOGO IS UPDATED";


    private HomeAccountSource logoFetcher;

    protected LogoUpdater(TaskExecutor eventDistributer) {
        super(eventDistributer);
    }

    public LogoUpdater(HomeAccountSource fetcher){
        super(MyApp.getDataStore());
        this.logoFetcher=fetcher;
    }

    /**
     * Builds its own HomeAccountSource from MyApp's instance and HTTP client when none is
     * injected.
     */
    public LogoUpdater(){
        super(MyApp.getDataStore());
        logoFetcher=new HomeAccountSource.HomeAccountBgSourceImpl(MyApp.getInstance(),new AccountInfoClient(MyApp.getHttpClient()));
    }

    @Override
    protected Observable createObservable(String s) {
        return logoFetcher.loadAccount(s).map(logoUpdateFunc);
    }

    public static final class LogoUpdateSubscriber extends BaseSubscriber{

        @Override
        public void onNext(Object object){ handleLogoResult((String)object); }

        @Override
        public void  onError(Throwable e){
            // Expects every error to be a BaseException; any other Throwable makes this cast
            // throw.
            BaseException ae=(BaseException)e;
            EventBus.getDefault().post(new ExceptionEvent(ae));
        }



        public void  handleLogoResult(String result){
            // Only a fresh update posts UiSignalEvent; "ALREADY HAS LOGO" and the failure strings are
            // dropped silently.
            if(result.equals(LOGO_UPDATED_TEXT)){
                EventBus.getDefault().post(new UiSignalEvent());

            }
        }
    }
}

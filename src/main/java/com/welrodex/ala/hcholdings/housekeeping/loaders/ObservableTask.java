package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Base for tasks that build one Observable per execute() call; subclasses only supply
 * createObservable, while threading comes from the two final fields.
 */
public abstract class ObservableTask<T> {

    /**
     * Replaced on every execute(); cancel() acts only on the value stored last.
     */
    private Subscription subscription = Subscriptions.empty();
    private final TaskExecutor subscribeScheduler;
    private final SchedulerProvider observeScheduler;

    /**
     * Prepares the {@code Observable} that will be executed.
     *
     * @param t parameters to be used for execution (optional)
     * @return {@code Observable} that will be subscribed on the executor and
     * observed on the scheduler of the {@link SchedulerProvider}
     */
    protected abstract Observable createObservable(T t);

    protected ObservableTask(TaskExecutor subscribeScheduler,
                             SchedulerProvider observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    /**
     * Subclass constructors without an explicit super(...) end up here and take
     * MyApp.getDataStore() as executor and MyApp.getTokenHolder() as scheduler provider.
     */
    protected ObservableTask() {
        this(MyApp.getDataStore(),
                MyApp.getTokenHolder());
    }


    /**
     * Cancels the internal {@code subscription} unless it's already done ({@code isUnsubscribed() == true})
     */
    public void cancel() {
        // The guard keeps a repeated cancel() from unsubscribing the same subscription twice.
        if (!this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }


    /**
     * Creates an {@code Observable}, schedules an execution on
     * the background (executor), and observes the result on the scheduler
     * of the {@link SchedulerProvider}.
     *
     * @param subscriber used to send the result of execution to
     * @param t object for creating the {@code Observable}
     */
    @SuppressWarnings("unchecked")
    public void execute(Subscriber subscriber,
                        T t) {
        // A second execute() overwrites the earlier subscription without cancelling it, so call
        // cancel() first if the earlier run must stop.
        this.subscription =
                this.createObservable(t)
                        .subscribeOn(Schedulers.from(subscribeScheduler))
                        .observeOn(observeScheduler.getScheduler())
                        .subscribe(subscriber);
    }
}

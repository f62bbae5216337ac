/*
 * Uploads a list of ImageItem through an ImageUploader. ObservableTask.execute subscribes the
 * upload Observable on the executor and observes it on the provider's scheduler.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.ImageUploader;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.ImageItem;

import java.util.List;

import rx.Observable;

public class ImageUploadTask extends ObservableTask<List<ImageItem>> {

    ImageUploader imageRepo;
    /**
     * With no explicit super call, ObservableTask's default constructor pulls both schedulers from
     * MyApp.
     */
    public ImageUploadTask(ImageUploader repo) {
        this.imageRepo = repo;
    }


    public ImageUploadTask(TaskExecutor subscribeScheduler,
                           SchedulerProvider observeScheduler,
                           ImageUploader repo) {
        super(subscribeScheduler, observeScheduler);
        imageRepo = repo;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    protected Observable createObservable(List<ImageItem> imageItems) {
        // The list is handed over as given; this class does not check it.
        return imageRepo.upload(imageItems);
    }
}

/*
 * Fragment for the job tab of the detail screen. onCreate builds a SearchTask over a
 * StaffJobFetcherImpl. Each onCreateView inflates the layout and runs that task with the worker's
 * staffId. JobInfoSubscriber then calls showJobDetails to fill the view. That method also reads
 * activity.profile, which DetailInfoSubscriber sets, and draws the score as five partly filled
 * stars.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.customViews.LoadView;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.WorkerStatsObject;
import com.welrodex.ala.hcholdings.housekeeping.fetch.TextQuerySource2;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.SearchTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffJobFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

public class JobInfoFragment extends Fragment {

    BaomuDetailActivity activity;
    /**
     * Built once per fragment instance in onCreate and reused every time the view is created.
     */
    ObservableTask dataService;
    View jobView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast ties this fragment to BaomuDetailActivity; any other host throws
        // ClassCastException.
        activity = (BaomuDetailActivity) getActivity();
        TextQuerySource2.TextQuerySourceImpl ts2 = new TextQuerySource2.TextQuerySourceImpl(activity,
                new StaffJobFetcherImpl(MyApp.getHttpClient()));
        dataService = new SearchTask(ts2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        jobView = inflater.inflate(R.layout.fragment_detail_job, null);
        // The id is sent as a decimal string, for example 7 becomes "7". The request repeats
        // whenever the view is recreated.
        dataService.execute(new JobInfoSubscriber(this), "" + activity.staffId);
        return jobView;
    }

    /**
     * Professional qualification comes from activity.profile, not from jobObj, so the
     * profile must already be loaded when this runs.
     */
    void showJobDetails(View view, WorkerStatsObject jobObj) {
        ((TextView) view.findViewById(R.id.detail_job_exp)).setText(jobObj.getExperience());
        ((TextView) view.findViewById(R.id.detail_job_attention)).setText(jobObj.getCollect_count());
        ((TextView) view.findViewById(R.id.detail_job_service)).setText(jobObj.getService());
        ((TextView) view.findViewById(R.id.detail_job_salary)).setText(jobObj.getWage() + "每月");
        ((TextView) view.findViewById(R.id.detail_job_company)).setText(jobObj.getCompany_name());
        ((TextView) view.findViewById(R.id.detail_job_id)).setText(jobObj.getIdcard());
        ((TextView) view.findViewById(R.id.detail_job_health_ceti)).setText(
                jobObj.hasHealthCert() ? "拥有" : "");
        ((TextView) view.findViewById(R.id.detail_job_qualification)).setText(
                activity.profile.getProfessional());

        ((TextView) view.findViewById(R.id.detail_job_tags)).setText(
                TextFormatter.joinWithComma(jobObj.getTags())
                );
        // The score arrives as text; a value that Float.parseFloat cannot read throws
        // NumberFormatException before any star is set.
        showStars((LinearLayout) view.findViewById(R.id.detail_job_stars),
                Float.parseFloat(jobObj.getScore()));
    }

    // full stars up to the integer part, then one partially filled star
    private void showStars(LinearLayout starsLayout, float num){
        // Holds the five star views in display order, so index i is star i + 1.
        LoadView[] starViews = new LoadView[5];
        starViews[0] = (LoadView) starsLayout.findViewById(R.id.star1);
        starViews[1] = (LoadView) starsLayout.findViewById(R.id.star2);
        starViews[2] = (LoadView) starsLayout.findViewById(R.id.star3);
        starViews[3] = (LoadView) starsLayout.findViewById(R.id.star4);
        starViews[4] = (LoadView) starsLayout.findViewById(R.id.star5);
        // Example: 3.6 gives f = 3, so stars one to three are set to 1.0 and the fourth to about
        // 0.6, while the fifth is not touched.
        int f = (int)Math.floor(num);
        for (int i = 0; i < f; i++)
        {
            starViews[i].setProgress(1.0f);
        }
        // A score of exactly 5 fills every star in the loop and skips the partial star, since
        // there is no sixth view.
        if (f<5)
            starViews[f].setProgress(num - f);
    }

}

/*
 * Loads the help's question types, and the questions of one type page by page, with each reply's
 * data decoded by Gson into a typed list.
 */
package com.api;

import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.model.response.ApiResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.ItemData;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.JobData;

import java.util.List;

/**
 * The help's questions: their types, and the questions of one type with their answers, page by page.
 */
public class ProblemApi {

    public static void fetchProblems(BaseActivity activity, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        // The anonymous TypeToken subclass keeps the list's element type at runtime, which a plain
        // List.class would lose, so Gson builds JobData objects rather than maps.
        ApiClient.post(activity, "service/question_type", new TypeToken<List<JobData>>() {}.getType(), listener, callback);
    }

    public static void fetchChildProblems(BaseActivity activity, int page, String type, ResponseHandler.StringResponseListener<?> listener, ApiResponse.ApiCallback callback) {
        // The page number is sent in decimal as the p field, so page 2 is sent as "2", together
        // with the type.
        ApiClient.post(activity, "service/question", new TypeToken<List<ItemData>>() {}.getType(), listener, callback,
                "p", String.valueOf(page), "type", type);
    }
}

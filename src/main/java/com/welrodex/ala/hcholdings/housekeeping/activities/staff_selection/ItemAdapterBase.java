/*
 * Generic RecyclerView adapter base that only adds a public list of items of type T.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemAdapterBase<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<T> items;
}

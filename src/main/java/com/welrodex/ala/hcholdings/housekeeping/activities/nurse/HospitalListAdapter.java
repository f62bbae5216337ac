/*
 * Lists Hospital entries in a RecyclerView, one row each with the hospital name and a check mark
 * that shows only on the row whose id equals selectedId. The list can be swapped later through
 * updateHospitals, which redraws every row. Clicks and long clicks are forwarded by separate
 * handler classes that read the public listener field and report the row's adapter position.
 * getHospital maps that position back to an entry.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

import java.util.ArrayList;

public class HospitalListAdapter extends RecyclerView.Adapter<HospitalListAdapter.HospitalHolder> {

    public OnHospitalClickListener listener;
    private ArrayList<Hospital> hospitals;
    /**
     * Id whose row gets the visible check mark. The default is -1, which is also what
     * SelectHospitalActivity uses when its launch intent carries no id.
     */
    private int selectedId = -1;

    public void setListener(OnHospitalClickListener listener) {
        this.listener = listener;
    }

    public HospitalListAdapter(ArrayList<Hospital> hospitals, int selectedId) {
        this.hospitals = hospitals;
        this.selectedId = selectedId;
    }

    public Hospital getHospital(int index) {
        return hospitals.get(index);
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every row rebinds from the
     * new list.
     */
    public void updateHospitals(ArrayList<Hospital> hospitals) {
        this.hospitals = hospitals;
        notifyDataSetChanged();
    }

    @Override
    public HospitalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hospital_item, parent, false);
        HospitalHolder vh = new HospitalHolder(v);
        vh.typeView = (TextView) v.findViewById(R.id.textViewType);
        vh.selectView = (ImageView) v.findViewById(R.id.imageViewSelect);
        return vh;

    }

    public interface OnHospitalClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public class HospitalHolder extends RecyclerView.ViewHolder {
        public TextView typeView;
        public ImageView selectView;

        public HospitalHolder(View view) {
            super(view);
        }


    }

    @Override
    public void onBindViewHolder(HospitalHolder holder, int position) {
        holder.typeView.setText(hospitals.get(position).getName());
        // Both branches must run on every bind, because a recycled row may still show the mark
        // from its previous item. INVISIBLE, unlike GONE, keeps the icon's space, so names stay
        // aligned whether or not a row is selected.
        if (hospitals.get(position).getId() == selectedId) {
            holder.selectView.setVisibility(View.VISIBLE);
        } else {
            holder.selectView.setVisibility(View.INVISIBLE);
        }
        // Handlers are attached only if a listener exists at bind time. SelectHospitalActivity
        // sets the listener before attaching the adapter to its list.
        if (listener != null) {
            holder.itemView.setOnClickListener(new HospitalClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new HospitalLongClickListener(this, holder));
        }
    }

    @Override
    public int getItemCount() {
        return hospitals.size();
    }
}

/*
 * Lists the user's addresses in a paging LoadMoreAdapter and binds each row from the
 * AddressResponse.Address in its item. A manageMode flag, which the screen changes through
 * setManageMode, decides whether a row's 编辑 button shows; that button opens MyHomeActivity_Edit
 * with the address as address_key. A tap on the row itself goes to ChooseClick. ChooseClick
 * returns the address and finishes the screen only when the screen's choose type is
 * choose_type_address, and does nothing otherwise.
 */
package com.adapter.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabeza.ui.recyclerviewlibrary.adapter.LoadMoreAdapter;
import com.drabeza.ui.recyclerviewlibrary.bean.RecyclerItem;
import com.model.response.AddressResponse;
import com.welrodex.ala.hcholdings.housekeeping.MyHomeActivity;
import com.welrodex.ala.hcholdings.housekeeping.MyHomeActivity_Edit;
import com.welrodex.ala.hcholdings.housekeeping.R;

import java.util.List;

/**
 * The user's addresses on MyHomeActivity. In manage mode each row shows 编辑, which opens the
 * address in MyHomeActivity_Edit; in the screen's choose mode a tap on a row hands that address
 * back (address_key) and closes the screen.
 */
public class MyHomeAdapter extends LoadMoreAdapter {
    /**
     * Read on each bind and nothing else, so rows already on screen change only after the caller
     * has the list rebound.
     */
    private boolean manageMode;

    public MyHomeAdapter(Context context, RecyclerView recyclerView, List<? extends RecyclerItem> items, int footerLayout, int pageSize) {
        super(context, recyclerView, items, footerLayout, pageSize);
    }

    public boolean isManageMode() {
        return manageMode;
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps no view fields, so each bind looks its views up by id.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_my_home_item, parent, false)) {
        };
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, RecyclerItem item, int position) {
        AddressResponse.Address address = (AddressResponse.Address) item.getData();
        // The title joins the name, 先生 when sex is 1 or 女士 for any other value, and the phone. The
        // content joins the server address and the detail address.
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.textViewTitle)).setText(address.getRealname() + " " + (address.getSex() == 1 ? "先生" : "女士")
                + " " + address.getCellphone());
        ((TextView) row.findViewById(R.id.textViewContent)).setText(address.getServer_address() + " " + address.getDetail_address());
        ((TextView) row.findViewById(R.id.textViewTag)).setText(address.getLabel());
        TextView edit = (TextView) row.findViewById(R.id.textViewEdit);
        edit.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        // Both listeners are rebuilt on every bind, so a recycled row acts on the address it now
        // shows. The edit listener is set even while the button is hidden.
        edit.setOnClickListener(new EditClick(context, address));
        // Precondition: the adapter's context must be a MyHomeActivity, because the row's listener
        // reads that screen's choose type.
        row.setOnClickListener(new ChooseClick((MyHomeActivity) context, address));
    }

    static class EditClick implements View.OnClickListener {
        private final Context context;
        private final AddressResponse.Address address;

        EditClick(Context context, AddressResponse.Address address) {
            this.context = context;
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, MyHomeActivity_Edit.class);
            intent.putExtra("address_key", address);
            context.startActivity(intent);
        }
    }

    static class ChooseClick implements View.OnClickListener {
        private final MyHomeActivity activity;
        private final AddressResponse.Address address;

        ChooseClick(MyHomeActivity activity, AddressResponse.Address address) {
            this.activity = activity;
            this.address = address;
        }

        @Override
        public void onClick(View v) {
            // The constant comes first, so a null choose type simply does nothing.
            if ("choose_type_address".equals(activity.getChooseType())) {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("address_key", address));
                activity.finish();
            }
        }
    }
}

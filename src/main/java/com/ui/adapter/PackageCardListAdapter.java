/*
 * Binds on-sale service cards, held in a paging LoadMoreAdapter list, to rows of
 * item_package_card_list. Each row shows the card's cover image, title, description and price.
 * Every bind gives the row its own click listener carrying just the card id. A tap starts
 * SerCardBuyDetailsActivity with that id under card_id_key.
 */
package com.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.api.model.PackageCardListResult;
import com.drabeza.ui.image.ImageLoader;
import com.drabeza.ui.recyclerviewlibrary.adapter.LoadMoreAdapter;
import com.drabeza.ui.recyclerviewlibrary.bean.RecyclerItem;
import com.drabeza.ui.views.NetworkImageView;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.SerCardBuyDetailsActivity;

import java.util.List;

/**
 * The service cards on sale: image, title, description and lowest price; a tap opens the card's
 * page to buy it (card_id_key).
 */
public class PackageCardListAdapter extends LoadMoreAdapter {

    public PackageCardListAdapter(Context context, RecyclerView recyclerView, List<? extends RecyclerItem> cards, int footerLayout, int pageSize) {
        super(context, recyclerView, cards, footerLayout, pageSize);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attach false keeps the row's layout parameters while
        // leaving the attaching to the RecyclerView.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_package_card_list, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, RecyclerItem item, int position) {
        Holder h = (Holder) holder;
        // Each item's data must be a PackageCardListResult.Card; any other type fails this cast.
        PackageCardListResult.Card card = (PackageCardListResult.Card) item.getData();
        h.title.setText(card.getTitle());
        h.content.setText(card.getDescription());
        // The suffix 元起 is appended to the price text, so a price of 99 shows as 99元起.
        h.price.setText(card.getPrice() + "元起");
        ImageLoader.loadImage(h.image, card.getCover_image(), null, 0, 0);
        // A fresh listener is set on every bind, so a recycled row opens the card it now shows,
        // not the one it showed before.
        h.itemView.setOnClickListener(new CardClick(context, card.getId()));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final NetworkImageView image;
        final TextView title;
        final TextView content;
        final TextView price;

        Holder(View itemView) {
            super(itemView);
            image = (NetworkImageView) itemView.findViewById(R.id.networkImageView);
            title = (TextView) itemView.findViewById(R.id.textViewTitle);
            content = (TextView) itemView.findViewById(R.id.textViewContent);
            price = (TextView) itemView.findViewById(R.id.textViewPrice);
        }
    }

    /**
     * Holds the context and the card id, so a click needs nothing from the adapter or the row.
     */
    static class CardClick implements View.OnClickListener {
        final Context context;
        final String cardId;

        CardClick(Context context, String cardId) {
            this.context = context;
            this.cardId = cardId;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, SerCardBuyDetailsActivity.class);
            intent.putExtra("card_id_key", cardId);
            context.startActivity(intent);
        }
    }
}

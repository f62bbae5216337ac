/*
 * RecyclerView adapter that lists saved addresses followed by one extra footer row. Each address
 * row is a two-page ViewPager, holding an address card and a swipe-in delete page. The row's
 * current page is kept in the item's itemState, so recycled rows reopen on the right page. Tapping
 * the delete page runs the shared loadTask with the item's id. Tapping the edit icon posts the row
 * position to editHandler, which opens EditAddressActivity after a delay, and the footer shows
 * either an empty-state image or a load-more hint.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.TextQuerySource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.DefaultStringLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OkHttpAddressDeleter;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImagePagerAdapter;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

public class AddressListAdapter extends RecyclerView.Adapter {
    /**
     * Returned only for the last position; every other row gets the default type 0 from the
     * superclass.
     */
    private final static int FOOTER_VIEW_TYPE = 782389;

    /**
     * Shared by all rows, so every delete tap reuses the one loader built in the constructor.
     */
    ObservableTask loadTask;
    ArrayList<AddressViewObject> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder returns an ItemViewHolder for both view
        // types.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    /**
     * Replaces the list reference itself rather than its contents, then redraws every row
     * including the footer.
     */
    public void setItems(ArrayList<AddressViewObject> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Removing shifts later items down one index, and the full refresh rebinds them and the footer
     * so positions and the empty state stay correct. The position must be below items.size(), or
     * ArrayList throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public interface AddressItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    AddressItemClickListener itemListener;

    public void setItemClickListener(AddressItemClickListener listener) {
        itemListener = listener;
    }

    /**
     * Pixel sizes for the empty-state image, read once from dimension resources and truncated to
     * int by the constructor's casts.
     */
    private int emptyImageWidth, emptyImageHeight, emptyMarginTop;
    /**
     * These point at the views of the most recently created footer holder, so code outside binding
     * can reach them.
     */
    TextView footerHintText;
    ProgressBar footerProgress;
    BaseActivity activity;
    /**
     * Id of the address shown as chosen; null means no row is marked.
     */
    String selectedId;
    private static final String LOAD_MORE_TEXT = "加载更多";

    public String getIdAt(int position) {
        return items.get(position).getId();
    }

    public AddressViewObject getItemAt(int position) {
        return items.get(position);
    }


    @Override
    public int getItemCount() {
        // One more than the list size for the footer: 3 addresses give rows at positions 0 to 2
        // and the footer at 3. An empty list still shows the footer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) {
            return FOOTER_VIEW_TYPE;
        }
        return super.getItemViewType(position);
    }

    public AddressListAdapter(ArrayList<AddressViewObject> data, BaseActivity activity, String selectedId) {
        this.items = data;
        this.activity = activity;
        this.selectedId = selectedId;

        emptyImageWidth = (int) activity.getResources().getDimension(R.dimen.activity_chooseadress_empty_img_width);
        emptyImageHeight = (int) activity.getResources().getDimension(R.dimen.activity_chooseadress_empty_img_height);
        emptyMarginTop = (int) activity.getResources().getDimension(R.dimen.activity_chooseadress_empty_margin_top);

        OkHttpAddressDeleter deleter = new OkHttpAddressDeleter(MyApp.getHttpClient());
        TextQuerySource.TextQuerySourceImpl source2 = new TextQuerySource.TextQuerySourceImpl(this.activity, deleter);
        loadTask = new DefaultStringLoader(source2);
    }

    /**
     * One holder class serves both row kinds. Address fields stay null in footer holders and
     * footer fields stay null in address holders, so binding must pick its branch by the same
     * position test as getItemViewType.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText, subtitleText, tagText, emptyTipsText;
        private View addressView;
        private RelativeLayout containerLayout, noDataLayout, deleteHolder;
        private ImageView editButton, emptyImage;
        private ViewPager pager;
        private FrameLayout chooseLayout;
        private ProgressBar deleteProgress, footerProgress;
        private TextView deleteText, footerHintText;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Swaps the delete label for a progress bar. INVISIBLE rather than GONE keeps both views
         * in the layout, so the delete page does not resize.
         */
        protected void setDeleting(boolean deleting) {
            if (deleting) {
                deleteText.setVisibility(View.INVISIBLE);
                deleteProgress.setVisibility(View.VISIBLE);
            } else {
                deleteText.setVisibility(View.VISIBLE);
                deleteProgress.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Receives the row's adapter position as msg.what and opens the editor for the item at that
     * index with that position. The no-argument Handler constructor ties it to the looper of the
     * thread that creates the adapter.
     */
    Handler editHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EditAddressActivity.launch(activity, items.get(msg.what), msg.what);
        }
    };

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final ItemViewHolder holder;
        if (viewType != FOOTER_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewpager_holder_address, parent, false);
            holder = new ItemViewHolder(view);

            // Address rows get a two-page pager: page 0 is the address card and page 1 the delete
            // page, in the order they are added to views.
            ViewPager p = (ViewPager) view.findViewById(R.id.rv_address_pager);
            LayoutInflater inflater = activity.getLayoutInflater();
            ArrayList<View> views = new ArrayList<>();
            View address = inflater.inflate(R.layout.address_item, null);
            View delete = inflater.inflate(R.layout.swipe_delete_address_rv, null);
            views.add(address);
            views.add(delete);

            TextView titleText = (TextView) address.findViewById(R.id.rv_address_title);
            TextView subtitleText = (TextView) address.findViewById(R.id.rv_address_subtitle);
            TextView tagText = (TextView) address.findViewById(R.id.rv_address_tag);
            FrameLayout chooseLayout = (FrameLayout) address.findViewById(R.id.frameLayoutChoose);
            ImageView imageView = (ImageView) address.findViewById(R.id.address_rv_edit);

            holder.addressView = address;

            holder.titleText = titleText;
            holder.subtitleText = subtitleText;
            holder.tagText = tagText;
            holder.containerLayout = (RelativeLayout) address.findViewById(R.id.address_rv_container);
            holder.chooseLayout = chooseLayout;
            holder.editButton = imageView;
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    // The message code is the position read at click time, and the 300 ms delay
                    // postpones launching the editor by that much.
                    editHandler.sendEmptyMessageDelayed(adapterPosition, 300);
                }
            });


            ImagePagerAdapter adapter = new ImagePagerAdapter(views, 0.15f);
            p.setAdapter(adapter);

            p.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Stores the page just shown on the item at this row's layout position, so
                    // bindItemViewHolder can restore it with setCurrentItem after the holder is
                    // recycled.
                    items.get(holder.getLayoutPosition()).setItemState(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            holder.pager = p;

            holder.deleteHolder = (RelativeLayout) delete.findViewById(R.id.address_rv_delete_holder);
            holder.deleteProgress = (ProgressBar) delete.findViewById(R.id.address_rv_delete_progressbar);
            holder.deleteText = (TextView) delete.findViewById(R.id.address_rv_delete_text);
        } else {
            // The footer holds both the empty-state layout and the load-more hint; bind time
            // decides which one shows.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_footer_trans, parent, false);
            holder = new ItemViewHolder(view);
            holder.footerHintText = (TextView) view.findViewById(R.id.rv_footer_hint_textview);
            holder.footerProgress = (ProgressBar) view.findViewById(R.id.rv_footer_progressbar);
            holder.noDataLayout = (RelativeLayout) view.findViewById(R.id.no_data_layout);
            holder.emptyImage = (ImageView) view.findViewById(R.id.empty_img);
            holder.emptyTipsText = (TextView) view.findViewById(R.id.textViewEmptyTips);
            // If several footer holders are created, these fields keep only the last one.
            this.footerHintText = holder.footerHintText;
            this.footerProgress = holder.footerProgress;
        }
        return holder;
    }

    public void bindItemViewHolder(final ItemViewHolder holder, final int position) {
        // Every position except the last is an address. The final position is the footer, handled
        // by the two trailing branches.
        if (position != items.size()) {
            // Listeners are set again on every bind, replacing those left from the item this
            // recycled holder showed before.
            if (this.itemListener != null) {
                holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so the reported index follows
                        // insertions and removals made after binding.
                        int adapterPosition = holder.getAdapterPosition();
                        itemListener.onItemClick(holder.containerLayout, adapterPosition);
                        holder.subtitleText.setSelected(true);
                        holder.subtitleText.requestFocus();
                    }
                });
                holder.containerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        itemListener.onItemLongClick(holder.containerLayout, adapterPosition);
                        // Returning false leaves the long click unconsumed.
                        return false;
                    }
                });
            } else {
                holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.subtitleText.setSelected(true);
                        holder.subtitleText.requestFocus();
                        AppLog.logLogout("id clicked:" + items.get(position).getId());
                    }
                });
            }
            holder.deleteHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.setDeleting(true);
                    // The id comes from the position this bind was made for, and the subscriber is
                    // given this adapter and this holder.
                    loadTask.execute(new AddressSaveSubscriber(AddressListAdapter.this,holder), items.get(position).getId());
                }
            });
            holder.pager.setCurrentItem(items.get(position).getItemState());

            // selectedId is checked for null first, so with no selection every row hides the
            // chosen marker.
            if (selectedId != null && selectedId.equals(items.get(position).getId())) {
                holder.chooseLayout.setVisibility(View.VISIBLE);
            } else {
                holder.chooseLayout.setVisibility(View.INVISIBLE);
            }

            // getTag must not return null, since equals is called on it. An empty tag hides the
            // label with GONE so it takes no space.
            if (items.get(position).getTag().equals("")) {
                holder.tagText.setVisibility(View.GONE);
                AppLog.logLogout("position:" + position + "-----gone");
            } else {
                holder.tagText.setVisibility(View.VISIBLE);
                holder.tagText.setText(items.get(position).getTag());

                // The tag "家" gets the orange background; any other non-empty tag gets the blue
                // one.
                if (items.get(position).getTag().equals("家")) {
                    holder.tagText.setBackgroundResource(R.drawable.corner_orange);
                } else {
                    holder.tagText.setBackgroundResource(R.drawable.corner_blue);
                }
            }

            holder.titleText.setText(items.get(position).getContactLabel());
            holder.subtitleText.setText(items.get(position).getElevatorLabel());

            // Passing 0 for both specs measures without limits, giving the card's natural height.
            // The pager is set to that height because it does not size itself from its pages'
            // content.
            holder.addressView.measure(0, 0);
            int measuredHeight = holder.addressView.getMeasuredHeight();

            ViewGroup.LayoutParams pagerLayoutParams = holder.pager.getLayoutParams();
            pagerLayoutParams.height = measuredHeight;
            holder.pager.setLayoutParams(pagerLayoutParams);
        } else if (items.size() == 0) {
            // Footer on an empty list: the empty-state image is shown at the sizes read in the
            // constructor, together with the no-address text.
            holder.noDataLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.emptyImage.getLayoutParams();
            params.width = this.emptyImageWidth;
            params.height = this.emptyImageHeight;
            params.topMargin = emptyMarginTop;
            holder.emptyImage.setLayoutParams(params);
            holder.emptyImage.setImageResource(R.mipmap.activity_chooseadress_empty);
            holder.emptyTipsText.setText("您还没有服务地址");
        } else {
            holder.noDataLayout.setVisibility(View.GONE);
            // Footer on a non-empty list: 15 or more items show LOAD_MORE_TEXT and fewer show
            // nothing, so 14 items leave the hint blank.
            if (items.size() >= 15) {
                holder.footerHintText.setText(LOAD_MORE_TEXT);
            } else {
                holder.footerHintText.setText("");
            }
        }
    }
}

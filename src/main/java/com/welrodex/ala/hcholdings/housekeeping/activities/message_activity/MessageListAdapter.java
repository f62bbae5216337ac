/*
 * Binds messages to a RecyclerView, with one footer row after the last message. The footer shows a
 * load-more hint, a progress spinner or, when there are no messages, an empty-state image and tip.
 * Two triggers page in more data: the footer click listener, and a scroll listener added in the
 * constructor. Both check loading, then call setLoading(true) and the registered LoadMoreListener;
 * setLoading(false) puts the hint back. Tapping a message's text expands or collapses it, and for
 * unread items starts a mark-read request whose subscriber updates the visible row in place.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.message_activity;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.customViews.RoundedImageView;
import com.welrodex.ala.hcholdings.housekeeping.fetch.MessageReadSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.MessageReadTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.MessageChildReadFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.MessageChildReadFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> {

    public interface LoadMoreListener {
        public void onLoadMore();
    }

    private final int columnCount = 2;
    private static final String LOAD_MORE_TEXT = "加载更多";
    private static final String EMPTY_TEXT = "";
    /**
     * Marks the footer row; it must differ from the 0 that super.getItemViewType returns for
     * message rows.
     */
    private static final int FOOTER_VIEW_TYPE = 782389;
    private int emptyImageWidth;
    private int emptyImageHeight;
    private int emptyMarginTop;

    /**
     * Message rows are positions 0 to size-1 and the footer is position size; the listeners in
     * this package read this list directly.
     */
    ArrayList<MessageItem> messages;
    RecyclerView recyclerView;
    private Context context;
    private ObservableTask readFetcher;
    /**
     * Usable text width in pixels: screen width minus the item's total horizontal margin;
     * setEllipsizedContent uses it to estimate line counts.
     */
    int contentWidth = 0;

    /**
     * The scroll listener starts a load once the last visible position is within this many rows of
     * the item count.
     */
    int prefetchThreshold = 3;
    LoadMoreListener loadMoreListener;
    /**
     * Set on a load request and cleared by setLoading(false); both triggers skip their request
     * while it is true.
     */
    boolean loading = false;
    /**
     * Written by the scroll listener; firstVisibleItem there holds the layout manager's item
     * count, not a position.
     */
    int lastVisibleItem, firstVisibleItem;
    /**
     * Footer views copied here when the footer holder is created, so setLoading can update them
     * without a rebind; null until then.
     */
    TextView footerHintView;
    ProgressBar footerProgressView;

    public MessageListAdapter(ArrayList<MessageItem> initialMessages, Context context, RecyclerView recyclerView) {
        messages = initialMessages;
        this.context = context;
        readFetcher = new MessageReadTask(new MessageReadSource.MessageReadSourceImpl
                (context, new MessageChildReadFetcherImpl(MyApp.getHttpClient())));
        //获取消息未读时需要的内容宽度
        contentWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth()
                -(int)context.getResources().getDimension(R.dimen.activity_messagechild_textViewContent_all_margin);
        emptyImageWidth = (int)context.getResources().getDimension(R.dimen.activity_message_empty_img_width);
        emptyImageHeight = (int)context.getResources().getDimension(R.dimen.activity_message_empty_img_height);
        emptyMarginTop = (int)context.getResources().getDimension(R.dimen.activity_message_empty_margin_top);

        // The scroll trigger is only added for linear layouts; findHolderForPosition also casts
        // the layout manager to LinearLayoutManager.
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new MessageListScrollListener(this,layoutManager));
        }
        this.recyclerView = recyclerView;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setMessages(ArrayList<MessageItem> messages) {
        // Null becomes an empty list so getItemCount and the footer's empty state still work.
        if (messages == null)
            this.messages = new ArrayList<>();
        else
            this.messages = messages;
        this.notifyDataSetChanged();
    }

    public void addMessages(ArrayList<MessageItem> newMessages) {
        this.messages.addAll(newMessages);
        this.notifyDataSetChanged();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageViewHolder holder = null;
        View view = null;
        // Message holders keep their row's child views; footer holders keep the hint, spinner and
        // empty-state views, and also copy the hint and spinner into the adapter's fields.
        if(viewType != FOOTER_VIEW_TYPE) {
            view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.activity_message_child_item, parent, false);
            holder = new MessageViewHolder(view);
            holder.avatarView = (RoundedImageView) view.findViewById(R.id.imageViewType);
            holder.titleView = (TextView) view.findViewById(R.id.textViewTitle);
            holder.timeView = (TextView) view.findViewById(R.id.textViewTime);
            holder.contentView = (TextView) view.findViewById(R.id.textViewContent);
            holder.pointView = (FrameLayout) view.findViewById(R.id.frameLayoutPoint);
        }
        else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_footer_trans, parent,
                    false);
            holder = new MessageViewHolder(view);
            LinearLayout layout = (LinearLayout)view.findViewById(R.id.footer_container);
            holder.footerHintView = (TextView) view.findViewById(R.id.rv_footer_hint_textview);
            holder.footerProgressView = (ProgressBar)view.findViewById(R.id.rv_footer_progressbar);
            holder.noDataLayout = (RelativeLayout)view.findViewById(R.id.no_data_layout);
            holder.emptyImageView = (ImageView) view.findViewById(R.id.empty_img);
            holder.emptyTipsView = (TextView) view.findViewById(R.id.textViewEmptyTips);
            footerHintView = holder.footerHintView;
            footerProgressView = holder.footerProgressView;
            layout.setOnClickListener(new LoadMoreClickListener(this));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {
        if(position != messages.size()) {
            // The tag lets findHolderForPosition get the holder back from a child view.
            holder.itemView.setTag(holder);
            MessageItem item = messages.get(position);
            if (item != null) {

                // Status 1 shows the dot with gray ratio -1; any other status hides it with 0.
                // Both branches set both views because holders are recycled.
                if (item.getStatus() == 1) {
                    holder.pointView.setVisibility(View.VISIBLE);
                    holder.avatarView.setGrayRatio(-1);
                } else {
                    holder.pointView.setVisibility(View.INVISIBLE);
                    holder.avatarView.setGrayRatio(0);
                }
                loadAvatar(holder, item.getGroup());
                final String msg = item.getMsg();
                setEllipsizedContent(holder.contentView, msg, item.isRead());
                holder.titleView.setText(item.getTypeText());
                holder.timeView.setText(TextFormatter.formatRelativeTime(item.getAddTime()));
                // A new listener on each bind captures this item, holder and position, not those
                // of the holder's earlier use.
                holder.contentView.setOnClickListener(new MessageItemClickListener2(this,item,holder,msg,position));
            }
        }
        else {
            // No messages turns the footer into the empty-state view; 15 or more shows the
            // load-more hint, and 1 to 14 shows a blank hint.
            if(messages.size() == 0 ) {
                holder.noDataLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams)holder.emptyImageView.getLayoutParams();
                lParams.width = emptyImageWidth;
                lParams.height = emptyImageHeight;
                lParams.topMargin = emptyMarginTop;
                holder.emptyImageView.setLayoutParams(lParams);
                holder.emptyImageView.setImageResource(R.mipmap.activity_message_empty);
                holder.emptyTipsView.setText("您还没有消息通知");
            }
            else {
                holder.noDataLayout.setVisibility(View.GONE);
                if(messages.size() >= 15)
                    holder.footerHintView.setText(LOAD_MORE_TEXT);
                else holder.footerHintView.setText(EMPTY_TEXT);
            }
        }
    }

    /**
     * A non-empty group is loaded by Picasso with the default drawable as placeholder. Otherwise
     * any pending load into this view is cancelled first, so a late image from the holder's
     * earlier item cannot replace the default one.
     */
    void loadAvatar(MessageViewHolder holder, String group) {
        // load avatar image
        if(group != null && !group.equals("")) {
            Picasso.with(MyApp.getInstance())
                    .load(group)
                    .placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.service_default))
                    .into(holder.avatarView);
        } else {
            Picasso.with(MyApp.getInstance()).cancelRequest(holder.avatarView);
            holder.avatarView.setImageResource(R.drawable.service_default);
        }
    }

    void markAsRead(int messageId, int position, MessageItem item) {
        MessageChildReadFetcher.MessageChildReadInput input = new MessageChildReadFetcher.MessageChildReadInput();
        input.setId(messageId + "");
        readFetcher.execute(new MarkReadSubscriber(this, item, position), input);
    }

    /**
     * Returns the holder only if position is visible. The child index is position minus the first
     * visible position: with rows 4 to 9 on screen, position 6 is child 2. Otherwise it returns
     * null.
     */
    public MessageViewHolder findHolderForPosition(int position, RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int end = linearLayoutManager.findLastVisibleItemPosition();
        View itemView = position >= first && position <= end ? recyclerView.getChildAt(position - first) : null;
        if(itemView != null)
            return (MessageViewHolder)itemView.getTag();
        return null;
    }

    // Shows the full text when expanded; otherwise cuts text longer than two lines and appends a "view details" hint.
    void setEllipsizedContent(TextView textView, String msg, boolean read) {
        if(read) {
            textView.setText(msg);
        } else {
            // Line count is the rendered text width divided by contentWidth, rounded up: 1500 px
            // of text in 600 px gives 3 lines.
            int totalLines = (int)Math.ceil(textView.getPaint().measureText(msg) / contentWidth);
            // charNum is how many full-width characters fit on one line, from one CJK glyph's
            // width rounded up: 600 / 40 gives 15.
            float charSpan = textView.getPaint().measureText("我");
            int charNum = contentWidth / (int)Math.ceil(charSpan);

            if(totalLines <= 2) {
                textView.setText(msg);
            } else {
                // Keeps about two lines. If two lines hold more than the 7-character suffix, the
                // result is charNum*2 characters with the suffix included; otherwise it is
                // charNum*2 characters plus the suffix. With charNum 15 and a 40-character
                // message, that is the first 23 characters plus the suffix, 30 in all.
                if(charNum * 2 > "，查看详情>>".length()) {
                    // A message shorter than two lines of characters loses its last 7 characters
                    // to the suffix instead.
                    if(charNum * 2 < msg.length())
                        textView.setText(msg.substring(0,charNum * 2 - "，查看详情>>".length()) + "，查看详情>>");
                    else
                        textView.setText(msg.substring(0, msg.length() - "，查看详情>>".length()) + "，查看详情>>");
                } else {
                    if(charNum * 2 < msg.length())
                        textView.setText(msg.substring(0,charNum * 2) + "，查看详情>>");
                    else
                        textView.setText(msg.substring(0, msg.length()) + "，查看详情>>");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra position is the footer, so the count is at least 1 even with no messages.
        return messages.size()+1;
    }
    @Override
    public int getItemViewType(int position) {
        if(position == messages.size()) return  FOOTER_VIEW_TYPE;
        return super.getItemViewType(position);
    }

    /**
     * Going idle hides the spinner and restores the hint for 15 or more messages, or for none.
     * With 1 to 14 messages the hint's text and visibility stay as they were. Going to loading
     * hides the hint and shows the spinner.
     */
    public void setLoading(boolean b) {
        loading = b;
        if(loading == false) {
            if(footerHintView != null) {
                if(messages.size() >= 15) {
                    footerHintView.setText(LOAD_MORE_TEXT);
                    footerHintView.setVisibility(View.VISIBLE);
                }
                else if(messages.size() == 0) {
                    footerHintView.setText(EMPTY_TEXT);
                    footerHintView.setVisibility(View.VISIBLE);
                }
            }
            if(footerProgressView != null)
                footerProgressView.setVisibility(View.INVISIBLE);
        } else {
            if(footerHintView != null)
                footerHintView.setVisibility(View.INVISIBLE);
            if(footerProgressView != null)
                footerProgressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used for both message rows and the footer; only the fields for its own layout are set, so
     * the other group stays null.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        FrameLayout pointView;
        RoundedImageView avatarView;
        private TextView titleView;
        TextView contentView;
        private TextView timeView;
        private TextView footerHintView;
        private ProgressBar footerProgressView;
        private TextView emptyTipsView;
        private RelativeLayout noDataLayout;
        private ImageView emptyImageView;

        public MessageViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Backs the message group list. It keeps the groups in messages and reports one extra footer row.
 * The footer shows an empty-state image when there are no groups and a load-more hint when there
 * are at least 15. ScrollLoadMoreListener and FooterClickListener start paging by calling
 * setLoading(true) and then the LoadMoreListener. isLoading stays true, blocking further requests,
 * until setLoading(false) is called. Group rows open MessageChildActivity through
 * MessageItemClickListener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.message_activity;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.MessageListObject;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter{

    /**
     * View type of the footer row; it only needs to differ from the default type 0 that the base
     * adapter gives ordinary rows.
     */
    private static final int FOOTER_TYPE = 782389;

    private static final String EMPTY_TEXT = "";

    private static final String LOAD_MORE_TEXT = "加载更多";

    private final int spanCount = 2;

    /**
     * These point at the hint and progress views of the most recently created footer, so
     * setLoading can reach them without a holder. They are null until a footer is created.
     */
    TextView footerHint;

    ProgressBar footerProgress;

    ArrayList<MessageListObject.MessageGroupObject> messages;

    Context context;

    /**
     * ScrollLoadMoreListener writes these: firstVisibleItem holds the last visible position and
     * lastVisibleItem holds the total row count. prefetchCount is how many rows from the end
     * loading may start.
     */
    int firstVisibleItem,lastVisibleItem,prefetchCount = 3;

    /**
     * Both load-more triggers check this flag, so a second request is not started while one is in
     * flight.
     */
    boolean isLoading = false;

    private int emptyImageWidth,emptyImageHeight,emptyImageMarginTop;

    /**
     * Pixel width available for message text, which setTruncatedText uses to estimate line counts.
     */
    int contentWidth = 0;

    LoadMoreListener loadMoreListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MessageViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent,viewType);
    }



    public interface LoadMoreListener{
        public abstract void onLoadMore();
    }

    public MessageAdapter(ArrayList<MessageListObject.MessageGroupObject> messages,Context context,RecyclerView recyclerView) {
        this.messages = messages;
        this.context = context;
        // Screen width minus the content margin dimension; the context has to be an Activity for
        // this cast to succeed.
        contentWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth()
                - (int)context.getResources().getDimension(R.dimen.activity_message_textViewContent_all_margin);
        emptyImageWidth = (int)context.getResources().getDimension(R.dimen.activity_message_empty_img_width);
        emptyImageHeight = (int)context.getResources().getDimension(R.dimen.activity_message_empty_img_height);
        emptyImageMarginTop = (int)context.getResources().getDimension(R.dimen.activity_message_empty_margin_top);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            //监听RecyclerView的滚动事件
            recyclerView.addOnScrollListener(new ScrollLoadMoreListener(this,layoutManager));
        }
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Keeps the given list itself instead of a copy. A null list becomes an empty one, which
     * leaves only the footer in its empty-state form.
     */
    public void setMessages(ArrayList<MessageListObject.MessageGroupObject> messageGroupObjects){
        if (messageGroupObjects == null){
            this.messages = new ArrayList<MessageListObject.MessageGroupObject>();
        }else {
            this.messages = messageGroupObjects;
        }
        notifyDataSetChanged();
    }

    public void appendMessages(ArrayList<MessageListObject.MessageGroupObject> messageGroupObjects){
        // Adds to whatever list is currently held, including one handed to setMessages, then
        // redraws every row.
        this.messages.addAll(messageGroupObjects);
        notifyDataSetChanged();
    }

    public MessageViewHolder createMessageViewHolder(ViewGroup viewGroup,int viewType){
        MessageViewHolder messageViewHolder = null;
        // Ordinary rows inflate the group item layout and fill only the item fields. The footer
        // inflates the footer layout and fills only the footer fields, so the other fields stay
        // null on each kind.
        if (viewType != FOOTER_TYPE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_message_item, viewGroup, false);
            messageViewHolder = new MessageViewHolder(view);
            messageViewHolder.countView = (TextView)view.findViewById(R.id.textViewMessageCount);
            messageViewHolder.titleView = (TextView)view.findViewById(R.id.textViewTitle);
            messageViewHolder.timeView = (TextView)view.findViewById(R.id.textViewTime);
            messageViewHolder.contentView = (TextView)view.findViewById(R.id.textViewContent);
            messageViewHolder.typeImage = (ImageView)view.findViewById(R.id.imageViewType);
        }else{
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_footer_trans,viewGroup,false);
            messageViewHolder = new MessageViewHolder(view);
            LinearLayout footer = (LinearLayout) view.findViewById(R.id.footer_container);
            messageViewHolder.footerHint = (TextView) view.findViewById(R.id.rv_footer_hint_textview);
            messageViewHolder.footerProgress = (ProgressBar) view.findViewById(R.id.rv_footer_progressbar);
            messageViewHolder.noDataLayout = (RelativeLayout)view.findViewById(R.id.no_data_layout);
            messageViewHolder.emptyImage = (ImageView)view.findViewById(R.id.empty_img);
            messageViewHolder.emptyTipsView = (TextView)view.findViewById(R.id.textViewEmptyTips);
            // Each new footer overwrites these adapter fields, so setLoading targets the latest
            // footer view.
            footerHint = messageViewHolder.footerHint;
            footerProgress = messageViewHolder.footerProgress;
            footer.setOnClickListener(new FooterClickListener(this));
        }
        return messageViewHolder;
    }

    public void bindItem(MessageViewHolder holder,final int position) {
        // Position messages.size() is the footer, because getItemCount adds one row after the
        // groups.
        if (position == messages.size()) {
            //如果数据为空，显示空数据页面
            if (messages.size() == 0){
                holder.noDataLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.emptyImage.getLayoutParams();
                params.width = emptyImageWidth;
                params.height = emptyImageHeight;
                params.topMargin = emptyImageMarginTop;
                holder.emptyImage.setLayoutParams(params);
                holder.emptyImage.setImageResource(R.mipmap.activity_message_empty);
                holder.emptyTipsView.setText("您还没有消息通知");
            }else {
                holder.noDataLayout.setVisibility(View.GONE);
                // With fewer than 15 groups, the footer text is blanked because no further page is
                // offered.
                if (messages.size() >= 15) {
                    holder.footerHint.setText(LOAD_MORE_TEXT);
                } else {
                    holder.footerHint.setText(EMPTY_TEXT);
                }
            }
        }else{
            MessageListObject.MessageGroupObject messageGroupObject = messages.get(position);
            if (messageGroupObject != null){
                // A zero count hides the badge with INVISIBLE, so the row keeps the badge's space.
                if (messageGroupObject.getCount() == 0){
                    holder.countView.setVisibility(View.INVISIBLE);
                }else{
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.countView.setText(""+messageGroupObject.getCount());
                }
                holder.titleView.setText(messageGroupObject.getTitle());
                if (messageGroupObject.getMsg() != null) {
                    holder.timeView.setText(TextFormatter.formatRelativeTime(messageGroupObject.getMsg().getAdd_time()));
                    // The full text is set first, then shortened by setTruncatedText if it would
                    // run past two lines.
                    holder.contentView.setText(messageGroupObject.getMsg().getMsg());
                    setTruncatedText(holder.contentView, messageGroupObject.getMsg().getMsg(), false);
                }else{
                    holder.contentView.setText("");
                    holder.timeView.setText("");
                }
                String coverImage = messageGroupObject.getCover_image();
                // With no cover image, any pending Picasso load for this recycled view is
                // cancelled, so an image meant for an earlier row cannot land on it.
                if (coverImage != null && !coverImage.equals("")){
                    Picasso.with(MyApp.getInstance())
                            .load(coverImage)
                            .placeholder(MyApp.getInstance().getResources().
                                    getDrawable(R.drawable.service_default))
                            .into(holder.typeImage);
                }else{
                    Picasso.with(MyApp.getInstance()).cancelRequest(holder.typeImage);
                    holder.typeImage.setImageResource(R.drawable.service_default);
                }

                String title = messageGroupObject.getTitle();
                String coverImage2 = messageGroupObject.getCover_image();
                int type = messageGroupObject.getType();
                // A fresh listener is attached on each bind, so the click carries this row's
                // title, type and cover image.
                holder.itemView.setOnClickListener(new MessageItemClickListener(this,title,type,coverImage2));
            }
        }
    }

    /**
     * Shortens content to about two lines plus ">>", counting characters by the width of one wide
     * character; if expand is true, the text is shown whole. Example: contentWidth 600 and a
     * 30-pixel "我" give 20 characters per line, so maxCount is 40 and maxAppendCount is 38. A
     * 60-character text measuring 1500 pixels needs ceil(1500/600) = 3 lines, so it is cut to its
     * first 38 characters plus ">>".
     */
    private void setTruncatedText(TextView textView,String content,boolean expand){
        if (expand == true){
            textView.setText(content);
        }else{
            float textWidth = textView.getPaint().measureText(content);
            int perLineWidth = (int)Math.ceil(textView.getPaint().measureText("我"));
            int perLineCount = contentWidth / perLineWidth;
            int maxCount = perLineCount * 2;
            int appendWidth = ">>".length();
            int maxAppendCount = maxCount - appendWidth;
            int lineCount = (int)Math.ceil(textWidth / contentWidth);
            if (lineCount <= 2){
                textView.setText(content);
            }else if (maxCount > ">>".length()){
                if (maxCount < content.length()){
                    textView.setText(content.substring(0,maxAppendCount) + ">>");
                }else{
                    // Here the text measures past two lines but has no more than maxCount
                    // characters, so its last two characters give way to ">>".
                    textView.setText(content.substring(0,content.length() - appendWidth) + ">>");
                }
            }else{
                if (maxCount < content.length()){
                    textView.setText(content.substring(0,maxCount)+ ">>");
                }else{
                    textView.setText(content.substring(0,content.length()) + ">>");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still shows one row.
        return messages.size() + 1;
    }

    /**
     * 设置上拉加载更多状态
     **/
    public void setLoading(boolean loading) {
        this.isLoading = loading;
        // When a load finishes, the hint is set to the load-more text at 15 or more groups and
        // blanked at zero groups. With 1 to 14 groups, the text is left as it was and only the
        // spinner is hidden.
        if (loading == false){
            if (footerHint != null){
                if (messages.size() >= 15) {
                    footerHint.setText(LOAD_MORE_TEXT);
                    footerHint.setVisibility(View.VISIBLE);
                }else if(messages.size() == 0){
                    footerHint.setText("");
                    footerHint.setVisibility(View.VISIBLE);
                }
            }
            if (footerProgress != null){
                footerProgress.setVisibility(View.INVISIBLE);
            }
        }else{
            // When a load starts, the hint is hidden and the spinner is shown in its place.
            if (footerHint != null){
                footerHint.setVisibility(View.INVISIBLE);
            }
            if (footerProgress != null){
                footerProgress.setVisibility(View.VISIBLE);
            }
        }
    }



    @Override
    public int getItemViewType(int position) {
        // The footer is detected at the same position that bindItem checks.
        return (position == messages.size()) ? FOOTER_TYPE : super.getItemViewType(position);
    }


    /**
     * One holder class serves both row kinds; createMessageViewHolder fills only the fields for
     * its kind.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        private TextView footerHint;
        private ProgressBar footerProgress;
        private ImageView typeImage;
        private TextView titleView;
        private TextView timeView;
        private TextView contentView;
        private TextView emptyTipsView;

        private ImageView emptyImage;
        private RelativeLayout noDataLayout;

        private TextView countView;

        public MessageViewHolder(View itemView) {
            super(itemView);
        }
    }
}

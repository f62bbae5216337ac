/*
 * Binds IntroItem entries to rows that show a title and an icon. Each row first gets the item's
 * resource icon. If the item has a non-empty image URL, Picasso loads that image into the same
 * view and uses the resource icon as its placeholder. Row clicks and long presses go to listener
 * through IntroClickListener and IntroLongClickListener, which read the holder's position when the
 * event fires.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.List;

public class IntroAdapter extends RecyclerView.Adapter<IntroAdapter.IntroHolder>{

    private List<IntroItem> items;
    public IntroItemListener listener;		//监听器

    public IntroAdapter(List<IntroItem> items) {
        this.items = items;
    }


    public class IntroHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;			//图标视图
        private TextView titleView;			//主标题视图
        private TextView subtitleView;

        public IntroHolder(View view) {
            super(view);
        }
    }

    @Override
    public IntroHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public IntroHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.byfamily_intro_content_rvitem, parent, false);
        IntroHolder holder = new IntroHolder(view);
        // Only the title and icon views are looked up here, and bindHolder uses both.
        holder.titleView = (TextView) view.findViewById(R.id.content_rv_item_title);
        holder.iconView = (ImageView)view.findViewById(R.id.title_rv_img);
        return holder;
    }

    @Override
    public void onBindViewHolder(IntroHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(IntroHolder holder, int position) {
        // The resource icon is set on every bind, which replaces the image this reused holder
        // showed for its previous entry.
        int defaultIconRes = items.get(position).getIconRes();
        holder.iconView.setImageResource(defaultIconRes);
        String imageUrl = items.get(position).getImageUrl();
        // A null or empty URL skips the network load and leaves the resource icon in place.
        if(imageUrl != null && !imageUrl.equals("")) {
            // 网络图片加载完成前先显示默认图标
            Picasso.with(MyApp.getInstance()).load(imageUrl).placeholder(MyApp.getInstance().getResources().
                    getDrawable(defaultIconRes)).into(holder.iconView);
        }
        holder.titleView.setText(items.get(position).getTitle());


        // Listeners are attached only if setListener ran before this row was bound.
        if(listener != null) {
            holder.itemView.setOnClickListener(new IntroClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new IntroLongClickListener(this, holder));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //定义设置属性项值的方法
    public void setItems(List<IntroItem> items) {
        // The adapter keeps this list by reference, and the notify call rebinds every row against
        // it.
        this.items = items;
        notifyDataSetChanged();
    }

    //定义设置监听器的方法
    public void setListener(IntroItemListener listener) {
        // Does not rebind rows; rows already bound without a listener get one only when they are
        // bound again.
        this.listener = listener;
    }


    //定义属性项单击监听器接口
    public interface IntroItemListener {
        //虚拟项单击回调
        void onItemClick(View view, int pos);

        //虚拟项长按回调
        void onItemLongClick(View view, int pos);
    }




}

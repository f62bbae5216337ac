/*
 * Menu cell view: it inflates an icon, a title and a hot badge into itself. XML attributes can set
 * a starting label and icon. bindItem then fills the cell from a MenuEntry: it shows a cached
 * cover when there is one, otherwise it loads the cover with Picasso into an ImageTarget over a
 * default picture, sets the name, and shows the badge when the entry's label is "hot". MenuEntry
 * turns server HomeMenu objects into these display entries and also holds a static default list.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeMenu;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ScrollMenuItem extends RelativeLayout {

    /**
     * Display data for one cell; the two-argument constructor leaves labelText null, so those
     * entries never show the hot badge.
     */
    public static class MenuEntry {
        public String coverUrl;
        public String name;
        public String labelText;
        public MenuEntry(String url, String name) {
            this.coverUrl = url; this.name = name;
        }

        public MenuEntry(String coverUrl, String name, String labelText) {
            this.coverUrl = coverUrl;
            this.name = name;
            this.labelText = labelText;
        }

        /**
         * Shared mutable list of six entries, filled once in the static block below.
         */
        public static List<MenuEntry> DEFAULT_ENTRIES = new ArrayList<>();
        static {
            DEFAULT_ENTRIES.add(new MenuEntry("https://gdc.hupucdn.com/gdc/nba/team/logo/【.png", "保姆"));
            DEFAULT_ENTRIES.add(new MenuEntry("https://gdc.hupucdn.com/gdc/nba/team/logo/DAL.png", "胡工"));
            DEFAULT_ENTRIES.add(new MenuEntry("https://gdc.hupucdn.com/gdc/nba/team/logo/LAL.png", "阿姨"));
            DEFAULT_ENTRIES.add(new MenuEntry("https://gdc.hupucdn.com/gdc/nba/team/logo/SAC.png", "保洁"));
            DEFAULT_ENTRIES.add(new MenuEntry("https://gdc.hupucdn.com/gdc/nba/team/logo/ATL.png", "搬家"));
            DEFAULT_ENTRIES.add(new MenuEntry("https://gdc.hupucdn.com/gdc/nba/team/logo/SAS.png", "砍柴"));
        }

        private static MenuEntry fromMenu(HomeMenu menu) {
            return new MenuEntry(menu.getCover_image(), menu.getMenu_name(), menu.getLabel());
        }

        /**
         * Gives one entry per menu, in the same order; a null list throws in the for-each.
         */
        public static List<MenuEntry> fromMenus(ArrayList<HomeMenu> menus) {
            List<MenuEntry> entries = new ArrayList<>();
            for (HomeMenu menu : menus) {
                entries.add(fromMenu(menu));
            }
            return entries;
        }
    }


    /**
     * Static, so all cells share it, and every init sets it back to 10.
     */
    private static int sMaxItems;
    int iconRes = R.drawable.gradient_img;

    ImageView icon;
    TextView title;
    String label;
    LayoutInflater inflater;
    private static final int DEFAULT_COLUMNS = 5;
    ImageView hotIndicator;
    ImageUtils2.ImageTarget imageTarget;

    public ScrollMenuItem(Context context) {
        super(context);
        init(context, null);
    }

    public ScrollMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScrollMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Needs layout params, so call this only after the view has been added to a parent; otherwise
     * getLayoutParams returns null.
     */
    public void setItemSize( int w, int h ) {
        this.getLayoutParams().height = h;
        this.getLayoutParams().width = w;
        invalidate();
    }

    private void init(Context context, AttributeSet attrs) {
        sMaxItems = 10;

        // With no attrs, as from the one-argument constructor, label stays null and the icon is
        // the gradient drawable.
        if (attrs != null) {
            // recycle() returns the array for reuse.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollMenuItem);
            label = a.getString(R.styleable.ScrollMenuItem_menuItemLabel);
            iconRes = a.getResourceId(R.styleable.ScrollMenuItem_menuItemIcon, R.drawable.gradient_img);
            a.recycle();
        }

		inflater = LayoutInflater.from( context );
        // With attachToRoot true, the returned root is this view, so the lookups below search the
        // inflated children.
        View root = inflater.inflate(R.layout.menu_item_lo, this, true);
        icon = (ImageView) root.findViewById(R.id.item_icon);
        icon.setImageResource(iconRes);

        title = (TextView) root.findViewById(R.id.item_text);
        title.setText(label);
        if (true) {
            Log.e("yyyyyyyyyyyyyy","6666666666666666");
        }

        hotIndicator = (ImageView) root.findViewById(R.id.hot_indicator);
    }

    /**
     * bringToFront puts the badge above the icon in the RelativeLayout drawing order.
     */
    private void showHotIndicator() {
        hotIndicator.setVisibility(View.VISIBLE);
        hotIndicator.bringToFront();
    }

    /**
     * A null or empty cover URL leaves the icon as it was. The badge is only ever turned on here,
     * so binding a later entry without "hot" leaves it as it was.
     */
    protected void bindItem(MenuEntry entry) {
        String imageUrl = entry.coverUrl;
        if (imageUrl != null && !imageUrl.equals("")) {
            String imgName = ImageUtils2.cacheKey(imageUrl);
            // skip loading when the cached image could already be shown
            if (!ImageUtils2.showCached(icon, imgName)) {
                imageTarget = new ImageUtils2.ImageTarget( 1, icon, imgName);

                Picasso.with(getContext()).load(imageUrl)
                        .placeholder(this.getResources().getDrawable(R.drawable.default_2_1))
                        .into(imageTarget);
            }
        }

        this.title.setText( entry.name );
        if (entry.labelText != null && entry.labelText.equals("hot")) {
            showHotIndicator();
        }
        // Asks for a new layout because the new name may change the size of the title.
        this.requestLayout();
    }

    /**
     * Straight-line distance; for example, (0,0) to (3,4) gives 5.
     */
    private static float distance(float x, float y, float x1, float y1) {
        float dx = x - x1;
        float dy = y - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private float downX;
    private float downY;

    private Handler handler = new ScrollItemHandler(this);


}

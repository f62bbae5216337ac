/*
 * Each public show method inflates its own layout and hands it, with a width, height and gravity,
 * to the shared show routine. Only when a window comes back does it wire the clicks, through small
 * static handler classes that keep the listener and the window. Centered cards take popupWidth,
 * bottom sheets the full screen width, and the corner menu a third of it. Several public names
 * lead to one private builder. A handler closes the popup only where its own code calls dismiss.
 */
package com.welrodex.ala.hcholdings.housekeeping.uihelp;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabeza.ui.image.ImageLoader;
import com.drabeza.ui.views.NetworkImageView;
import com.model.common.KeyValue;
import com.model.response.ServerDetailResponse;
import com.views.AddOrSubtractCountView;
import com.views.EditTextPasswordInputView;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.EnableDismissListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The other version's popups, shown over a screen's root view as the program's PopupHelper shows
 * its own: while one shows, the screen is dimmed and the view that opened it (the anchor, may be
 * null) is disabled; dismissing undoes both. Without a window token nothing is shown (null).
 * Button clicks go to the listener, which dismisses the popup itself, unless said otherwise.
 * Several listener types bind the same popup under different method names, so every name is a
 * default method and the popup calls them all.
 */
public class DialogHelper {
    /**
     * The length at which PasswordWatcher hands the input over. The test is exact equality, so
     * only reaching the sixth character triggers it.
     */
    private static final int PASSWORD_LENGTH = 6;

    // ---- two buttons: header frame (with its text), title, tips, cancel, confirm ----

    /**
     * The views are handed over before the popup shows: the binders with the header frame get
     * (frame, title, tips, cancel, confirm); those without it get (header text, title, tips,
     * cancel, confirm).
     */
    public interface PopupCallback {
        /**
         * Header-frame binders: showTwoButtons calls these five in this order, then the three
         * header-text ones below.
         */
        default void onInitViews(PopupWindow window, FrameLayout header, TextView title, TextView tips, TextView cancel, TextView confirm) {}
        default void setup(PopupWindow window, FrameLayout header, TextView title, TextView tips, TextView cancel, TextView confirm) {}
        default void onShow(PopupWindow window, FrameLayout header, TextView title, TextView tips, TextView cancel, TextView confirm) {}
        default void onBind(PopupWindow window, FrameLayout header, TextView title, TextView tips, TextView cancel, TextView confirm) {}
        default void onBindViews(PopupWindow window, FrameLayout header, TextView title, TextView tips, TextView cancel, TextView confirm) {}
        /**
         * Same views, except that the header's text view replaces its frame; these run after all
         * five above.
         */
        default void setTexts(PopupWindow window, TextView headerText, TextView title, TextView tips, TextView cancel, TextView confirm) {}
        default void initViews(PopupWindow window, TextView headerText, TextView title, TextView tips, TextView cancel, TextView confirm) {}
        default void setupViews(PopupWindow window, TextView headerText, TextView title, TextView tips, TextView cancel, TextView confirm) {}

        /**
         * TwoButtonClick calls these four, in this order, on a cancel click.
         */
        default void onCancel(PopupWindow window, View view) {}
        default void onDismissClick(PopupWindow window, View view) {}
        default void onFirstButtonClick(PopupWindow window, View view) {}
        default void onCancelClick(PopupWindow window, View view) {}

        /**
         * Called in this order on a confirm click, both for the two-button popups and for the
         * result popup.
         */
        default void onConfirm(PopupWindow window, View view) {}
        default void onConfirmClick(PopupWindow window, View view) {}
        default void onSecondButtonClick(PopupWindow window, View view) {}
    }

    /**
     * Adds no methods. Like the four interfaces below, it is accepted wherever a PopupCallback is
     * and gets the same calls.
     */
    public interface ConfirmDialogListener extends PopupCallback {}

    public interface PopupActions extends PopupCallback {}

    public interface PayPasswordSetupCallback extends PopupCallback {}

    public interface TipsDialogCallback extends PopupCallback {}

    public interface MenuDialogListener extends PopupCallback {}

    /** A one-button popup telling that a submission went through. */
    public interface ResultDialogCallback extends PopupCallback {}

    /**
     * This and the four show methods below all build the same two-button popup through
     * showTwoButtons; only the listener's declared type differs.
     */
    public static PopupWindow showConfirmPopup(Activity activity, View root, View anchor, PopupCallback listener) {
        return showTwoButtons(activity, root, anchor, listener);
    }

    public static PopupWindow showPopup(Activity activity, View root, View anchor, PopupCallback listener) {
        return showTwoButtons(activity, root, anchor, listener);
    }

    public static PopupWindow showSetPayPasswordDialog(Activity activity, View root, View anchor, PayPasswordSetupCallback listener) {
        return showTwoButtons(activity, root, anchor, listener);
    }

    public static PopupWindow showTipsDialog(Activity activity, View root, View anchor, TipsDialogCallback listener) {
        return showTwoButtons(activity, root, anchor, listener);
    }

    public static PopupWindow showMenuDialog(Activity activity, View root, View anchor, MenuDialogListener listener) {
        return showTwoButtons(activity, root, anchor, listener);
    }

    /**
     * The header and cancel are hidden, the tips get a fixed text, and no binder method is called.
     * So the title and confirm keep the layout's own text, and only the confirm click reaches the
     * listener.
     */
    public static PopupWindow showResultDialog(Activity activity, View root, View anchor, ResultDialogCallback listener) {
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_helper_two_button, null);
        content.findViewById(R.id.frameLayoutOperation).setVisibility(View.GONE);
        content.findViewById(R.id.textViewCancel).setVisibility(View.GONE);
        ((TextView) content.findViewById(R.id.textViewTips)).setText("提交成功");
        PopupWindow window = show(activity, root, anchor, content, popupWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (window != null) {
            content.findViewById(R.id.textViewConfirm).setOnClickListener(new TwoButtonClick(listener, window, true));
        }
        return window;
    }

    /**
     * Shows first, binds after: with no window token the listener gets no call at all, and null is
     * returned.
     */
    private static PopupWindow showTwoButtons(Activity activity, View root, View anchor, PopupCallback listener) {
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_helper_two_button, null);
        PopupWindow window = show(activity, root, anchor, content, popupWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (window == null) {
            return null;
        }
        FrameLayout header = (FrameLayout) content.findViewById(R.id.frameLayoutOperation);
        TextView headerText = (TextView) content.findViewById(R.id.textViewOperation);
        TextView title = (TextView) content.findViewById(R.id.textViewTitle);
        TextView tips = (TextView) content.findViewById(R.id.textViewTips);
        TextView cancel = (TextView) content.findViewById(R.id.textViewCancel);
        TextView confirm = (TextView) content.findViewById(R.id.textViewConfirm);
        // All eight binder calls come after showAtLocation, so any text set here appears on a
        // popup that is already visible. A binder that dismisses here does not stop the remaining
        // calls.
        listener.onInitViews(window, header, title, tips, cancel, confirm);
        listener.setup(window, header, title, tips, cancel, confirm);
        listener.onShow(window, header, title, tips, cancel, confirm);
        listener.onBind(window, header, title, tips, cancel, confirm);
        listener.onBindViews(window, header, title, tips, cancel, confirm);
        listener.setTexts(window, headerText, title, tips, cancel, confirm);
        listener.initViews(window, headerText, title, tips, cancel, confirm);
        listener.setupViews(window, headerText, title, tips, cancel, confirm);
        // The click handlers are set after the binders, so any click listener a binder put on
        // cancel or confirm is replaced here.
        cancel.setOnClickListener(new TwoButtonClick(listener, window, false));
        confirm.setOnClickListener(new TwoButtonClick(listener, window, true));
        return window;
    }

    /**
     * One class serves both buttons; the confirm flag picks which group of listener methods a
     * click runs. It never dismisses the popup itself.
     */
    private static class TwoButtonClick implements View.OnClickListener {
        private final PopupCallback listener;
        private final PopupWindow window;
        /**
         * True for the confirm button, false for cancel; fixed for each button when it is wired.
         */
        private final boolean confirm;

        TwoButtonClick(PopupCallback listener, PopupWindow window, boolean confirm) {
            this.listener = listener;
            this.window = window;
            this.confirm = confirm;
        }

        @Override
        public void onClick(View v) {
            if (confirm) {
                listener.onConfirm(window, v);
                listener.onConfirmClick(window, v);
                listener.onSecondButtonClick(window, v);
            } else {
                listener.onCancel(window, v);
                listener.onDismissClick(window, v);
                listener.onFirstButtonClick(window, v);
                listener.onCancelClick(window, v);
            }
        }
    }

    // ---- the update popup: version, its changes, update (and cancel when it may be skipped) ----

    public interface UpdateDialogListener {
        void onBindContent(TextView content);

        void onBindVersion(TextView version);

        /**
         * The popup stays open after this; closing it is up to the listener.
         */
        void onUpdateClick(View view, PopupWindow window);

        /** The popup closes after it. */
        void onCancelClick(View view, PopupWindow window);
    }

    /**
     * Unlike the two-button popups, the version and content are bound before show. So the listener
     * is called even when there is no window token and null comes back, while the clicks are wired
     * only for a shown popup. With canIgnore false, cancel is removed and only the update button
     * remains.
     */
    public static PopupWindow showUpdateDialog(Activity activity, View root, View anchor, boolean canIgnore, UpdateDialogListener listener) {
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_helper_two_button, null);
        content.findViewById(R.id.frameLayoutOperation).setVisibility(View.GONE);
        TextView cancel = (TextView) content.findViewById(R.id.textViewCancel);
        TextView update = (TextView) content.findViewById(R.id.textViewConfirm);
        // GONE takes the button out of the layout, not just out of sight.
        cancel.setVisibility(canIgnore ? View.VISIBLE : View.GONE);
        update.setText("立即更新");
        // The title view carries the version and the tips view the change text.
        listener.onBindVersion((TextView) content.findViewById(R.id.textViewTitle));
        listener.onBindContent((TextView) content.findViewById(R.id.textViewTips));
        PopupWindow window = show(activity, root, anchor, content, popupWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (window != null) {
            cancel.setOnClickListener(new UpdateClick(listener, window, false));
            update.setOnClickListener(new UpdateClick(listener, window, true));
        }
        return window;
    }

    private static class UpdateClick implements View.OnClickListener {
        private final UpdateDialogListener listener;
        private final PopupWindow window;
        private final boolean update;

        UpdateClick(UpdateDialogListener listener, PopupWindow window, boolean update) {
            this.listener = listener;
            this.window = window;
            this.update = update;
        }

        @Override
        public void onClick(View v) {
            // Update leaves closing to the listener. Cancel runs the listener first and then
            // dismisses, so the listener still sees an open window.
            if (update) {
                listener.onUpdateClick(v, window);
            } else {
                listener.onCancelClick(v, window);
                window.dismiss();
            }
        }
    }

    // ---- the ad popup: its image (a click opens the ad) and a close button; both close it ----

    public interface AdDialogListener {
        void onBindViews(PopupWindow window, NetworkImageView image, ImageView close);

        void onAdClick(PopupWindow window, View view);
    }

    public static PopupWindow showAdDialog(Activity activity, View root, View anchor, AdDialogListener listener) {
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_helper_ad, null);
        // WRAP_CONTENT both ways: the ad popup takes the size of its layout, not popupWidth.
        PopupWindow window = show(activity, root, anchor, content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (window != null) {
            NetworkImageView image = (NetworkImageView) content.findViewById(R.id.networkImageView);
            ImageView close = (ImageView) content.findViewById(R.id.imageViewClose);
            // Runs only for a shown popup, before the clicks are wired.
            listener.onBindViews(window, image, close);
            image.setOnClickListener(new AdClick(listener, window));
            // The close button only dismisses; the listener gets no call for it.
            close.setOnClickListener(new DismissClick(window));
        }
        return window;
    }

    private static class AdClick implements View.OnClickListener {
        private final AdDialogListener listener;
        private final PopupWindow window;

        AdClick(AdDialogListener listener, PopupWindow window) {
            this.listener = listener;
            this.window = window;
        }

        @Override
        public void onClick(View v) {
            // The listener runs before the dismiss, so it can still use the window.
            listener.onAdClick(window, v);
            window.dismiss();
        }
    }

    // ---- an image file in full, with a delete button; a tap on the image closes it ----

    public interface PopupAction {
        /**
         * Both run, in this order, on a delete click; neither runs when the image is tapped.
         */
        default void onAction(PopupWindow window) {}
        default void onConfirm(PopupWindow window) {}
    }

    public static PopupWindow showImagePopup(Activity activity, View root, View anchor, String path, PopupAction listener) {
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_helper_image, null);
        ImageView image = (ImageView) content.findViewById(R.id.imageView);
        // The path becomes a file URI string for the loader. path must not be null, since File's
        // constructor throws on null. Loading starts before show, so it runs even if the popup
        // then comes back null.
        ImageLoader.loadImage(image, Uri.fromFile(new File(path)).toString(), null, 0, 0);
        PopupWindow window = show(activity, root, anchor, content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        if (window != null) {
            image.setOnClickListener(new DismissClick(window));
            content.findViewById(R.id.textViewConfirm).setOnClickListener(new ImageDeleteClick(listener, window));
        }
        return window;
    }

    private static class ImageDeleteClick implements View.OnClickListener {
        private final PopupAction listener;
        private final PopupWindow window;

        ImageDeleteClick(PopupAction listener, PopupWindow window) {
            this.listener = listener;
            this.window = window;
        }

        @Override
        public void onClick(View v) {
            listener.onAction(window);
            listener.onConfirm(window);
        }
    }

    // ---- progress of a download or an upload, with a cancel button ----

    /**
     * onShow starts the transfer (the same view is handed to every call, to keep the request in
     * its tag); cancel goes to onCancel and closes the popup; closing, by any way, ends in
     * onDismiss.
     */
    public interface UploadDialogListener {
        /**
         * onShow runs, then onStart, both after the popup is shown and its cancel and dismiss
         * handlers are set. So a transfer that ends at once still closes through ProgressDismiss.
         */
        default void onShow(ProgressBar progressBar, TextView progressText, PopupWindow window, View view) {}
        default void onStart(ProgressBar progressBar, TextView progressText, PopupWindow window, View view) {}

        default void onCancel(PopupWindow window, View view) {}
        default void onCancelClick(PopupWindow window, View view) {}

        default void onDismiss(PopupWindow window, View view) {}
        default void onCloseClick(PopupWindow window, View view) {}
        default void onConfirm(PopupWindow window, View view) {}
    }

    /**
     * This and the next two public names all go to showProgress.
     */
    public static PopupWindow showProgressDialog(Activity activity, View root, View anchor, String title, UploadDialogListener listener) {
        return showProgress(activity, root, anchor, title, listener);
    }

    public static PopupWindow showUploadPopup(Activity activity, View root, View anchor, String title, UploadDialogListener listener) {
        return showProgress(activity, root, anchor, title, listener);
    }

    public static PopupWindow showUploadDialog(Activity activity, View root, View anchor, String title, UploadDialogListener listener) {
        return showProgress(activity, root, anchor, title, listener);
    }

    /**
     * The title is set before show. On a null window the listener is never called, so no transfer
     * begins.
     */
    private static PopupWindow showProgress(Activity activity, View root, View anchor, String title, UploadDialogListener listener) {
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_helper_progress, null);
        ((TextView) content.findViewById(R.id.textViewTitle)).setText(title);
        PopupWindow window = show(activity, root, anchor, content, popupWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (window == null) {
            return null;
        }
        // This replaces the EnableDismissListener that show set, which is why ProgressDismiss
        // builds its own to keep the screen restored on close.
        window.setOnDismissListener(new ProgressDismiss(activity, anchor, listener, window, content));
        content.findViewById(R.id.textViewCancel).setOnClickListener(new ProgressCancelClick(listener, window, content));
        // The bar and its text go to the listener to update as the transfer goes; nothing here
        // changes them.
        ProgressBar progressBar = (ProgressBar) content.findViewById(R.id.progressBar);
        TextView progressText = (TextView) content.findViewById(R.id.textViewProgress);
        listener.onShow(progressBar, progressText, window, content);
        listener.onStart(progressBar, progressText, window, content);
        return window;
    }

    private static class ProgressCancelClick implements View.OnClickListener {
        private final UploadDialogListener listener;
        private final PopupWindow window;
        private final View content;

        ProgressCancelClick(UploadDialogListener listener, PopupWindow window, View content) {
            this.listener = listener;
            this.window = window;
            this.content = content;
        }

        @Override
        public void onClick(View v) {
            // A cancel runs onCancel and onCancelClick, then dismiss triggers ProgressDismiss:
            // restore, onDismiss, onCloseClick, onConfirm. So the listener always gets onDismiss
            // after its cancel calls.
            listener.onCancel(window, content);
            listener.onCancelClick(window, content);
            window.dismiss();
        }
    }

    /**
     * Restores the screen before any listener call, then passes the same content view that onShow
     * got.
     */
    private static class ProgressDismiss implements PopupWindow.OnDismissListener {
        private final PopupWindow.OnDismissListener restore;
        private final UploadDialogListener listener;
        private final PopupWindow window;
        private final View content;

        ProgressDismiss(Activity activity, View anchor, UploadDialogListener listener, PopupWindow window, View content) {
            restore = new EnableDismissListener(activity, anchor);
            this.listener = listener;
            this.window = window;
            this.content = content;
        }

        @Override
        public void onDismiss() {
            restore.onDismiss();
            // All three names run on every close, whether it follows a cancel or the listener's
            // own dismiss.
            listener.onDismiss(window, content);
            listener.onCloseClick(window, content);
            listener.onConfirm(window, content);
        }
    }

    // ---- pick one row of a list, then confirm (the first row is picked to begin with) ----

    /**
     * A picked row goes to onGroupClick/onItemSelected as (row view, position, true, whether it is
     * the last row); the confirm button to onConfirm.
     */
    public interface OptionListener {
        default void onConfirm(PopupWindow window, View view) {}
        default void onGroupClick(View view, int position, boolean selected, boolean isLast) {}
        default void onItemSelected(View view, int position, boolean selected, boolean isLast) {}
    }

    public interface ListPickerCallback extends OptionListener {}

    /**
     * Both names build the same picker. items must not be null, since keys iterates it directly.
     */
    public static PopupWindow showOptionPopup(Activity activity, View root, View anchor, List<KeyValue> items, OptionListener listener) {
        return showPicker(activity, root, anchor, items, listener);
    }

    public static PopupWindow showListPicker(Activity activity, View root, View anchor, List<KeyValue> items, OptionListener listener) {
        return showPicker(activity, root, anchor, items, listener);
    }

    private static PopupWindow showPicker(Activity activity, View root, View anchor, List<KeyValue> items, OptionListener listener) {
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_helper_list, null);
        ListView listView = listView(activity, content, keys(items), android.R.layout.simple_list_item_single_choice);
        // The first row is checked before show without any click callback, so the listener has to
        // treat position 0 as picked from the start.
        listView.setItemChecked(0, true);
        PopupWindow window = show(activity, root, anchor, content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        if (window != null) {
            // Neither a row tap nor confirm closes the picker; only the listener can dismiss it.
            listView.setOnItemClickListener(new PickerItemClick(listener));
            content.findViewById(R.id.textViewConfirm).setOnClickListener(new PickerConfirmClick(listener, window));
        }
        return window;
    }

    private static class PickerItemClick implements AdapterView.OnItemClickListener {
        private final OptionListener listener;

        PickerItemClick(OptionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // isLast compares with the adapter count: with four rows, position 3 gives true and
            // positions 0 to 2 give false. selected is always true here.
            boolean isLast = position == parent.getCount() - 1;
            // Both names get the same arguments, onGroupClick first.
            listener.onGroupClick(view, position, true, isLast);
            listener.onItemSelected(view, position, true, isLast);
        }
    }

    private static class PickerConfirmClick implements View.OnClickListener {
        private final OptionListener listener;
        private final PopupWindow window;

        PickerConfirmClick(OptionListener listener, PopupWindow window) {
            this.listener = listener;
            this.window = window;
        }

        @Override
        public void onClick(View v) {
            // The picked row is not passed on; the listener gets only the window and the button
            // view, so it must remember the position from the row callbacks.
            listener.onConfirm(window, v);
        }
    }

    // ---- counts of a service's products (each row: its title and a count), then confirm ----

    public interface ProductPickerCallback {
        /**
         * products is the same list the popup edited, with each changed count already set on its
         * item.
         */
        void onConfirm(PopupWindow window, View view, List<ServerDetailResponse.Product> products);
    }

    /**
     * The rows start at each product's count; a changed count is set on the product.
     */
    public static PopupWindow showProductPicker(Activity activity, View root, View anchor, String title, String help,
                                                List<ServerDetailResponse.Product> products, ProductPickerCallback listener) {
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_helper_product, null);
        ((TextView) content.findViewById(R.id.textViewTitle)).setText(title);
        ((TextView) content.findViewById(R.id.textViewTips)).setText(help);
        LinearLayout rows = (LinearLayout) content.findViewById(R.id.linearLayoutItems);
        // A null list becomes a new empty one: no rows are added, and confirm hands over that
        // empty list.
        List<ServerDetailResponse.Product> items = products == null ? new ArrayList<ServerDetailResponse.Product>() : products;
        // Each counter writes straight into its Product, so the caller's objects change as the
        // user counts, even if the popup is later closed without confirming.
        for (ServerDetailResponse.Product product : items) {
            // Inflated against rows for its layout params but not attached; addView attaches it
            // once its counter is set.
            View row = activity.getLayoutInflater().inflate(R.layout.dialog_helper_product_item, rows, false);
            ((TextView) row.findViewById(R.id.textViewTitle)).setText(product.getTitle());
            AddOrSubtractCountView counter = (AddOrSubtractCountView) row.findViewById(R.id.addOrSubtractCountView);
            // The start count is set before the listener is attached, so this call cannot reach
            // ProductCount.
            counter.setCount(product.getCount());
            counter.setOnAddOrSubtractCountViewListener(new ProductCount(product));
            rows.addView(row);
        }
        PopupWindow window = show(activity, root, anchor, content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        if (window != null) {
            content.findViewById(R.id.textViewConfirm).setOnClickListener(new ProductConfirmClick(listener, window, items));
        }
        return window;
    }

    private static class ProductCount implements AddOrSubtractCountView.OnAddOrSubtractCountViewListener {
        private final ServerDetailResponse.Product product;

        ProductCount(ServerDetailResponse.Product product) {
            this.product = product;
        }

        @Override
        public void onCountChanged(int count) {
            product.setCount(count);
        }
    }

    private static class ProductConfirmClick implements View.OnClickListener {
        private final ProductPickerCallback listener;
        private final PopupWindow window;
        private final List<ServerDetailResponse.Product> products;

        ProductConfirmClick(ProductPickerCallback listener, PopupWindow window, List<ServerDetailResponse.Product> products) {
            this.listener = listener;
            this.window = window;
            this.products = products;
        }

        @Override
        public void onClick(View v) {
            listener.onConfirm(window, v, products);
        }
    }

    // ---- the cities served (res/values other_values.xml); a tap picks one and closes it ----

    public interface OnCitySelectedListener {
        void onCitySelected(PopupWindow window, String province, String city, String district, String cityCode, String longitude, String latitude);
    }

    public static PopupWindow showCityPopup(Activity activity, View root, View anchor, OnCitySelectedListener listener) {
        // Each entry is a pipe-separated record, and only field 1 is listed: an entry
        // "a|b|c|d|e|f" shows as "b". Every entry needs at least two fields here and six for a
        // tap.
        String[] cities = activity.getResources().getStringArray(R.array.dialog_city_list);
        List<String> names = new ArrayList<>();
        for (String city : cities) {
            // split takes a regular expression, so the pipe must be escaped; an unescaped "|"
            // would split between every character.
            names.add(city.split("\\|")[1]);
        }
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_helper_list, null);
        // No confirm button: a tap picks and closes at once.
        content.findViewById(R.id.textViewConfirm).setVisibility(View.GONE);
        ListView listView = listView(activity, content, names, android.R.layout.simple_list_item_1);
        PopupWindow window = show(activity, root, anchor, content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        if (window != null) {
            // The raw array goes to the handler; positions match because names was built in the
            // same order.
            listView.setOnItemClickListener(new CityClick(listener, window, cities));
        }
        return window;
    }

    private static class CityClick implements AdapterView.OnItemClickListener {
        private final OnCitySelectedListener listener;
        private final PopupWindow window;
        private final String[] cities;

        CityClick(OnCitySelectedListener listener, PopupWindow window, String[] cities) {
            this.listener = listener;
            this.window = window;
            this.cities = cities;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Fields 0 to 5 go out as province, city, district, city code, longitude and latitude.
            // The window closes after the listener returns.
            String[] city = cities[position].split("\\|");
            listener.onCitySelected(window, city[0], city[1], city[2], city[3], city[4], city[5]);
            window.dismiss();
        }
    }

    // ---- a small menu at (x, y) from the top right; a tap on a row closes it ----

    public static PopupWindow showMorePopup(Activity activity, View root, View anchor, int x, int y, List<KeyValue> items, AdapterView.OnItemClickListener listener) {
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_helper_list, null);
        content.findViewById(R.id.textViewConfirm).setVisibility(View.GONE);
        ListView listView = listView(activity, content, keys(items), android.R.layout.simple_list_item_1);
        // A third of the screen width: 1080 px gives 360.
        int width = activity.getResources().getDisplayMetrics().widthPixels / 3;
        PopupWindow window = show(activity, root, anchor, content, width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END, x, y);
        if (window != null) {
            // The row texts are the keys in order, so the forwarded position indexes items
            // directly.
            listView.setOnItemClickListener(new MenuItemClick(listener, window));
        }
        return window;
    }

    public static PopupWindow showListPopup(Activity activity, View root, View anchor, int x, int y, List<KeyValue> items, AdapterView.OnItemClickListener listener) {
        return showMorePopup(activity, root, anchor, x, y, items, listener);
    }

    private static class MenuItemClick implements AdapterView.OnItemClickListener {
        private final AdapterView.OnItemClickListener listener;
        private final PopupWindow window;

        MenuItemClick(AdapterView.OnItemClickListener listener, PopupWindow window) {
            this.listener = listener;
            this.window = window;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The caller's listener runs first, then the menu closes.
            listener.onItemClick(parent, view, position, id);
            window.dismiss();
        }
    }

    // ---- share (the program's share sheet: WeChat, WeChat moments, QQ, Qzone); a choice closes it ----

    public interface ShareDialogListener {
        void onWechat(View view, PopupWindow window);

        void onWechatMoments(View view, PopupWindow window);

        void onOption3(View view, PopupWindow window);

        void onOption4(View view, PopupWindow window);
    }

    public static PopupWindow showSharePopup(Activity activity, View root, View anchor, ShareDialogListener listener) {
        View content = activity.getLayoutInflater().inflate(R.layout.popupwindow_share, null);
        // The sheet fills the screen, so its empty part lies inside the popup and gets its own
        // close handler below.
        PopupWindow window = show(activity, root, anchor, content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        if (window != null) {
            // The order of the ids fixes the index each ShareClick holds; onClick maps 0 to 3 onto
            // the four listener methods.
            int[] ids = {R.id.linearLayoutWechat, R.id.linearLayoutWechatCircle, R.id.linearLayoutQQ, R.id.linearLayoutQzone};
            for (int i = 0; i < ids.length; i++) {
                content.findViewById(ids[i]).setOnClickListener(new ShareClick(listener, window, i));
            }
            content.findViewById(R.id.remaining_space).setOnClickListener(new DismissClick(window));
        }
        return window;
    }

    private static class ShareClick implements View.OnClickListener {
        private final ShareDialogListener listener;
        private final PopupWindow window;
        private final int option;

        ShareClick(ShareDialogListener listener, PopupWindow window, int option) {
            this.listener = listener;
            this.window = window;
            this.option = option;
        }

        @Override
        public void onClick(View v) {
            // 0 and 1 go to the named methods, 2 to onOption3, and any other value to onOption4.
            // The sheet closes after each.
            if (option == 0) {
                listener.onWechat(v, window);
            } else if (option == 1) {
                listener.onWechatMoments(v, window);
            } else if (option == 2) {
                listener.onOption3(v, window);
            } else {
                listener.onOption4(v, window);
            }
            window.dismiss();
        }
    }

    // ---- the avatar's source (the program's photo sheet): camera or album ----

    public interface ChoiceDialogListener {
        void onCamera(PopupWindow window, View view);

        void onGallery(PopupWindow window, View view);
    }

    public static PopupWindow showAvatarPopup(Activity activity, View root, View anchor, ChoiceDialogListener listener) {
        View content = activity.getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        PopupWindow window = show(activity, root, anchor, content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        if (window != null) {
            // Only the two choices reach the listener; cancel and the layout's parent view just
            // dismiss.
            content.findViewById(R.id.item_popupwindows_camera).setOnClickListener(new ChoiceClick(listener, window, true));
            content.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(new ChoiceClick(listener, window, false));
            content.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(new DismissClick(window));
            content.findViewById(R.id.parent).setOnClickListener(new DismissClick(window));
        }
        return window;
    }

    private static class ChoiceClick implements View.OnClickListener {
        private final ChoiceDialogListener listener;
        private final PopupWindow window;
        private final boolean camera;

        ChoiceClick(ChoiceDialogListener listener, PopupWindow window, boolean camera) {
            this.listener = listener;
            this.window = window;
            this.camera = camera;
        }

        @Override
        public void onClick(View v) {
            if (camera) {
                listener.onCamera(window, v);
            } else {
                listener.onGallery(window, v);
            }
        }
    }

    // ---- the pay password: six digits, handed over once all are typed ----

    /**
     * onShow/onPasswordOther bind the title and the tips (other) line; onConfirm/onPasswordInput
     * get the popup's view and the input when the sixth digit is typed.
     */
    public interface PasswordInputCallback {
        default void onShow(PopupWindow window, TextView title, TextView tips) {}
        default void onPasswordOther(PopupWindow window, TextView title, TextView other) {}

        default void onConfirm(PopupWindow window, View view, EditTextPasswordInputView input) {}
        default void onPasswordInput(PopupWindow window, View view, EditTextPasswordInputView input) {}
    }

    public static PopupWindow showPayPasswordDialog(Activity activity, View root, View anchor, PasswordInputCallback listener) {
        return showPassword(activity, root, anchor, listener);
    }

    public static PopupWindow showPasswordInput(Activity activity, View root, View anchor, PasswordInputCallback listener) {
        return showPassword(activity, root, anchor, listener);
    }

    /**
     * The binders run first, and only for a shown popup. The popup is focusable, so requestFocus
     * can put the cursor in the input as soon as it shows.
     */
    private static PopupWindow showPassword(Activity activity, View root, View anchor, PasswordInputCallback listener) {
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_helper_password, null);
        PopupWindow window = show(activity, root, anchor, content, popupWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (window == null) {
            return null;
        }
        TextView title = (TextView) content.findViewById(R.id.textViewTitle);
        listener.onShow(window, title, (TextView) content.findViewById(R.id.textViewTips));
        listener.onPasswordOther(window, title, (TextView) content.findViewById(R.id.textViewOther));
        EditTextPasswordInputView input = (EditTextPasswordInputView) content.findViewById(R.id.editTextPasswordInputView);
        input.addTextChangedListener(new PasswordWatcher(listener, window, content, input));
        input.requestFocus();
        return window;
    }

    private static class PasswordWatcher implements TextWatcher {
        private final PasswordInputCallback listener;
        private final PopupWindow window;
        private final View content;
        private final EditTextPasswordInputView input;

        PasswordWatcher(PasswordInputCallback listener, PopupWindow window, View content, EditTextPasswordInputView input) {
            this.listener = listener;
            this.window = window;
            this.content = content;
            this.input = input;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires each time the text reaches exactly six characters, so deleting one digit and
            // typing another fires both calls again. The popup itself stays open.
            if (s.length() == PASSWORD_LENGTH) {
                listener.onConfirm(window, content, input);
                listener.onPasswordInput(window, content, input);
            }
        }
    }

    // ---- showing ----

    private static int popupWidth(Activity activity) {
        // getDimension returns pixels and the cast drops the fraction. With a 1080 px wide screen
        // and a 30 px margin, the width is 1080 - 60 = 1020.
        int margin = (int) activity.getResources().getDimension(R.dimen.normal_popupWindow_horizontal_margin);
        return activity.getResources().getDisplayMetrics().widthPixels - margin * 2;
    }

    private static ListView listView(Activity activity, View content, List<String> rows, int rowLayout) {
        ListView listView = (ListView) content.findViewById(R.id.listView);
        // One string per row, drawn in the given row layout; the single-choice layout shows a
        // check mark in each row.
        listView.setAdapter(new ArrayAdapter<>(activity, rowLayout, rows));
        return listView;
    }

    /**
     * Keeps the order, so row p shows items.get(p).getKey().
     */
    private static List<String> keys(List<KeyValue> items) {
        List<String> keys = new ArrayList<>();
        for (KeyValue item : items) {
            keys.add(item.getKey());
        }
        return keys;
    }

    private static PopupWindow show(Activity activity, View root, View anchor, View content, int width, int height, int gravity) {
        return show(activity, root, anchor, content, width, height, gravity, 0, 0);
    }

    private static PopupWindow show(Activity activity, View root, View anchor, View content, int width, int height, int gravity, int x, int y) {
        // Without a token the root is not attached to a window and showing would fail. Returning
        // here, before any change, leaves the anchor enabled and the screen undimmed.
        if (root.getWindowToken() == null) {
            // Every caller checks for this null before wiring clicks, and the public methods hand
            // it back to their callers.
            AppLog.logError("WindowTokenIsNull");
            return null;
        }
        // The anchor ignores taps from here until EnableDismissListener runs on dismiss.
        if (anchor != null) {
            anchor.setEnabled(false);
        }
        // The last argument makes the popup focusable, so it takes key input such as the password
        // digits.
        PopupWindow window = new PopupWindow(content, width, height, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(false);
        window.setAnimationStyle(R.style.popwindowNormalAnimation);
        // The default close handling, which showProgress swaps for ProgressDismiss.
        window.setOnDismissListener(new EnableDismissListener(activity, anchor));
        // The whole activity window goes to 70% opacity; the attributes object is changed and then
        // set back so the change takes effect.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        // x and y are 0 for every popup except the corner menu.
        window.showAtLocation(root, gravity, x, y);
        return window;
    }

    /**
     * Shared by the close, cancel, image and empty-area views that only need to dismiss.
     */
    private static class DismissClick implements View.OnClickListener {
        private final PopupWindow window;

        DismissClick(PopupWindow window) {
            this.window = window;
        }

        @Override
        public void onClick(View v) {
            window.dismiss();
        }
    }
}

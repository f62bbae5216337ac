/*
 * Detects the soft keyboard opening and closing by comparing the window's visible frame with the
 * root view height on each global layout pass, and reports the change to registered listeners. The
 * constructor registers the listener with the view tree observer and measures the navigation bar
 * height once, and that height is built into the threshold so the bar alone does not count as a
 * keyboard. keyboardOpen makes listeners fire only on transitions.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;
import java.util.List;

public class KeyboardHeightProvider implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View contentView;
    private final List<KeyboardListener> listeners = new LinkedList<KeyboardListener>();
    private boolean keyboardOpen;
    private int keyboardHeight;
    private int navBarHeight;

    /**
     * A width gap between usable and real size means a side bar; a height gap means a bottom bar;
     * no gap gives (0, 0). For example, a usable height of 1794 and a real height of 1920 give a
     * bar height of 126.
     */
    private static Point getNavigationBarSize(Context context) {
        Point appUsableSize = getDisplaySize(context);
        Point realScreenSize = getRealDisplaySize(context);

        if (appUsableSize.x < realScreenSize.x) {
            return new Point(realScreenSize.x - appUsableSize.x, 0);
        }

        if (appUsableSize.y < realScreenSize.y) {
            return new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y);
        }

        return new Point();
    }

    private static Point getDisplaySize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size;
    }

    /**
     * getRealSize is used from API 17; on 14 to 16 the raw size methods are reached through
     * reflection. Otherwise the point stays (0, 0).
     */
    private static Point getRealDisplaySize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();

        if (android.os.Build.VERSION.SDK_INT >= 17) {
            display.getRealSize(size);
        } else if (android.os.Build.VERSION.SDK_INT >= 14) {
            try {
                size.x = (Integer) Display.class.getMethod("getRawWidth").invoke(
                        display);
                size.y = (Integer) Display.class.getMethod("getRawHeight")
                        .invoke(display);
            } catch (IllegalAccessException e) {} catch (InvocationTargetException e) {} catch (NoSuchMethodException e) {
            }
        }
        return size;
    }

    public KeyboardHeightProvider(View contentView) {
        this(contentView, false);
    }

    public KeyboardHeightProvider(View contentView, boolean keyboardOpen) {
        this.contentView = contentView;
        this.keyboardOpen = keyboardOpen;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        navBarHeight = (getNavigationBarSize(contentView.getContext())).y;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = contentView.getRootView().getHeight();
        // The hidden height covers everything outside the visible frame, status area included.
        // With a root height of 1920, a frame from 72 to 1080 and a 126 pixel bar, the result is
        // 912, above 226, so the keyboard counts as shown.
        int keyboardHeight = screenHeight - (rect.bottom - rect.top);

        // The 100 pixel margin over the bar height keeps the bar and status area from counting as
        // a keyboard. A height exactly equal to the threshold changes nothing.
        if ((!keyboardOpen) && (keyboardHeight > navBarHeight + 100)) {
            keyboardOpen = true;
            notifyKeyboardShown(keyboardHeight);
        } else if ((keyboardOpen) && (keyboardHeight < navBarHeight + 100)) {
            keyboardOpen = false;
            notifyKeyboardHidden();
        }
    }

    /**
     * Changes the stored state without notifying listeners; the next layout pass compares against
     * the new value.
     */
    public void setKeyboardOpen(boolean keyboardOpen)
    {
        this.keyboardOpen = keyboardOpen;
    }

    public boolean isKeyboardOpen()
    {
        return keyboardOpen;
    }

    /**
     * Updated only when the keyboard is reported shown, so the last height remains after the
     * keyboard hides.
     */
    public int getKeyboardHeight()
    {
        return keyboardHeight;
    }

    public void addListener(KeyboardListener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(KeyboardListener listener)
    {
        listeners.remove(listener);
    }

    private void notifyKeyboardShown(int keyboardHeight)
    {
        this.keyboardHeight = keyboardHeight;
        for (KeyboardListener listener : listeners)
            if (listener != null)
                listener.onKeyboardShown(keyboardHeight);
    }

    private void notifyKeyboardHidden()
    {
        for (KeyboardListener listener : listeners)
            if (listener != null)
                listener.onKeyboardHidden();
    }

    public interface KeyboardListener
    {
        void onKeyboardShown(int keyboardHeight);
        void onKeyboardHidden();
    }
}

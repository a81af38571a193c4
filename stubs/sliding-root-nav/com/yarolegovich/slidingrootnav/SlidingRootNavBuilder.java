/*
 * Stand-in for the sliding-root-nav library, which no registry here serves: the part that
 * MainActivity calls. inject() puts the menu layout behind the activity's content; opening the
 * menu slides the content aside to show it, and the toolbar's navigation button toggles it.
 */
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

public class SlidingRootNavBuilder {
    static final String EXTRA_IS_OPENED = "slidingrootnav_is_opened";
    static final String EXTRA_SUPER = "slidingrootnav_super";
    /** Outside the ranges that aapt gives, so that the layout's state is saved with the activity's views. */
    static final int ROOT_ID = 0x00ff0001;
    private final Activity activity;
    private final List<DragStateListener> dragStateListeners = new ArrayList<>();
    private Toolbar toolbar;
    private boolean menuOpened;
    private boolean contentClickableWhenMenuOpened = true;
    private int menuLayoutRes;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withToolbarMenuToggle(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        this.menuOpened = opened;
        return this;
    }

    public SlidingRootNavBuilder addDragStateListener(DragStateListener listener) {
        dragStateListeners.add(listener);
        return this;
    }

    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        this.contentClickableWhenMenuOpened = clickable;
        return this;
    }

    /**
     * The layout saves its open state with the activity's views, and the activity restores it after
     * onCreate, so the bundle itself is not read here.
     */
    public SlidingRootNavBuilder withSavedState(Bundle state) {
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutResource) {
        this.menuLayoutRes = layoutResource;
        return this;
    }

    public SlidingRootNav inject() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        contentParent.removeView(content);
        NavLayout layout = new NavLayout(activity, content);
        LayoutInflater.from(activity).inflate(menuLayoutRes, layout, true);
        layout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentParent.addView(layout);
        if (toolbar != null) {
            toolbar.setNavigationIcon(new DrawerArrowDrawable(activity));
            toolbar.setNavigationOnClickListener(v -> layout.setOpened(!layout.isMenuOpened()));
        }
        layout.setId(ROOT_ID);
        layout.opened = menuOpened;
        layout.post(() -> layout.content.setTranslationX(layout.opened ? layout.dragDistance() : 0));
        return layout;
    }

    private class NavLayout extends FrameLayout implements SlidingRootNav {
        final View content;
        boolean opened;

        NavLayout(Context context, View content) {
            super(context);
            this.content = content;
        }

        int dragDistance() {
            return getWidth() * 2 / 3;
        }

        void setOpened(boolean open) {
            for (DragStateListener listener : dragStateListeners) {
                listener.onDragStart();
            }
            opened = open;
            content.setTranslationX(open ? dragDistance() : 0);
            for (DragStateListener listener : dragStateListeners) {
                listener.onDragEnd(open);
            }
        }

        @Override
        public boolean isMenuOpened() {
            return opened;
        }

        @Override
        public void closeMenu() {
            setOpened(false);
        }

        @Override
        protected Parcelable onSaveInstanceState() {
            Bundle state = new Bundle();
            state.putParcelable(EXTRA_SUPER, super.onSaveInstanceState());
            state.putBoolean(EXTRA_IS_OPENED, opened);
            return state;
        }

        @Override
        protected void onRestoreInstanceState(Parcelable state) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(EXTRA_SUPER));
            post(() -> setOpened(bundle.getBoolean(EXTRA_IS_OPENED)));
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // While the menu is open a touch on the content closes it, unless the content stays
            // clickable.
            boolean onContent = ev.getX() >= content.getTranslationX();
            if (opened && onContent && !contentClickableWhenMenuOpened) {
                closeMenu();
                return true;
            }
            return super.onInterceptTouchEvent(ev);
        }
    }
}

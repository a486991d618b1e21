/*
 * Draws page dots under a ViewPager and tracks which page is current. setViewPager makes this view
 * the pager's page-change listener, so onPageSelected updates currentPage and redraws. Because
 * that call replaces whatever listener the pager had, a client that also needs page events
 * registers through setOnPageChangeListener, and each callback is passed on. The dot count is read
 * from the adapter at every draw, so a changed page count shows after notifyDataSetChanged.
 */
package com.cyridex.belqeestv.home.slider.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one dot per page of the pager's adapter and fills the current one. As the pager's
 * OnPageChangeListener it follows the pages, and hands every event on to the listener given to
 * setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager view) {
        viewPager = view;
        // Replaces any listener already on the pager; the forwarding callbacks below keep the
        // caller's own listener working.
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        // The pager must be attached first, because setCurrentItem uses viewPager.
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // viewPager is null until setViewPager runs, so calling this first fails.
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Only redraws; onDraw asks the adapter for the count again, which is how a new page count
        // appears.
        invalidate();
    }

    /**
     * The number of dots: the pages of the pager's adapter, or none.
     */
    int getCount() {
        // With no pager or no adapter this is 0, and onDraw draws nothing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // Example: height 20 gives radius 5 and step 15; with 3 pages and width 100, x = (100 -
        // 30) / 2 = 35, so centres are at 35, 50 and 65, centred across the width.
        float radius = getHeight() / 4f;
        float step = radius * 3;
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            // The current dot is filled dark gray and the others are gray outlines; a currentPage
            // outside 0..count-1 leaves every dot outlined.
            paint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == currentPage ? Color.DKGRAY : Color.GRAY);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Set before forwarding, so the dots already show the new page when the client's listener
        // runs.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}

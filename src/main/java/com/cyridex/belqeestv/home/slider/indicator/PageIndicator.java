/*
 * Declares a page indicator bound to a ViewPager that reacts to its page changes, can start at a
 * chosen page and refreshes on data change.
 */
package com.cyridex.belqeestv.home.slider.indicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);
    void setViewPager(ViewPager view, int initialPosition);
    void setCurrentItem(int item);
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    void notifyDataSetChanged();
}

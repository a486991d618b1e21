package com.cyridex.belqeestv.home.slider;

import com.cyridex.belqeestv.home.latestnews.LatestNewsItem;

/**
 * A slider page: a news item (title, date, imageURL, content).
 */
public class SliderItem extends LatestNewsItem {
}

/*
 * Supplies ViewPager pages for a list of SliderItem. Each page is inflated from home_slider_item
 * and shows the item's image loaded by Picasso, and the page's progress bar is hidden on success.
 * Tapping the image opens NewsDetails with the item's title, image URL, content and date.
 * instantiateItem adds each page to the container and returns the page view as its key,
 * destroyItem removes that same view, and isViewFromObject compares the two by identity.
 */
package com.cyridex.belqeestv.home.slider;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.cyridex.belqeestv.R;
import com.cyridex.belqeestv.details.NewsDetails;

import java.util.List;

/**
 * A {@link PagerAdapter} which displays {@link SliderItem}s
 *
 **/
public class SliderAdapter extends PagerAdapter {

    Context context;
    List<SliderItem> imageItems;

    public SliderAdapter(Context context, List<SliderItem> products) {
        this.context = context;
        this.imageItems = products;
    }

    @Override
    public int getCount() {
        // Read each time the pager asks, so it follows the current size of the list held by
        // reference.
        return imageItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(final ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the view is added explicitly below; with true, inflate
        // would return the container rather than the page.
        final View view = inflater.inflate(R.layout.home_slider_item, container, false);

        ImageView mImageView = (ImageView) view.findViewById(R.id.image_display);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is fetched when the tap happens, not when the page is built, so the
                // list must still hold this index at that moment.
                SliderItem products = imageItems.get(position);
                Intent intent = new Intent(context, NewsDetails.class);
                intent.putExtra("TITLE", products.getTitle());
                intent.putExtra("IMAGE", products.getImageURL());
                intent.putExtra("CONTENT", products.getContent());
                intent.putExtra("DATE", products.getDate());
                context.startActivity(intent);

            }
        });


        Picasso.with(context).load(imageItems.get(position).getImageURL()).into(mImageView, new Callback() {
            @Override
            public void onSuccess() {
                // The page view is captured as a final local so the callback can find this page's
                // own progress bar.
                view.findViewById(R.id.progressBar2).setVisibility(View.GONE);
            }

            @Override
            public void onError() {

            }
        });

        // A PagerAdapter must add the page itself, and the returned view becomes the key that
        // destroyItem later receives.
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }
}

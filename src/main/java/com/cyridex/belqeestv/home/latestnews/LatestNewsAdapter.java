/*
 * Turns a list of LatestNewsItem objects into rows for an AdapterView. Each row is inflated from
 * the layout resource given to the constructor and gets the item's title and date as text. Its
 * thumbnail is loaded asynchronously by Picasso from the item's image URL, and the row's progress
 * bar is hidden once the load succeeds. Recycled rows carry a ViewHolder in their tag, which is
 * set on first inflation and read back on reuse.
 */
package com.cyridex.belqeestv.home.latestnews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.cyridex.belqeestv.R;

import java.util.List;

/**
 * A {@link ArrayAdapter} which displays {@link LatestNewsItem}s
 *
 **/
public class LatestNewsAdapter extends ArrayAdapter<LatestNewsItem> {

    /**
     * Used for the inflater service and as the Picasso context; it comes from the constructor.
     */
    Context context;
    /**
     * The layout resource id passed to the superclass, inflated again here for each new row.
     */
    int layout;
    private List<LatestNewsItem> itemeList;

    public LatestNewsAdapter(Context c, int resource, List<LatestNewsItem> arrayList) {
        super(c, resource, arrayList);
        this.context = c;
        this.layout = resource;
        this.itemeList = arrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            // Create a new view.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layout, null);
            // Cache the view.
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (!(itemeList == null)) {
            // Equivalent to position < size; with 3 items, position 3 gives 4 <= 3, so the row is
            // returned without being bound.
            if ((position + 1) <= itemeList.size()) {
                // Goes into a field, not a local, so it is overwritten on every call and holds
                // only the most recently bound item.
                objBean = itemeList.get(position);

                holder.title = (TextView) convertView.findViewById(R.id.home_latest_news_title);
                holder.date = (TextView) convertView.findViewById(R.id.home_latest_news_date);
                holder.thumb = (ImageView) convertView.findViewById(R.id.home_latest_news_thumb);

                holder.title.setText(objBean.getTitle());
                holder.date.setText(objBean.getDate());


                // The anonymous Callback can only capture an effectively final local, and
                // convertView is reassigned above, so a final copy is taken.
                final View finalConvertView = convertView;
                Picasso.with(context).load(objBean.getImageURL().toString()).into(holder.thumb, new Callback() {
                    @Override
                    public void onSuccess() {
                        finalConvertView.findViewById(R.id.home_latest_news_progressBar).setVisibility(View.GONE);
                    }

                    // On a failed load the progress bar stays visible.
                    @Override
                    public void onError() {

                    }
                });

            }
        }

        return convertView;
    }

    /**
     * Shared by all getView calls and meaningful only within the call that set it.
     */
    private LatestNewsItem objBean;
    /**
     * The view holder design pattern prevents using findViewById()
     * repeatedly in the getView() method of the adapter.
     *
     */
    public class ViewHolder {
        TextView title;
        TextView date;
        TextView category;
        ImageView thumb;
    }

}

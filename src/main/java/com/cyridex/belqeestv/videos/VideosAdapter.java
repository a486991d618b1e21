/*
 * Renders each VideosItem as a list row showing its title, duration and a thumbnail. The thumbnail
 * is fetched asynchronously through Picasso, and the row's own progress bar is hidden once that
 * image arrives. Rows are indexed by position into the same list handed to the ArrayAdapter
 * superclass.
 */
package com.cyridex.belqeestv.videos;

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

public class VideosAdapter extends ArrayAdapter<VideosItem> {

    Context context;
    int layout;
    private VideosItem videosItem;

    private List<VideosItem> videosItemList;

    public VideosAdapter(Context mContext, int resource, List<VideosItem> arrayList) {
        super(mContext, resource, arrayList);
        this.context = mContext;
        this.layout = resource;
        this.videosItemList = arrayList;
    }

    public class ViewHolder {
        TextView title, duration;
        ImageView thumb;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Every call inflates its own row from the layout given to the constructor; the holder
        // tagged on it is filled below.
        final View view = inflater.inflate(layout, null);

        ViewHolder holder = new ViewHolder();
        view.setTag(holder);

        // The videosItem field is overwritten on each call, so it only holds the item for the row
        // being built.
        videosItem = videosItemList.get(position);

        holder.title = (TextView) view.findViewById(R.id.videos_title);
        holder.duration = (TextView) view.findViewById(R.id.videos_duration);
        holder.thumb = (ImageView) view.findViewById(R.id.videos_thumb);

        holder.title.setText(videosItem.getTitle());
        holder.duration.setText(videosItem.getDuration());

        // The callback captures this row's final view, so a success hides only this row's spinner;
        // on error the spinner stays visible.
        Picasso.with(context).load(videosItem.getImage().toString()).into(holder.thumb, new Callback() {
            @Override
            public void onSuccess() {
                view.findViewById(R.id.videos_progressBar).setVisibility(View.GONE);
            }

            @Override
            public void onError() {

            }
        });


        return view;
    }
}

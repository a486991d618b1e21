/*
 * Binds a list of LatestVideosItem to RecyclerView rows inflated from home_latest_videos_item.
 * Each row shows the item's title and a thumbnail that Picasso loads from the item's image. The
 * holder finds its two views once when it is created, so binding only sets values. Adapter
 * positions map directly onto indexes of the list passed to the constructor.
 */
package com.cyridex.belqeestv.home.latestvideos;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.cyridex.belqeestv.R;

import java.util.List;

/**
 * A {@link RecyclerView.Adapter} which displays {@link LatestVideosItem}s
 *
 **/
public class LatestVideosAdapter extends RecyclerView.Adapter<LatestVideosAdapter.MyViewHolder> {

    Context context;
    private List<LatestVideosItem> LatestList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumb;

        public MyViewHolder(View view) {
            super(view);

            // The lookups run once per holder, and onBindViewHolder reuses these references each
            // time the row is rebound.
            title = (TextView) view.findViewById(R.id.home_latest_videos_title);
            thumb = (ImageView) view.findViewById(R.id.home_latest_videos_thumb);

        }
    }

    public LatestVideosAdapter(List<LatestVideosItem> latestList, Context context) {
        this.LatestList = latestList;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_latest_videos_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        LatestVideosItem latest = LatestList.get(position);

        holder.title.setText(latest.getTitle());
              // Picasso cancels any earlier load aimed at the same ImageView, so a recycled row
              // does not show the previous item's image once this load completes.
              Picasso.with(context).load(latest.getImage().toString()).into(holder.thumb);
    }

    @Override
    public int getItemCount() {
        // The count is the list's current size, so the list must be non-null before the
        // RecyclerView asks for items.
        return LatestList.size();
    }

}

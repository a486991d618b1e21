/*
 * Shows a list of ProgramsItem as RecyclerView rows inflated from home_programs_item. Each row
 * displays only the item's image, which Picasso loads into the row's thumbnail. Positions index
 * straight into the list given to the constructor.
 */
package com.cyridex.belqeestv.home.programs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.cyridex.belqeestv.R;
import com.cyridex.belqeestv.programs.ProgramsItem;

import java.util.List;

/**
 * A {@link RecyclerView.Adapter} which displays {@link ProgramsItem}s
 *
 **/
public class ProgramsAdapter extends RecyclerView.Adapter<ProgramsAdapter.MyViewHolder> {

    Context context;

    private List<ProgramsItem> LatestList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumb;

        public MyViewHolder(View view) {
            super(view);

             // Only the thumbnail view is looked up here.
             thumb = (ImageView) view.findViewById(R.id.home_programs_thumb);

        }
    }


    public ProgramsAdapter(List<ProgramsItem> latestList, Context context) {
        this.LatestList = latestList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached here, since RecyclerView adds it to the parent on its own.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_programs_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        ProgramsItem latest = LatestList.get(position);

        // The image is loaded asynchronously. Picasso replaces any pending request on this view
        // when the holder is rebound.
        Picasso.with(context).load(latest.getImage().toString()).into(holder.thumb);



    }

    @Override
    public int getItemCount() {
        return LatestList.size();
    }
}

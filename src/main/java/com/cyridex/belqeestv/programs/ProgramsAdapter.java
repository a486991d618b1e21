/*
 * Supplies grid cells for programmes. Each cell shows the item's image, which Picasso loads from
 * the image address. The cell's progress bar is hidden once that image has loaded.
 */
package com.cyridex.belqeestv.programs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.cyridex.belqeestv.R;

import java.util.List;

public class ProgramsAdapter extends ArrayAdapter<ProgramsItem> {

    Context context;
    int layout;
    private List<ProgramsItem> programsItemList;
    private ProgramsItem programsItem;

    public ProgramsAdapter(Context context, int resource, List<ProgramsItem> arrayList) {
        super(context, resource, arrayList);
        this.context = context;
        this.layout = resource;
        this.programsItemList = arrayList;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new cell is inflated on every call and convertView is not reused, so each call also
        // starts a fresh image load.
        final View view = inflater.inflate(layout, null);
        final ViewHolder holder = new ViewHolder();
        view.setTag(holder);

        programsItem = programsItemList.get(position);
        holder.thumb = (ImageView) view.findViewById(R.id.programs_thumb);

        // view is final so the callback can reach this cell's progress bar after the asynchronous
        // load ends. On error nothing changes, so the bar stays visible.
        Picasso.with(context).load(programsItem.getImage().toString()).into(holder.thumb, new Callback() {
            @Override
            public void onSuccess() {
                view.findViewById(R.id.programs_progressBar).setVisibility(View.GONE);
            }

            @Override
            public void onError() {

            }
        });
        return view;
    }


    public class ViewHolder{
        ImageView thumb;
    }

}

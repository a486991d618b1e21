/*
 * Renders each about-us entry as a row that shows only its title, inflated from the layout
 * resource given to the constructor.
 */
package com.cyridex.belqeestv.aboutus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyridex.belqeestv.R;

import java.util.List;

public class AboutusAdapter extends ArrayAdapter<AboutusItem> {

    Context context;
    int layout;
    private List<AboutusItem> itemeList;

    public AboutusAdapter(Context context, int resource,
                          List<AboutusItem> arrayList) {
        super(context, resource, arrayList);

        this.context = context;
        this.layout  = resource;
        this.itemeList = arrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is not reused.
        View view = inflater.inflate(layout, null);

        ViewHolder holder = new ViewHolder();
        view.setTag(holder);

        if (itemeList != null) {
            // Same as position < size; rows past the end keep an empty title.
            if (position + 1 <= itemeList.size()) {
                holder.title = (TextView) view.findViewById(R.id.aboutus_title);
                holder.title.setText(itemeList.get(position).getTitle());
            }
        }

        return view;

    }

    /**
     * Holds the row's title view; stored as the row's tag.
     */
    public class ViewHolder {
        TextView title;
    }

}

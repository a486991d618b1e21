/*
 * Builds one list row per playlist video, showing its title and a thumbnail that Picasso loads. A
 * fresh row is inflated from the given layout for every position.
 */
package com.cyridex.belqeestv.programs.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.cyridex.belqeestv.R;

import java.util.List;

public class DetailsAdapter extends ArrayAdapter<DetailsItem>{

    Context context;
    int layout;
    private List<DetailsItem> itemeList;
    private DetailsItem objBean;

    public DetailsAdapter(Context context, int resource, List<DetailsItem> arrayList) {
        super(context, resource, arrayList);
        this.context = context;
        this.layout = resource;
        this.itemeList = arrayList;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layout, null);
        ViewHolder holder = new ViewHolder();
        view.setTag(holder);

        // This check is equivalent to position < size. For a null list or a position past the end,
        // the inflated row is returned without text or image.
        if (itemeList != null && position + 1 <= itemeList.size()) {
            objBean = itemeList.get(position);

            holder.title = (TextView)view.findViewById(R.id.programs_detailsTitle);
            holder.thumb = (ImageView) view.findViewById(R.id.programs_detailsThumb);

            holder.title.setText(objBean.getTitle());
            // The image must be non-null here. ProgramDeatils sets every stored item's image to
            // either its medium thumbnail address or a fixed fallback address.
            Picasso.with(context).load(objBean.getImage().toString()).into(holder.thumb);
        }

        return view;
    }

    public class ViewHolder{
        TextView title;
        ImageView thumb;
    }

}

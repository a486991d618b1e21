/*
 * Lists programmes in a grid built from a JSON feed and opens a details screen for the tapped one.
 * onCreateView inflates the layout and prepares the grid and empty lists. It then starts a
 * background download only when a network is available; otherwise it shows a no-connection view
 * and hides the grid. When the download finishes, each JSON entry becomes a ProgramsItem and its
 * fields are copied into parallel string arrays indexed like the grid, and then a ProgramsAdapter
 * is attached. The click listener reads those arrays by grid position and passes the values as
 * extras to ProgramDeatils.
 */
package com.cyridex.belqeestv.programs;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cyridex.belqeestv.R;
import com.cyridex.belqeestv.programs.details.ProgramDeatils;
import com.cyridex.belqeestv.tools.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Programs extends Fragment {

    GridView gridView;

    View view;

    /**
     * Filled by ListTask in feed order. The adapter and all the parallel lists and arrays below
     * share this order, so index i in any of them refers to the same programme.
     */
    List<ProgramsItem> programsItemList;
    List<String> titleArrayList;
    List<String> descriptionArrayList;
    List<String> timeArrayList;
    List<String> imageArrayList;
    List<String> coverArrayList;
    List<String> facebookArraylist;
    List<String> twitterArrayList;
    List<String> youtubeArrayList;

    /**
     * Snapshots of the lists above, rebuilt after the download and read by the grid click listener
     * at the tapped position.
     */
    String[] titleArray;
    String[] descriptionArray;
    String[] timeArray;
    String[] coverArray;
    String[] imageArray;
    String[] facebookArray;
    String[] twitterArray;
    String[] youtubeArray;

    ProgramsAdapter programsAdapter;

    ProgramsItem programsItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.programs, container, false);

        // Must run before the task is started, because onPostExecute appends to the lists and sets
        // the adapter on the grid that is looked up here.
        setupGrid();

        TextView Title =(TextView) view.findViewById(R.id.programsTitle);
        Title.setText(getResources().getString(R.string.menu_4_programmes));


        if (JsonUtils.isNetworkAvailable(getActivity())) {
            // The feed address comes from string resources. The response is parsed on the main
            // thread in onPostExecute.
            new ListTask().execute(getResources().getString(R.string.programs_URL));
            view.findViewById(R.id.home_noInternet).setVisibility(View.INVISIBLE);
        }else{
            view.findViewById(R.id.home_noInternet).setVisibility(View.VISIBLE);
            view.findViewById(R.id.programs_gridView).setVisibility(View.GONE);
        }



        return view;
    }

    void setupGrid(){
        gridView = (GridView)view.findViewById(R.id.programs_gridView);

        programsItemList = new ArrayList<>();

        titleArrayList = new ArrayList<>();
        descriptionArrayList = new ArrayList<>();
        timeArrayList = new ArrayList<>();
        imageArrayList = new ArrayList<>();
        coverArrayList = new ArrayList<>();
        facebookArraylist = new ArrayList<>();
        twitterArrayList = new ArrayList<>();
        youtubeArrayList = new ArrayList<>();

        // Zero-length starting arrays; toArray replaces each one with a correctly sized array once
        // items are added.
        titleArray = new String[titleArrayList.size()];
        descriptionArray = new String[descriptionArrayList.size()];
        timeArray = new String[timeArrayList.size()];
        imageArray = new String[imageArrayList.size()];
        coverArray = new String[coverArrayList.size()];
        facebookArray = new String[facebookArraylist.size()];
        twitterArray = new String[twitterArrayList.size()];
        youtubeArray = new String[youtubeArrayList.size()];

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ProgramDeatils.class);
                // These extra keys must match the ones ProgramDeatils reads, including the
                // spelling "DESCRIPTIPN".
                intent.putExtra("TITLE", titleArray[position]);
                intent.putExtra("DESCRIPTIPN", descriptionArray[position]);
                intent.putExtra("TIME", timeArray[position]);
                intent.putExtra("COVER", coverArray[position]);
                intent.putExtra("FACEBOOK", facebookArray[position]);
                intent.putExtra("TWITTER", twitterArray[position]);
                intent.putExtra("YOUTUBE", youtubeArray[position]);
                startActivity(intent);

            }
        });


    }

    private class ListTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; whatever text JsonUtils returns is handed to
            // onPostExecute.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The screen may have been left before the list arrived.
            if (!isAdded()) return;

            JSONObject mainJson = null;
            try {
                mainJson = new JSONObject(result);
                // The array name and every field name are read from string resources, so renaming
                // a feed key means changing the resource, not this code.
                JSONArray jsonArray = mainJson.getJSONArray(getResources().getString(R.string.arrayName));


                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objJson = jsonArray.getJSONObject(i);
                    ProgramsItem objItem = new ProgramsItem();
                    // getString throws when a key is absent, which ends the loop at that entry.
                    // Items added before it stay in the list and are still shown.
                    objItem.setTitle(objJson.getString(getResources().getString(R.string.programs_title)));
                    objItem.setDescription(objJson.getString(getResources().getString(R.string.programs_description)));
                    objItem.setTime(objJson.getString(getResources().getString(R.string.programs_time)));
                    objItem.setImage(objJson.getString(getResources().getString(R.string.programs_image)));
                    objItem.setCover(objJson.getString(getResources().getString(R.string.programs_cover)));
                    objItem.setFacebook(objJson.getString(getResources().getString(R.string.programs_facebook)));
                    objItem.setTwitter(objJson.getString(getResources().getString(R.string.programs_twitter)));
                    objItem.setYoutube(objJson.getString(getResources().getString(R.string.programs_youtube)));
                    programsItemList.add(objItem);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Copies each item's fields into the parallel lists and refreshes the arrays. toArray
            // allocates a new array when the list has outgrown the one passed in. For example,
            // after three items titleArray is a new array of length 3 holding the titles in grid
            // order.
            for (int j = 0; j < programsItemList.size(); j++) {
                programsItem = programsItemList.get(j);

                titleArrayList.add(programsItem.getTitle());
                titleArray = titleArrayList.toArray(titleArray);

                descriptionArrayList.add(programsItem.getDescription());
                descriptionArray = descriptionArrayList.toArray(descriptionArray);

                timeArrayList.add(programsItem.getTime());
                timeArray = timeArrayList.toArray(timeArray);

                imageArrayList.add(programsItem.getImage());
                imageArray = imageArrayList.toArray(imageArray);

                coverArrayList.add(programsItem.getCover());
                coverArray = coverArrayList.toArray(coverArray);

                facebookArraylist.add(programsItem.getFacebook());
                facebookArray = facebookArraylist.toArray(facebookArray);

                twitterArrayList.add(programsItem.getTwitter());
                twitterArray = twitterArrayList.toArray(twitterArray);

                youtubeArrayList.add(programsItem.getYoutube());
                youtubeArray = youtubeArrayList.toArray(youtubeArray);


            }

            // The adapter gets the same list that fed the arrays, which keeps grid positions
            // aligned with the indices used by the click listener.
            programsAdapter = new ProgramsAdapter(getContext(),
                    R.layout.programs_item, programsItemList);
            gridView.setAdapter(programsAdapter);

        }
    }
}

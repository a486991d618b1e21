/*
 * Shows a paged list of videos read from a JSON feed and opens a player for the one tapped.
 * onCreateView inflates the layout and lets setupList build the footer button, the shared lists
 * and the click handlers. When a network is available it then starts ListTask for page 1. ListTask
 * fetches the page off the main thread, appends its items to videosItemList, works out the page
 * count and rebuilds the title, duration, image and link arrays from every item held. The
 * load-more button asks for the next page until pageNumber reaches that count, and item taps read
 * titleArray and linkArray by position.
 */
package com.cyridex.belqeestv.videos;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyridex.belqeestv.R;
import com.cyridex.belqeestv.tools.JsonUtils;
import com.cyridex.belqeestv.videos.videoplayer.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Videos extends Fragment {
View mView;
    Button btnLoadMore;
    ListView listView;

    List<VideosItem> videosItemList;
    VideosItem videosItem;
    VideosAdapter videosAdapter;

    String[] titleArray, durationArray, imageArray, linkArray;
    ArrayList<String> titleArrayList, durationArrayList, imageArrayList, linkArrayList;

    /**
     * Page count derived from the feed's item total; it stays 0 until the first page is parsed.
     */
    int noOfBtn;
    int pageNumber = 1;
    int totalListItems;
    int numberPage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.videos, container, false);


        // Must run before ListTask starts: onPostExecute uses the lists, listView and btnLoadMore
        // that it creates.
        setupList(inflater);
        TextView Title = (TextView) mView.findViewById(R.id.newsCategory_title);

        Title.setText(getResources().getString(R.string.menu_3_videos));

        if (JsonUtils.isNetworkAvailable(getActivity())) {
            // The page number is appended straight to the base URL resource, so page 1 requests
            // the base followed by "1".
            new ListTask().execute(getResources().getString(R.string.videos_URL) + pageNumber);
            mView.findViewById(R.id.home_noInternet).setVisibility(View.INVISIBLE);
        } else {
            mView.findViewById(R.id.home_noInternet).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.videos_progressBar).setVisibility(View.GONE);
            mView.findViewById(R.id.videos_listView).setVisibility(View.GONE);
        }


        return mView;
    }

    void setupList(LayoutInflater inflater) {

        listView = (ListView) mView.findViewById(R.id.videos_listView);
        // Adding the footer first creates btnLoadMore, which the click listener below is attached
        // to.
        listView.addFooterView(loadMore(inflater));
        videosItemList = new ArrayList<VideosItem>();
        titleArrayList = new ArrayList<String>();
        durationArrayList = new ArrayList<String>();
        imageArrayList = new ArrayList<String>();
        linkArrayList = new ArrayList<String>();

        // All four lists are empty here, so these arrays start at length 0; toArray in ListTask
        // hands back larger ones as items arrive.
        titleArray = new String[titleArrayList.size()];
        durationArray = new String[durationArrayList.size()];
        imageArray = new String[imageArrayList.size()];
        linkArray = new String[linkArrayList.size()];

        // Items per page; the feed's total is divided by it to give the page count.
        numberPage = Integer.parseInt(getString(R.string.numofitem));

        btnLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before any page is parsed noOfBtn is 0, so a tap at that point also lands here
                // and hides the button.
                if (pageNumber >= noOfBtn) {
                    Toast.makeText(getContext(), getResources().getString(R.string.thereisnotMore), Toast.LENGTH_LONG).show();
                    btnLoadMore.setVisibility(View.GONE);
                } else {
                    pageNumber++;
                    // The parallel lists are cleared because onPostExecute re-adds every item in
                    // videosItemList, which keeps earlier pages; without clearing, earlier titles
                    // and links would appear twice.
                    titleArrayList.clear();
                    durationArrayList.clear();
                    imageArrayList.clear();
                    linkArrayList.clear();
                    new ListTask().execute(getResources().getString(R.string.videos_URL) + pageNumber);
                    // A second tap before this page arrives would clear and fill the lists twice.
                    btnLoadMore.setEnabled(false);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), VideoPlayer.class);
                intent.putExtra("TITLE", titleArray[position]);
                intent.putExtra("LINK", linkArray[position]);
                startActivity(intent);
            }
        });

    }

    View loadMore(LayoutInflater inflater) {
        View mView2 = inflater.inflate(R.layout.loadmore_button, null, false);
        btnLoadMore = (Button) mView2.findViewById(R.id.loadmoreButton);
        return mView2;
    }

    private class ListTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The screen may have been left before the page arrived.
            if (!isAdded()) return;
            // Re-enables the button that a load-more tap disabled, whether or not the page then
            // parses.
            btnLoadMore.setEnabled(true);
            try {
                JSONObject mainJson = new JSONObject(result);
                JSONArray jsonArray = mainJson.getJSONArray(getResources().getString(R.string.arrayName));

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objJson = jsonArray.getJSONObject(i);
                    VideosItem objItem = new VideosItem();

                    objItem.setTitle(objJson.getString(getResources().getString(R.string.videos_title)));
                    objItem.setDuration(objJson.getString(getResources().getString(R.string.videos_duration)));
                    objItem.setImage(objJson.getString(getResources().getString(R.string.videos_image)));
                    objItem.setLink(objJson.getString(getResources().getString(R.string.videos_link)));

                    // Each item carries the feed's total count; the value from the last item
                    // parsed is the one used below.
                    totalListItems = Integer.parseInt(objJson.getString(getResources().getString(R.string.num)));
                    videosItemList.add(objItem);
                }
            } catch (JSONException e) {
                // On a parse error the items added before it stay in the list, and the code goes
                // on with the last total seen.
                e.printStackTrace();
            }

            // Ceiling division: a total of 23 with 10 per page gives 23 / 10 = 2, plus 1 for the
            // remainder 3, so 3 pages.
            int val2 = totalListItems % numberPage;
            val2 = val2 == 0 ? 0 : 1;
            noOfBtn = totalListItems / numberPage + val2;

            // Rebuilds the arrays from all accumulated items so that list positions keep matching
            // titleArray and linkArray.
            for (int j = 0; j < videosItemList.size(); j++) {
                videosItem = videosItemList.get(j);

                titleArrayList.add(videosItem.getTitle());
                // toArray copies into titleArray when it is large enough and otherwise returns a
                // new array, so the result is reassigned each time.
                titleArray = titleArrayList.toArray(titleArray);

                durationArrayList.add(videosItem.getDuration());
                durationArray = durationArrayList.toArray(durationArray);

                imageArrayList.add(videosItem.getImage());
                imageArray = imageArrayList.toArray(imageArray);

                linkArrayList.add(videosItem.getLink());
                linkArray = linkArrayList.toArray(linkArray);


            }

            // The adapter is replaced by one over the whole list, so the first visible row is
            // saved here and restored after setAdapter to keep the scroll place.
            int currentPosition = listView.getFirstVisiblePosition();
            videosAdapter = new VideosAdapter(
                    getContext(), R.layout.videos_item, videosItemList);
            mView.findViewById(R.id.videos_progressBar).setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(videosAdapter);
            listView.setSelectionFromTop(currentPosition, 0);
        }
    }
}

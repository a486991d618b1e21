/*
 * Shows one programme's details and the videos of its playlist. onCreate first builds the list,
 * with a header holding the programme fields and a load-more footer. It then fills the header from
 * the intent extras, hides sections whose value is empty, and fetches the first page of playlist
 * items. Each response records the next page token, appends the parsed videos, rebuilds the
 * parallel title, image and video arrays from the whole list, and replaces the adapter while
 * keeping the scroll position. The load-more button fetches the next page with the saved token,
 * and tapping a row opens VideoPlayer with that row's video ID.
 */
package com.cyridex.belqeestv.programs.details;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.cyridex.belqeestv.R;
import com.cyridex.belqeestv.tools.JsonUtils;
import com.cyridex.belqeestv.tools.Utils;
import com.cyridex.belqeestv.videos.videoplayer.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgramDeatils extends AppCompatActivity {

    TextView Title;
    TextView Description;
    TextView Time;

    ImageView thumb;

    String title;
    String description;
    String time;
    String cover;
    String facebook;
    String twitter;
    String playlistID;

    ListView listView;

    Button btnLoadMore;

    /**
     * Grows across pages and is not cleared in this class, so the list shows every page loaded so
     * far.
     */
    List<DetailsItem> detailsItemList;
    List<String> titleArrayList;
    List<String> imageArrayList;
    List<String> videoArrayList;

    String[] titleArray;
    String[] imageArray;
    String[] videoArray;

    DetailsAdapter detailsAdapter;

    private DetailsItem detailsItem;
    /**
     * Empty for the first request, then the token from the last response, or the sentinel "noMore"
     * once a response has no next page.
     */
    String mNextPageToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.programs_details);

        // Must run before the header fields are set below, because setupHeader assigns Title,
        // Description, Time and thumb.
        setupList();

        Intent intent = getIntent();
        title = intent.getStringExtra("TITLE");
        description = intent.getStringExtra("DESCRIPTIPN");
        time = intent.getStringExtra("TIME");
        cover = intent.getStringExtra("COVER");
        facebook = intent.getStringExtra("FACEBOOK");
        twitter = intent.getStringExtra("TWITTER");
        playlistID = intent.getStringExtra("YOUTUBE");

        Title.setText(title);
        Description.setText(description);
        Time.setText(time);
        // Picasso refuses an empty path, and a cover may be empty like the other fields.
        if (!cover.isEmpty()) Picasso.with(getApplicationContext()).load(cover).into(thumb);

        // Programs fills these extras with JSONObject.getString, which gives non-null strings. An
        // empty value hides the matching section. Those sections are in the list's header, which
        // the activity's views hold only once the list is laid out, so they are looked up there.
        if (description.isEmpty()){
            Title.getRootView().findViewById(R.id.programs_details_Titleview).setVisibility(View.GONE);
            Title.getRootView().findViewById(R.id.programs_details_description).setVisibility(View.GONE);
        }

        if (time.isEmpty()){
            Title.getRootView().findViewById(R.id.programs_details_timeCard).setVisibility(View.GONE);
        }

        // The social card is hidden only when both links are empty; otherwise each empty link's
        // button is hidden on its own.
        if (facebook.isEmpty() && twitter.isEmpty()){
            findViewById(R.id.programs_details_socialCard).setVisibility(View.GONE);
        }

        if (facebook.isEmpty()){
            findViewById(R.id.programs_details_facebook).setVisibility(View.GONE);
        }

        if (twitter.isEmpty()){
            findViewById(R.id.programs_details_twitter).setVisibility(View.GONE);

        }

        if (JsonUtils.isNetworkAvailable(this)) {
            // The first request asks for 5 items with an empty page token. Later load-more
            // requests ask for 15.
            new ListTask().execute(Utils.API_YOUTUBE
                    + playlistID + Utils.PARAM_KEY_YOUTUBE + getResources().getString(R.string.youtubeAPI2)
                    + Utils.PARAM_PAGE_TOKEN_YOUTUBE + mNextPageToken
                    + Utils.PARAM_MAX_RESULT_YOUTUBE + 5);

        }

        findViewById(R.id.toolbar_details_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.programs_details_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the stored link in any app that can view it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebook));
                startActivity(intent);

            }
        });

        findViewById(R.id.programs_details_twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitter));
                startActivity(intent);
            }
        });

    }

    /**
     * Inflates the footer and keeps its button in btnLoadMore, which setupList needs before it can
     * attach the click listener.
     */
    View loadMore(LayoutInflater inflater) {
        View mView2 = inflater.inflate(R.layout.loadmore_button, null, false);
        btnLoadMore = (Button) mView2.findViewById(R.id.loadmoreButton);
        return mView2;
    }

    void setupList() {
        listView = (ListView) findViewById(R.id.programs_details_listView);
        // With the header added, every video row's position is one more than its index; row 0 is
        // the header.
        listView.addFooterView(loadMore(LayoutInflater.from(getApplicationContext())));
        listView.addHeaderView(setupHeader(LayoutInflater.from(getApplicationContext())));

        detailsItemList = new ArrayList<>();
        titleArrayList = new ArrayList<>();
        imageArrayList = new ArrayList<>();
        videoArrayList = new ArrayList<>();

        titleArray = new String[titleArrayList.size()];
        imageArray = new String[imageArrayList.size()];
        videoArray = new String[videoArrayList.size()];

        btnLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onPostExecute sets this sentinel when the last response had no nextPageToken,
                // and the button is then hidden so no further request is made.
                if (mNextPageToken.equals("noMore")) {
                    Toast.makeText(ProgramDeatils.this, getResources().getString(R.string.thereisnotMore),
                            Toast.LENGTH_LONG).show();
                    btnLoadMore.setVisibility(View.GONE);
                } else {

                    // The string lists are rebuilt from the whole detailsItemList after each page,
                    // so clearing them first keeps earlier pages from being added twice. For
                    // example, with 5 videos loaded and 15 more fetched, the arrays end with 20
                    // entries, not 25.
                    titleArrayList.clear();
                    imageArrayList.clear();
                    videoArrayList.clear();

                    new ListTask().execute(Utils.API_YOUTUBE
                            + playlistID + Utils.PARAM_KEY_YOUTUBE + getResources().getString(R.string.youtubeAPI2)
                            + Utils.PARAM_PAGE_TOKEN_YOUTUBE + mNextPageToken
                            + Utils.PARAM_MAX_RESULT_YOUTUBE + 15);
                    // A second tap before this page arrives would ask for the same page again.
                    btnLoadMore.setEnabled(false);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header row
                int index = position - 1;
                if (index < 0 || index >= videoArray.length) {
                    return;
                }
                Intent intent = new Intent(getApplicationContext(),VideoPlayer.class);
                intent.putExtra("LINK", videoArray[index]);
                startActivity(intent);

            }
        });
    }

    /**
     * Inflates the header layout and keeps references to its title, description, time and cover
     * views, which onCreate fills.
     */
    View setupHeader(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.programs_details_information, null, false);

        Title = (TextView) view.findViewById(R.id.programs_details_title);
        Description = (TextView)view.findViewById(R.id.programs_details_description);
        Time = (TextView)view.findViewById(R.id.programs_details_time);
        thumb = (ImageView)view.findViewById(R.id.programs_details_thumb);
        return view;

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
            // Re-enabled on every completion, including one whose response fails to parse, so a
            // failed page does not leave the button disabled.
            btnLoadMore.setEnabled(true);

            JSONObject mainJson = null;
            try {
                mainJson = new JSONObject(result);
                // The token is stored before the items are parsed, so the next load-more request
                // uses it even if parsing the items later fails.
                if (mainJson.has("nextPageToken")){
                    mNextPageToken = mainJson.getString("nextPageToken");
                }else {
                    mNextPageToken = "noMore";

                }

                JSONArray jsonArray = mainJson.getJSONArray("items");

                for (int i = 0; i < jsonArray.length(); i++) {
                    DetailsItem objItem = new DetailsItem();
                    // Each entry's fields sit under its snippet object. A missing title,
                    // resourceId or videoId, or thumbnails without a medium entry, throws and ends
                    // the loop; entries parsed before that one are kept.
                    JSONObject objJson = jsonArray.getJSONObject(i).getJSONObject("snippet");
                    objItem.setTitle(objJson.getString("title"));
                    if (objJson.has("thumbnails")){
                        objItem.setImage(objJson.getJSONObject("thumbnails").getJSONObject("medium").getString("url"));
                    }else{
                        // Entries without thumbnails get a fixed image address, so the adapter
                        // always has an image to load.
                        objItem.setImage("https://s.ytimg.com/yts/img/avatar_720-vflYJnzBZ.png");
                    }
                    JSONObject object = objJson.getJSONObject("resourceId");
                    objItem.setVideoID(object.getString("videoId"));
                    detailsItemList.add(objItem);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // toArray returns a new array whenever the list has grown past the length of the array
            // passed in. videoArray therefore ends as long as detailsItemList and in the same
            // order as the rows.
            for (int j = 0; j < detailsItemList.size(); j++) {
                detailsItem = detailsItemList.get(j);

                titleArrayList.add(detailsItem.getTitle());
                titleArray = titleArrayList.toArray(titleArray);

                imageArrayList.add(detailsItem.getImage());
                imageArray = imageArrayList.toArray(imageArray);

                videoArrayList.add(detailsItem.getVideoID());
                videoArray = videoArrayList.toArray(videoArray);
            }
            // setAdapter returns the list to its top, so the first visible row is noted here and
            // restored afterwards, keeping the reader's place when a new page arrives.
            int currentPosition = listView.getFirstVisiblePosition();

            detailsAdapter = new DetailsAdapter(getApplicationContext(),
                    R.layout.programs_details_item, detailsItemList);
            listView.setAdapter(detailsAdapter);
            listView.setSelectionFromTop(currentPosition, 0);
        }
    }
}

/*
 * Builds the home screen: a news list whose header holds an auto-advancing image slider and
 * horizontal rows of programs and videos, and whose footer is a load-more button. onCreateView
 * sets up the list, then either shows the no-internet panel or takes the slider, program and video
 * lists from the host intent and starts a Task for page one. Each Task result goes to LatestNews,
 * which appends the parsed items, rebuilds the arrays used for taps, resets the list adapter and
 * refreshes the header rows. The slider loop runs on a Handler that touches pause and resume.
 */
package com.cyridex.belqeestv.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyridex.belqeestv.R;
import com.cyridex.belqeestv.details.NewsDetails;
import com.cyridex.belqeestv.home.latestnews.LatestNewsAdapter;
import com.cyridex.belqeestv.home.latestnews.LatestNewsItem;
import com.cyridex.belqeestv.home.latestvideos.LatestVideosAdapter;
import com.cyridex.belqeestv.home.latestvideos.LatestVideosList;
import com.cyridex.belqeestv.home.programs.ProgramsAdapter;
import com.cyridex.belqeestv.home.programs.ProgramsList;
import com.cyridex.belqeestv.home.slider.SliderAdapter;
import com.cyridex.belqeestv.home.slider.SliderList;
import com.cyridex.belqeestv.home.slider.indicator.CirclePageIndicator;
import com.cyridex.belqeestv.home.slider.indicator.PageIndicator;
import com.cyridex.belqeestv.programs.details.ProgramDeatils;
import com.cyridex.belqeestv.tools.JsonUtils;
import com.cyridex.belqeestv.tools.MyLinearLayoutManager;
import com.cyridex.belqeestv.tools.RecyclerViewClickListener;
import com.cyridex.belqeestv.videos.videoplayer.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home extends Fragment {

    View view;
    private ViewPager sliderViewPager;
    PageIndicator sliderIndicator;
    TextView sliderTitle;
    /**
     * Set while the user drags the slider. The posted runnable checks it and stops re-posting
     * itself, which ends the auto-advance loop until the finger lifts.
     */
    boolean stopSliding = false;
    private Runnable animateViewPager;
    private Handler handler;
    /**
     * Auto-advance interval in ms. The first advance after a touch waits the longer 12000 ms delay
     * below instead.
     */
    private static final long ANIM_VIEWPAGER_DELAY = 6000;
    private static final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 12000;
    SliderList sliderList;
    ProgramsList programsList;
    LatestVideosList latestVideosList;

    /**
     * Fragments need a public no-argument constructor so that the system can recreate them.
     */
    public Home()
    {

    }
    /**
     * setupLatest runs first because it inflates the header and footer and binds the views that a
     * Task result later fills. getStringExtra returns null when an extra is absent, so the host
     * must always put a Network value here.
     */
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.home, container , false);

        setupLatest(inflater);

        Bundle b = getActivity().getIntent().getExtras();

        if (getActivity().getIntent().getStringExtra("Network").contains("noInternet"))
        {
            view.findViewById(R.id.home_noInternet).setVisibility(View.VISIBLE);
            view.findViewById(R.id.home_progressBar).setVisibility(View.GONE);
            view.findViewById(R.id.home_latest_listView).setVisibility(View.GONE);
        }
        else
        {
            view.findViewById(R.id.home_noInternet).setVisibility(View.INVISIBLE);
            // The three lists arrive as parcelables in the host's intent extras. They are only
            // read here, not fetched, and LatestNews later hands them to the header adapters.
            sliderList = b.getParcelable("SliderList");
            latestVideosList = b.getParcelable("LatestVideosList");
            programsList = b.getParcelable("ProgramsList");
            // pageNumber is still 1 here, so the first request URL is the base URL from resources
            // followed by 1.
            new Task().execute(getResources().getString(R.string.home_latest_news_URL)+ pageNumber, "latestNews");
        }

        return view;
    }

    /////////////////////Latest News///////////////////////////////////
    int pageNumber = 1;
    ListView latestListView;
    Button btnLoadMore;
    /**
     * Arrays running parallel to the list rows minus the header: entry k holds a field of the k-th
     * loaded news item. The item click handler reads them.
     */
    String[] latestTitleArray, latestImageArray, latestContentArray, latestDateArray;
    /**
     * Rebuilt from latestNewsItemList after every page load and then copied into the arrays above.
     */
    ArrayList<String> latestTitleArrayList, latestContentArrayList, latestImageArrayList, latestDateArrayList;
    /**
     * Total news count sent by the server in each item's num field. The value from the last parsed
     * item wins, and an empty page leaves the previous value.
     */
    int totalListItems;
    LatestNewsAdapter latestNewsAdapter;
    /**
     * numberPage is the number of items per page, from the numofitem resource; noOfBtn is the
     * resulting number of pages.
     */
    int numberPage, noOfBtn;
    List<LatestNewsItem> latestNewsItemList;
    private LatestNewsItem latestNewsItem;
    /**
     * loadMore runs before the listener is set below, because it is what binds btnLoadMore. The
     * arrays start at length zero so that the first toArray calls have a typed array to copy into.
     */
    void setupLatest(LayoutInflater inflater)
    {
        latestListView = (ListView) view.findViewById(R.id.home_latest_listView);

        latestListView.addFooterView(loadMore(inflater));
        latestListView.addHeaderView(setup(inflater));

        latestNewsItemList = new ArrayList<>();
        latestTitleArrayList = new ArrayList<>();
        latestContentArrayList = new ArrayList<>();
        latestImageArrayList = new ArrayList<>();
        latestDateArrayList = new ArrayList<>();

        latestTitleArray = new String[latestTitleArrayList.size()];
        latestContentArray = new String[latestContentArrayList.size()];
        latestImageArray = new String[latestImageArrayList.size()];
        latestDateArray = new String[latestDateArrayList.size()];

        numberPage = Integer.parseInt(getString(R.string.numofitem));

        btnLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the page already shown is the last one, for example page 3 of 3, there is
                // nothing left to fetch, so the button is hidden.
                if (pageNumber >= noOfBtn) {
                    Toast.makeText(getContext(), getResources().getString(R.string.thereisnotMore), Toast.LENGTH_LONG).show();
                    btnLoadMore.setVisibility(View.GONE);
                } else {
                    pageNumber = pageNumber + 1;

                    // latestNewsItemList keeps every loaded item, and LatestNews copies all of
                    // them back into these lists. Clearing the lists here keeps earlier pages from
                    // appearing twice.
                    latestTitleArrayList.clear();
                    latestContentArrayList.clear();
                    latestImageArrayList.clear();
                    latestDateArrayList.clear();

                    new Task().execute(getResources().getString(R.string.home_latest_news_URL) + pageNumber, "latestNews");
                    // A second tap before this page arrives would clear and fill the lists twice.
                    btnLoadMore.setEnabled(false);
                }
            }
        });

        latestListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 is the header and the last one the footer; neither is a news item
                if (i < 1 || i > latestTitleArray.length) {
                    return;
                }
                Intent intent = new Intent(getContext(), NewsDetails.class);
                // Subtracting one skips the header row: list position 1 maps to array index 0.
                intent.putExtra("TITLE", latestTitleArray[i - 1]);
                intent.putExtra("IMAGE", latestImageArray[i - 1]);
                intent.putExtra("CONTENT", latestContentArray[i - 1]);
                intent.putExtra("DATE", latestDateArray[i - 1]);
                startActivity(intent);
            }
        });
    }

    /**
     * Inflates the footer and stores its button in btnLoadMore. setupLatest depends on this
     * happening before it adds the click listener.
     */
    View loadMore(LayoutInflater inflater)
    {
        View mView2 = inflater.inflate(R.layout.loadmore_button,null,false);
        btnLoadMore = (Button) mView2.findViewById(R.id.loadmoreButton);

        return mView2;
    }

    /**
     * Inflates the list header and binds the slider, the program row and the video row inside it.
     * Their adapters are set only once news data arrives.
     */
    public View setup(LayoutInflater inflater) {

        View mView = inflater.inflate(R.layout.home_include, null, false);

        setupSlider(mView);
        setupPrograms(mView);
        setupLatestVideos(mView);
        return mView;
    }

    /////////////////////Slider Setup/////////////////
    void setupSlider(View mView)
    {
        sliderViewPager = (ViewPager) mView.findViewById(R.id.home_slider_viewPager);
        sliderTitle = (TextView) mView.findViewById(R.id.home_slider_title);
        sliderIndicator = (CirclePageIndicator) mView.findViewById(R.id.home_slider_indicator);

        sliderIndicator.setOnPageChangeListener(new PageChangeListener());
        sliderViewPager.setOnPageChangeListener(new PageChangeListener());

        sliderViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // ACTION_MOVE pauses the loop once per drag by removing the pending runnable.
                // ACTION_UP builds a new runnable and posts it after the 12000 ms delay. Returning
                // false lets the ViewPager still handle the swipe itself.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_OUTSIDE:
                        break;

                    case MotionEvent.ACTION_UP:
                        // Without slider data there is nothing to cycle, so no loop is restarted.
                        if (sliderList == null || sliderList.size() == 0) {
                            break;
                        }
                        stopSliding = false;
                        runnable(sliderList.size());
                        // runnable, on the line before, creates the handler, so it is never null
                        // here.
                        handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (handler != null && !stopSliding) {
                            stopSliding = true;
                            handler.removeCallbacks(animateViewPager);
                        }
                        break;
                }
                return false;
            }
        });
    }


    /////////////////LatestVideos Declaration//////////////

    private RecyclerView latestVideosRecyclerView;
    LatestVideosAdapter latestVideosAdapter;

    /////////////////Programs Declaration//////////////
    private RecyclerView programsRecyclerView;
    ProgramsAdapter programsAdapter;

    void setupPrograms(View mView)
    {
        programsRecyclerView = (RecyclerView) mView.findViewById(R.id.home_programs_recyclerView);
        programsRecyclerView.setVisibility(View.VISIBLE);
        // Horizontal row. setStackFromEnd makes the row fill from its end instead of its start.
        LinearLayoutManager mLayoutManager = new MyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        programsRecyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setStackFromEnd(true);
        programsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        programsRecyclerView.addOnItemTouchListener(new RecyclerViewClickListener
                        .RecyclerTouchListener(getContext(),
                programsRecyclerView, new RecyclerViewClickListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // position indexes programsList directly, because the adapter set in Programs is
                // built from that same list.
                Intent intent = new Intent(getContext(), ProgramDeatils.class);
                intent.putExtra("TITLE", programsList.get(position).getTitle());
                intent.putExtra("DESCRIPTIPN", programsList.get(position).getDescription());
                intent.putExtra("TIME", programsList.get(position).getTime());
                intent.putExtra("COVER", programsList.get(position).getCover());

                intent.putExtra("FACEBOOK", programsList.get(position).getFacebook());
                intent.putExtra("TWITTER", programsList.get(position).getTwitter());
                intent.putExtra("YOUTUBE", programsList.get(position).getYoutube());
                startActivity(intent);
            }
        }));
    }

    void setupLatestVideos(View mView)
    {
        latestVideosRecyclerView = (RecyclerView) mView.findViewById(R.id.home_latest_videos_recyclerView);
        latestVideosRecyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager mLayoutManager = new MyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        latestVideosRecyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setStackFromEnd(true);
        latestVideosRecyclerView.setItemAnimator(new DefaultItemAnimator());
        latestVideosRecyclerView.addOnItemTouchListener(new RecyclerViewClickListener
                .RecyclerTouchListener(getContext(),
                latestVideosRecyclerView, new RecyclerViewClickListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Only the video link is passed to the player.
                Intent intent = new Intent(getActivity(), VideoPlayer.class);
                intent.putExtra("LINK", latestVideosList.get(position).getLink());
                startActivity(intent);
            }
        }));
    }

    /**
     * Called after every news page, so the adapter and indicator are rebuilt each time and the
     * caption is set from the current page. runnable stops any loop already running before the new
     * one is posted with the 6000 ms delay.
     */
    public void slider() {

        sliderViewPager.setAdapter(new SliderAdapter(getActivity(), sliderList));
        sliderIndicator.setViewPager(sliderViewPager);
        sliderTitle.setText(""+ sliderList.get(sliderViewPager.getCurrentItem()).getTitle());
        runnable(sliderList.size());

        // Re-run callback
        handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
    }

    public void Programs()
    {
        programsAdapter = new ProgramsAdapter(programsList, getContext());
        programsRecyclerView.setAdapter(programsAdapter);
    }

    public void LatestVideos()
    {
        latestVideosAdapter = new LatestVideosAdapter(latestVideosList, getContext());
        latestVideosRecyclerView.setAdapter(latestVideosAdapter);
    }

    /**
     * Parses one page and merges it into everything loaded so far. Items are appended to
     * latestNewsItemList, which is never cleared, so the adapter built below shows all pages. If
     * parsing throws midway, the items read before the error stay, and the rest of the method
     * still runs.
     */
    public void LatestNews(String result)
    {
        try {
            JSONObject mainJson = new JSONObject(result);
            JSONArray jsonArray = mainJson.getJSONArray(getResources().getString(R.string.arrayName));

            for (int i = 0 ; i < jsonArray.length(); i++)
            {
                JSONObject objJson = jsonArray.getJSONObject(i);
                LatestNewsItem objItem = new LatestNewsItem();

                objItem.setTitle(objJson.getString(getResources().getString(R.string.home_latest_news_title)));
                objItem.setDate(objJson.getString(getResources().getString(R.string.home_latest_news_date)));
                objItem.setImageURL(objJson.getString(getResources().getString(R.string.home_latest_news_imageurl)));
                objItem.setContent(objJson.getString(getResources().getString(R.string.home_latest_news_content)));

                totalListItems = Integer.parseInt(objJson.getString(getResources().getString(R.string.num)));

                latestNewsItemList.add(objItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The page count rounds up. With 23 items and 10 per page, 23 % 10 = 3 becomes 1, and 23 /
        // 10 + 1 gives 3 pages.
        int val = totalListItems % numberPage;
        val = val == 0 ? 0 : 1;
        noOfBtn = totalListItems / numberPage + val;

        for (int j = 0 ; j < latestNewsItemList.size() ; j++)
        {
            latestNewsItem = latestNewsItemList.get(j);

            latestTitleArrayList.add(latestNewsItem.getTitle());
            // toArray makes a new array whenever the list has outgrown the old one. Because the
            // list ends at least as long as the previous array, each field ends the loop with
            // exactly one entry per loaded item.
            latestTitleArray = latestTitleArrayList.toArray(latestTitleArray);

            latestContentArrayList.add(latestNewsItem.getContent());
            latestContentArray = latestContentArrayList.toArray(latestContentArray);

            latestImageArrayList.add(latestNewsItem.getImageURL());
            latestImageArray = latestImageArrayList.toArray(latestImageArray);

            latestDateArrayList.add(latestNewsItem.getDate());
            latestDateArray = latestDateArrayList.toArray(latestDateArray);
        }


        // Remembers the first visible row and restores it after the new adapter replaces the old
        // one, so loading a page does not jump back to the top.
        int currentPosition = latestListView.getFirstVisiblePosition();
        latestNewsAdapter = new LatestNewsAdapter(getContext(), R.layout.home_latest_news_item, latestNewsItemList);
        latestListView.setAdapter(latestNewsAdapter);
        latestListView.setSelectionFromTop(currentPosition,0);

        slider();
        Programs();
        LatestVideos();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The slider's views are gone, so its loop stops; a new view starts a new one.
        if (handler != null) handler.removeCallbacks(animateViewPager);
    }

    /**
     * Builds the auto-advance step for a slider of size pages but does not post it; callers do
     * that. At the last page, index size - 1, the step jumps to 0 without animation. Otherwise it
     * scrolls one page forward. It then re-posts itself every 6000 ms while stopSliding is false.
     */
    public void runnable(final int size) {
        // The loop this one replaces is stopped, so only one moves the slider.
        if (handler != null) handler.removeCallbacks(animateViewPager);
        // The Handler binds to the calling thread's looper. Its callers run on the main thread, so
        // the step changes the ViewPager on that thread.
        handler = new Handler();
        animateViewPager = new Runnable() {
            public void run() {
                if (!stopSliding) {
                    if (sliderViewPager.getCurrentItem() == size - 1) {
                        sliderViewPager.setCurrentItem(0);
                    } else {
                        sliderViewPager.setCurrentItem(sliderViewPager.getCurrentItem() + 1, true);
                    }
                    handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                }
            }
        };
    }

    /**
     * Both the indicator and the ViewPager get an instance. Only the idle state is acted on, which
     * updates the caption once a scroll settles.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE && sliderList != null) {
                sliderTitle.setText(""+ sliderList.get(sliderViewPager.getCurrentItem()).getTitle());
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }
    }

    /**
     * Downloads one page of JSON off the main thread. params[0] is the URL and params[1] a type
     * tag. onPostExecute runs on the main thread and hands non-empty text to LatestNews.
     */
    private class Task extends AsyncTask<String, Void, String>
    {
        String type = "";

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            type = params[1];
            return JsonUtils.getJSONString(params[0]);
        }


        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The screen may have been left before the page arrived.
            if (!isAdded()) return;
            // Re-enabled whether the page loaded or not, which undoes the disable done when load
            // more was tapped.
            btnLoadMore.setEnabled(true);

            // A null or empty result hides the list and shows the no-internet panel instead.
            if (result == null || result.length() == 0)
            {
                view.findViewById(R.id.home_noInternet).setVisibility(View.VISIBLE);
                view.findViewById(R.id.home_progressBar).setVisibility(View.GONE);
                view.findViewById(R.id.home_latest_listView).setVisibility(View.GONE);
            }
            else
            {
                view.findViewById(R.id.home_progressBar).setVisibility(View.GONE);
                LatestNews(result);
            }

        }
    }
}

/*
 * Shows the news feed a page at a time in a list with a load-more footer. onCreateView builds the
 * list and, when a network is up, starts a ListTask for page 1; each load-more tap starts one for
 * the next page. Each task fetches its page off the main thread and appends the parsed items to
 * newsItemList. It then works out the page count from the total the feed reports and sets a fresh
 * adapter over everything loaded, keeping the scroll position. Row taps index newsItemList
 * directly.
 */
package com.cyridex.belqeestv.news;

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
import com.cyridex.belqeestv.details.NewsDetails;
import com.cyridex.belqeestv.home.latestnews.LatestNewsAdapter;
import com.cyridex.belqeestv.home.latestnews.LatestNewsItem;
import com.cyridex.belqeestv.tools.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The paged news list, read from Home's news feed. Every loaded page is appended to newsItemList,
 * and a tap opens NewsDetails with that item.
 */
public class NewsCategory extends Fragment {
    View mView;
    Button btnLoadMore;
    ListView listView;

    /**
     * Rows map to this list by position, since the ListView has no header views.
     */
    List<LatestNewsItem> newsItemList;

    /**
     * Total pages, computed after each page arrives. It stays 0 until the first does, so a
     * load-more tap before then counts as no more pages and hides the button.
     */
    int noOfBtn;
    /**
     * Last page requested; page 1 is requested by onCreateView.
     */
    int pageNumber = 1;
    /**
     * Item total the feed repeats in each entry's num field; the last entry parsed sets it.
     */
    int totalListItems;
    int numberPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The videos layout supplies the list, progress bar, title and no-internet views this
        // screen uses.
        mView = inflater.inflate(R.layout.videos, container, false);

        // Must run before the first task starts, because onPostExecute uses listView, newsItemList
        // and numberPage.
        setupList(inflater);
        TextView Title = (TextView) mView.findViewById(R.id.newsCategory_title);

        Title.setText(getResources().getString(R.string.menu_2_news));

        if (JsonUtils.isNetworkAvailable(getActivity())) {
            // The page number is appended directly to the URL string, so that resource has to end
            // where the page value goes. The progress bar stays up until onPostExecute hides it.
            new ListTask().execute(getResources().getString(R.string.home_latest_news_URL) + pageNumber);
            mView.findViewById(R.id.home_noInternet).setVisibility(View.INVISIBLE);
        } else {
            // Offline at creation, no task is started and nothing retries later; only the
            // no-internet view shows.
            mView.findViewById(R.id.home_noInternet).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.videos_progressBar).setVisibility(View.GONE);
            mView.findViewById(R.id.videos_listView).setVisibility(View.GONE);
        }

        return mView;
    }

    void setupList(LayoutInflater inflater) {

        listView = (ListView) mView.findViewById(R.id.videos_listView);
        // Added as a footer, the button is the last row, after every news item.
        View footer = inflater.inflate(R.layout.loadmore_button, null, false);
        btnLoadMore = (Button) footer.findViewById(R.id.loadmoreButton);
        listView.addFooterView(footer);
        newsItemList = new ArrayList<>();

        // Items per page, the feed's page size.
        numberPage = Integer.parseInt(getString(R.string.numofitem));

        btnLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: 23 items at 10 per page make noOfBtn 3. Taps on pages 1 and 2 load
                // pages 2 and 3; a tap on page 3 shows the no-more toast and hides the button.
                if (pageNumber >= noOfBtn) {
                    Toast.makeText(getContext(), getResources().getString(R.string.thereisnotMore), Toast.LENGTH_LONG).show();
                    btnLoadMore.setVisibility(View.GONE);
                } else {
                    // The page number advances when the request starts, not when it succeeds, so a
                    // page whose request fails is not asked for again by the next tap.
                    pageNumber++;
                    new ListTask().execute(getResources().getString(R.string.home_latest_news_URL) + pageNumber);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer is the row after the last item.
                if (position >= newsItemList.size()) {
                    return;
                }
                LatestNewsItem item = newsItemList.get(position);
                Intent intent = new Intent(getContext(), NewsDetails.class);
                // The four extras are plain string keys; NewsDetails is opened with them.
                intent.putExtra("TITLE", item.getTitle());
                intent.putExtra("IMAGE", item.getImageURL());
                intent.putExtra("CONTENT", item.getContent());
                intent.putExtra("DATE", item.getDate());
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches one page off the UI thread and adds its items to the list on it.
     */
    private class ListTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // JsonUtils returns null on any failure, which onPostExecute shows as no internet.
            // AsyncTask.execute runs these tasks one at a time, so pages are added in request
            // order.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The screen may have been left before the page arrived.
            if (!isAdded()) return;
            // Hidden before the result is checked, so it also goes away on failure.
            mView.findViewById(R.id.videos_progressBar).setVisibility(View.GONE);
            // A failed request shows the no-internet view, as Home does.
            if (result == null || result.length() == 0) {
                mView.findViewById(R.id.home_noInternet).setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                return;
            }
            try {
                // A missing array or field throws JSONException, which ends the loop there. Items
                // already added stay, and the list is still redrawn below.
                JSONObject mainJson = new JSONObject(result);
                JSONArray jsonArray = mainJson.getJSONArray(getResources().getString(R.string.arrayName));

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objJson = jsonArray.getJSONObject(i);
                    LatestNewsItem objItem = new LatestNewsItem();

                    objItem.setTitle(objJson.getString(getResources().getString(R.string.home_latest_news_title)));
                    objItem.setDate(objJson.getString(getResources().getString(R.string.home_latest_news_date)));
                    objItem.setImageURL(objJson.getString(getResources().getString(R.string.home_latest_news_imageurl)));
                    objItem.setContent(objJson.getString(getResources().getString(R.string.home_latest_news_content)));

                    // Every entry carries the total, so any page refreshes it.
                    totalListItems = Integer.parseInt(objJson.getString(getResources().getString(R.string.num)));
                    newsItemList.add(objItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The page count, rounded up.
            noOfBtn = totalListItems / numberPage + (totalListItems % numberPage == 0 ? 0 : 1);

            // setAdapter returns the list to the top, so the first visible row is saved first and
            // restored after with no pixel offset.
            int currentPosition = listView.getFirstVisiblePosition();
            // A new adapter each time, over the whole list loaded so far.
            listView.setAdapter(new LatestNewsAdapter(getContext(), R.layout.home_latest_news_item, newsItemList));
            listView.setSelectionFromTop(currentPosition, 0);
        }
    }
}

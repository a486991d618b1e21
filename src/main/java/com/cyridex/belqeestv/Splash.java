/*
 * Shows an animated splash while the three home-page feeds are fetched, then opens Main with them.
 * With a network, a 3 s delay queues three Task downloads: slider, programs and latest videos.
 * Each result goes through loadingData, which parses the JSON into the matching Parcelable list,
 * and the latest-videos branch bundles all three lists into the intent for Main. Without a
 * network, or when any download comes back empty, Main opens with the Network extra set to
 * noInternet instead. Splash finishes itself whenever it opens Main.
 */
package com.cyridex.belqeestv;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.cyridex.belqeestv.home.latestvideos.LatestVideosItem;
import com.cyridex.belqeestv.home.latestvideos.LatestVideosList;
import com.cyridex.belqeestv.home.programs.ProgramsList;
import com.cyridex.belqeestv.home.slider.SliderItem;
import com.cyridex.belqeestv.home.slider.SliderList;
import com.cyridex.belqeestv.programs.ProgramsItem;
import com.cyridex.belqeestv.tools.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity{

    RelativeLayout splash;
    ImageView splash_logo;
    ImageView splash_slogen;

    /**
     * Filled by loadingData and passed to Main as Parcelables; created in onCreate before any Task
     * result can arrive.
     */
    SliderList sliderList;              // Slider List
    ProgramsList programsList;          // Programs List
    LatestVideosList latestVideosList;  // Latest Videos List

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        if (JsonUtils.isNetworkAvailable(this)) {

            Handler handler = new Handler();
            // The runnable runs after onCreate has returned, so the lists set up below exist
            // before any task starts. The tasks are queued with execute(), which runs them one
            // after another by default, so results come back in this order and latestVideos is
            // last.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //Load Slider url and type
                    new Task().execute(getResources().getString(R.string.home_slider_URL),"slider");

                    //Load Programs url and type
                    new Task().execute(getResources().getString(R.string.home_programs_URL), "programs");

                    //Load Latest Videos url and type
                    new Task().execute(getResources().getString(R.string.home_latest_videos_URL), "latestVideos");
                }
            }, 3000);

        }else{ // no Internet Connection and Open Main Activity

            Handler handler = new Handler();
            // Waits 2.5 s so the splash is shown briefly even when there is no network.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Splash.this, Main.class);
                    intent.putExtra("Network", "noInternet");
                    Splash.this.startActivity(intent);
                    Splash.this.finish();
                }
            }, 2500);

        }

        // Home Page
        setupSlider();
        setupLatestVideos();
        setupPrograms();


        // Looked up here because onResume, which follows onCreate, animates these views.
        splash = (RelativeLayout) findViewById(R.id.splash);     // Splash Layout
        splash_logo = (ImageView) findViewById(R.id.splash_logo);// Splash Logo
        splash_slogen = (ImageView) findViewById(R.id.splash_slogen);// Splash Slogen


    }

    // Setup Slider
    void setupSlider() {
        sliderList = new SliderList();
    }

    // Setup Programs
    void setupPrograms() {
        programsList = new ProgramsList();
    }

    // Setup Latest Videos
    void setupLatestVideos() {
        latestVideosList = new LatestVideosList();
    }

    /**
     * type is matched with contains(). The three tags don't overlap. Only the latestVideos branch
     * starts Main, so Main opens once, after the third feed, unless a failed feed opened it.
     */
    public void loadingData(String result, String type) {
        if (type.contains("slider")) {

            try {
                // A missing array key or field throws JSONException. Items parsed before the
                // failure stay in the list, and the rest are skipped.
                JSONObject mainJson = new JSONObject(result);
                JSONArray jsonArray = mainJson.getJSONArray(getResources().getString(R.string.arrayName));

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objJson = jsonArray.getJSONObject(i);

                    SliderItem objItem = new SliderItem();

                    objItem.setTitle(objJson.getString(getResources().getString(R.string.home_slider_title)));
                    objItem.setDate(objJson.getString(getResources().getString(R.string.home_slider_date)));
                    objItem.setImageURL(objJson.getString(getResources().getString(R.string.home_slider_imageurl)));
                    objItem.setContent(objJson.getString(getResources().getString(R.string.home_slider_content)));
                    sliderList.add(objItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (type.contains("programs")) {

            try {
                JSONObject mainJson = new JSONObject(result);
                JSONArray jsonArray = mainJson.getJSONArray(getResources().getString(R.string.arrayName));

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objJson = jsonArray.getJSONObject(i);

                    ProgramsItem objItem = new ProgramsItem();

                    objItem.setTitle(objJson.getString(getResources().getString(R.string.home_programs_title)));
                    objItem.setDescription(objJson.getString(getResources().getString(R.string.home_programs_description)));
                    objItem.setTime(objJson.getString(getResources().getString(R.string.home_programs_time)));
                    objItem.setImage(objJson.getString(getResources().getString(R.string.home_programs_image)));
                    objItem.setCover(objJson.getString(getResources().getString(R.string.home_programs_cover)));
                    objItem.setFacebook(objJson.getString(getResources().getString(R.string.home_programs_facebook)));
                    objItem.setYoutube(objJson.getString(getResources().getString(R.string.home_programs_youtube)));
                    objItem.setTwitter(objJson.getString(getResources().getString(R.string.home_programs_twitter)));
                    programsList.add(objItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (type.contains("latestVideos")) {

            try {
                JSONObject mainJson = new JSONObject(result);
                JSONArray jsonArray = mainJson.getJSONArray(getResources().getString(R.string.arrayName));

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objJson = jsonArray.getJSONObject(i);

                    LatestVideosItem objItem = new LatestVideosItem();

                    objItem.setTitle(objJson.getString(getResources().getString(R.string.home_latest_videos_title)));
                    objItem.setImage(objJson.getString(getResources().getString(R.string.home_latest_videos_image)));
                    objItem.setLink(objJson.getString(getResources().getString(R.string.home_latest_videos_link)));
                    latestVideosList.add(objItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs even when parsing failed, so Main still opens with whatever the three lists
            // hold, possibly nothing.
            startHomeActivity();

        }


    }

    /**
     * Packs the three lists under fixed keys and sets the Network extra to Internet. finish()
     * removes Splash, so Back from Main does not return here.
     */
    void startHomeActivity() {
        Bundle b = new Bundle();
        b.putParcelable("SliderList", sliderList);
        b.putParcelable("ProgramsList", programsList);
        b.putParcelable("LatestVideosList", latestVideosList);
        Intent intent = new Intent(Splash.this, Main.class);
        intent.putExtras(b);
        intent.putExtra("Network", "Internet");
        startActivity(intent);
        finish();
    }

    private class Task extends AsyncTask<String, Void, String> {

        /**
         * Written by doInBackground from urls[1] and read in onPostExecute, which AsyncTask runs
         * on the main thread after doInBackground completes.
         */
        String type = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {
            // urls[0] is the feed address and urls[1] is the type tag handed to loadingData.
            type = urls[1];
            return JsonUtils.getJSONString(urls[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Once Main was opened after a failed feed, the feeds after it open nothing more.
            if (isFinishing()) return;

            // A null or empty body counts as a failed download. Example: if the slider feed fails,
            // Main opens with noInternet and Splash is finishing, so the programs and
            // latest-videos results return at the guard above.
            if (result==null || result.length() == 0) {
                Intent intent = new Intent(Splash.this, Main.class);
                intent.putExtra("Network", "noInternet");
                startActivity(intent);
                Splash.this.finish();
            }else{
                loadingData(result, type);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posting defers each animation until the view's queued work runs, after onResume returns.
        // The logo zooms in over 2 s and the slogan fades up over 2.5 s.
        splash.post(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.ZoomIn)
                        .duration(2000)
                        .playOn(splash_logo);
            }
        });
        splash_slogen.post(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.FadeInUp)
                        .duration(2500)
                        .playOn(splash_slogen);
            }
        });
    }

}

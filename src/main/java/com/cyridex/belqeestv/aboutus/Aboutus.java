/*
 * Shows the about-us entries as a list and opens Deatils with an entry's title and content when it
 * is tapped. With a network, ListTask downloads the JSON feed, parses it into AboutusItem objects,
 * shows them, and saves them to a private file with Java serialization. Without a network, the
 * saved file, if present, is read back and shown instead. setupList must run first, since every
 * later path uses the ListView and the list field it creates.
 */
package com.cyridex.belqeestv.aboutus;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyridex.belqeestv.R;
import com.cyridex.belqeestv.tools.JsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Aboutus extends AppCompatActivity {

    ListView listView;
    ArrayList<AboutusItem> aboutItemList;
    AboutusAdapter aboutusAdapter;
    AboutusItem aboutusItem;
    /**
     * Private app file holding the serialized list from the last complete download.
     */
    String fileName = "aboutus.td";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus);


        setupList();

        // Setup Title
        TextView Title = (TextView) findViewById(R.id.aboutus_title);
        Title.setText(getResources().getString(R.string.menu_6_aboutus));

        File feedFile = this.getFileStreamPath(fileName);

        if (JsonUtils.isNetworkAvailable(this)) {

            // Start About Us Task
            new ListTask().execute(getResources().getString(R.string.aboutus_URL));
            // Hidden at once; ListTask shows it again if the download comes back empty.
            findViewById(R.id.home_noInternet).setVisibility(View.GONE);

        } else {

            if (feedFile.exists()) {

                // ReadArray returns null when the file is missing or can't be read; the list then
                // stays empty.
                aboutItemList = ReadArray(fileName);
                if (aboutItemList == null) aboutItemList = new ArrayList<>();

                findViewById(R.id.aboutus_progressBar).setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                findViewById(R.id.home_noInternet).setVisibility(View.GONE);

                list(aboutItemList);

            } else {

                // With no network and no saved copy, only the progress bar is hidden. The list and
                // no-internet views keep the visibility set in the layout.
                findViewById(R.id.aboutus_progressBar).setVisibility(View.GONE);

            }

        }

        // Back Button Listener
        findViewById(R.id.aboutus_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void setupList() {

        listView = (ListView) findViewById(R.id.aboutus_listView);
        aboutItemList = new ArrayList<>();
        // Reads the aboutItemList field at click time, so the field must be the same list the
        // adapter shows. Both the offline and online paths pass that field to list().
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(Aboutus.this, Deatils.class);
                intent.putExtra("TITLE", aboutItemList.get(position).getTitle());
                intent.putExtra("CONTENT", aboutItemList.get(position).getContent());
                startActivity(intent);

            }
        });
    }

    /**
     * Builds a new adapter over the given list on each call, using the application context.
     */
    void list(ArrayList<AboutusItem> MaboutItemList) {
        aboutusAdapter = new AboutusAdapter(getApplicationContext(), R.layout.aboutus_item, MaboutItemList);
        listView.setAdapter(aboutusAdapter);
    }



    /**
     * Serializes data to fileName in private mode, replacing any earlier copy. writeObject needs
     * AboutusItem to be Serializable, and any failure is only logged.
     */
    private void WriteArray(ArrayList<AboutusItem> data) {

        FileOutputStream fOut = null;
        try {

            fOut = Aboutus.this.openFileOutput(fileName, Context.MODE_PRIVATE);
            ObjectOutputStream osw = new ObjectOutputStream(fOut);
            osw.writeObject(data);
            osw.flush();


        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            try {

                fOut.close();

            } catch (IOException e) {

                e.printStackTrace();

            }

        }

    }

    /**
     * Returns the deserialized list, or null if the file is absent or reading fails; the cast is
     * unchecked.
     */
    private ArrayList<AboutusItem> ReadArray(String fName) {
        ArrayList<AboutusItem> feed = null;
        FileInputStream fIn = null;

        File feedFile = this.getFileStreamPath(fileName);

        if (!feedFile.exists()) { // if file not exists
            return null;
        }

        try {

            fIn = Aboutus.this.openFileInput(fName);

            ObjectInputStream isr = new ObjectInputStream(fIn);

            feed = (ArrayList<AboutusItem>) isr.readObject();

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            try {

                fIn.close();

            } catch (IOException e) {

                e.printStackTrace();

            }

        }
        return feed;
    }

    private class ListTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {
            // Runs off the main thread; the string goes to onPostExecute unchanged.
            return JsonUtils.getJSONString(urls[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // On any non-empty response, the parsed items (possibly none) are shown. They replace
            // the stored copy only when the whole response was read.
            if (result != null && result.length() != 0) {

                try {
                    JSONObject mainJson = new JSONObject(result);
                    JSONArray jsonArray = mainJson.getJSONArray(getResources().getString(R.string.arrayName));

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);

                        AboutusItem objItem = new AboutusItem();

                        objItem.setTitle(objJson.getString(getResources().getString(R.string.aboutus_title)));
                        objItem.setContent(objJson.getString(getResources().getString(R.string.aboutus_content)));

                        // Appends to the list created in setupList, which is empty here because
                        // the online path never reads the saved file.
                        aboutItemList.add(objItem);
                    }
                    WriteArray(aboutItemList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                findViewById(R.id.home_noInternet).setVisibility(View.INVISIBLE);
                findViewById(R.id.aboutus_progressBar).setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                list(aboutItemList);


            } else { // no Internet Connection

                // Empty or null body: the no-internet view is shown and the progress bar is left
                // as it is.
                findViewById(R.id.home_noInternet).setVisibility(View.VISIBLE);

            }

        }
    }



}

/*
 * Shows one about-us entry full-screen, taking its title and content from the TITLE and CONTENT
 * extras that Aboutus puts on the intent. The back button finishes the activity.
 */
package com.cyridex.belqeestv.aboutus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.cyridex.belqeestv.R;

public class Deatils extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus_detail);

        // Back Button Listener
        findViewById(R.id.toolbar_details_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView Title = (TextView) findViewById(R.id.aboutus_detail_title);
        // getStringExtra returns null if the extra was not put on the intent.
        Title.setText(getIntent().getStringExtra("TITLE"));

        TextView content = (TextView) findViewById(R.id.aboutus_detail_content);
        content.setText(getIntent().getStringExtra("CONTENT"));
    }
}

/*
 * Shows one news article passed in by the caller's intent. onCreate reads the title, image URL,
 * content and date from the TITLE, IMAGE, CONTENT and DATE extras and fills the matching views.
 * Picasso fetches the image into the thumbnail in the background. The toolbar back button closes
 * the screen.
 */
package com.cyridex.belqeestv.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.cyridex.belqeestv.R;

public class NewsDetails extends AppCompatActivity {

    String title, imageURL, content, date;
    ImageView thumb;
    TextView titleTV, dateTV, contentTV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_news);

        // Applies the pull_in_left animation both to this incoming screen and to the one it
        // covers.
        overridePendingTransition(R.anim.pull_in_left, R.anim.pull_in_left);

        findViewById(R.id.toolbar_details_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // These keys are the ones Home puts in when a news row is tapped.
        Intent intent = getIntent();
        title = intent.getStringExtra("TITLE");
        imageURL = intent.getStringExtra("IMAGE");
        content = intent.getStringExtra("CONTENT");
        date = intent.getStringExtra("DATE");

        thumb = (ImageView) findViewById(R.id.details_news_thumb);

        titleTV = (TextView) findViewById(R.id.details_news_title);
        dateTV = (TextView) findViewById(R.id.details_news_date);
        contentTV = (TextView) findViewById(R.id.details_news_content);

        Picasso.with(getApplicationContext()).load(imageURL).into(thumb);
        titleTV.setText(title);
        dateTV.setText(date);
        contentTV.setText(content);
    }
}

/*
 * Shows a pushed message, passed in the "MESSAGE" extra, as the screen's title and offers two
 * actions. The home row starts Splash and closes this screen. The share row hands the message as
 * plain text to whichever app handles a send.
 */
package com.cyridex.belqeestv.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyridex.belqeestv.R;
import com.cyridex.belqeestv.Splash;

public class Notification extends AppCompatActivity {

    String message;

    RelativeLayout home;
    RelativeLayout share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification);

        // The launching intent must carry a "MESSAGE" string extra. The message is kept in a field
        // so the share listener can read it later, after onCreate has returned.
        Bundle extras = getIntent().getExtras();
        message = extras.getString("MESSAGE");

        TextView title = (TextView) findViewById(R.id.notification_title);
        title.setText(message);

        home = (RelativeLayout) findViewById(R.id.notification_home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting Splash and then finishing removes this screen from the back stack, so
                // Back from the next screen does not return here.
                Intent intent = new Intent(Notification.this, Splash.class);
                startActivity(intent);
                finish();
            }
        });
        share = (RelativeLayout) findViewById(R.id.notification_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the message, then the platform's line separator, then the
                // app's share string from resources, so the two parts sit on separate lines.
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        message+System.getProperty("line.separator")+getString(R.string.notification_share));
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

    }
}

/*
 * Lets the user write a message to the channel and hands it to an email app. onCreate binds the
 * four input fields and the send and back buttons. Pressing send runs sendEmail, which needs a
 * network connection, then checks the fields in order, and only then builds a send intent and
 * opens an app chooser. Back simply closes the screen.
 */
package com.cyridex.belqeestv.contactus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyridex.belqeestv.R;
import com.cyridex.belqeestv.tools.JsonUtils;

import java.io.IOException;

public class Contactus extends AppCompatActivity{

    /**
     * Bound once in onCreate and read each time send is pressed, so sendEmail relies on onCreate
     * having run.
     */
    EditText name , email , subject , message;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactus);

        TextView Title = (TextView) findViewById(R.id.newsCategory_title);
        Title.setText(getResources().getString(R.string.menu_7_contactus));


        name = (EditText) findViewById(R.id.contactus_name);
        email = (EditText) findViewById(R.id.contactus_email);
        subject = (EditText) findViewById(R.id.contactus_subject);
        message = (EditText) findViewById(R.id.contactus_message);
        findViewById(R.id.contactus_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    sendEmail();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.contactus_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Only the first empty field gets an error, because the checks form one else-if chain. For
     * example, with the name filled but the email and subject empty, only the email field is
     * flagged and nothing is sent. Without a connection, no field is checked and a long toast is
     * shown instead.
     */
    void sendEmail() throws IOException
    {
        if (JsonUtils.isNetworkAvailable(this))
        {
            if(name.getText().toString().length() == 0)
                name.setError("يرجى ادخال اسمك");
            else if(email.getText().toString().length() == 0)
                email.setError("يرجى كتابه البريد الإلكتروني");
            else if(subject.getText().toString().length() == 0)
                subject.setError("يرجى كتابه رسالتك");
            else if(message.getText().toString().length() == 0)
                message.setError("يرجى كتابه رسالتك");
            else
            {
                // The body is HTML so that its br tags become line breaks once Html.fromHtml
                // converts it below. The subject field is left out of the body because it goes
                // into EXTRA_SUBJECT.
                String strMessage = "الاسم الكامل: " + name.getText().toString() + "<br>"
                        + "البريد الإلكتروني: "  + email.getText().toString() + "<br>"
                        + "الرساله: " + message.getText().toString();
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        /* Fill it with Data */
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@channel.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject.getText().toString());

                emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(strMessage));
                // The message/rfc822 type makes the chooser offer apps that handle email rather
                // than every sharing target.
                emailIntent.setType("message/rfc822");
                startActivityForResult(Intent.createChooser(emailIntent, "Serhildan"), 1);
            }
        }
        else
        {
            Toast.makeText(getApplicationContext(), "يرجى التحقق من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
        }
    }
}

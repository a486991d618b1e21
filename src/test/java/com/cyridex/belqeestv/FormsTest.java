/*
 * Tests the About us and Contact us screens reached from Main's drawer. The About us test reads
 * the three-entry feed, opens one entry's details, and checks that the list was saved to a file.
 * It then checks that the saved list shows offline and that an unreadable file leaves the list
 * empty. The Contact us tests fill the form through the contactus helper and check three outcomes:
 * the mail chooser, the error on the first empty field only, and the offline toast that comes
 * before any field check.
 */
package com.cyridex.belqeestv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cyridex.belqeestv.aboutus.Aboutus;
import com.cyridex.belqeestv.aboutus.Deatils;
import com.cyridex.belqeestv.contactus.Contactus;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

/** Jobs 11 and 12: About us and Contact us, opened from the drawer. */
public class FormsTest extends AppTest {

    /**
     * Opens Contactus with an empty Intent, types the four values into the name, email, subject
     * and message fields in that order, and presses send. The activity is returned so a test can
     * read field errors and the started Intent.
     */
    static Contactus contactus(String name, String email, String subject, String message) {
        Contactus contactus = start(Contactus.class, new Intent());
        // Parallel arrays: the value at each index goes into the field at that index.
        int[] ids = {R.id.contactus_name, R.id.contactus_email, R.id.contactus_subject, R.id.contactus_message};
        String[] values = {name, email, subject, message};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) contactus.findViewById(ids[i])).setText(values[i]);
        }
        contactus.findViewById(R.id.contactus_send).performClick();
        return contactus;
    }

    /**
     * getError() is null for a field that was not marked.
     */
    static CharSequence error(Contactus contactus, int id) {
        return ((EditText) contactus.findViewById(id)).getError();
    }

    @Test
    public void aboutUsListsTheFeedStoresItAndShowsItOffline() throws Exception {
        Main main = main();
        main.findViewById(R.id.menu_6_aboutus).performClick();
        final Aboutus aboutus = start(Aboutus.class, next(main));
        final ListView list = (ListView) aboutus.findViewById(R.id.aboutus_listView);
        // The list loads off the main thread, so the test waits for the feed's three rows.
        waitFor(() -> rows(list) == 3);
        // Position 1 is the second entry, whose title and content the next checks expect.
        list.performItemClick(null, 1, 0);
        Intent details = next(aboutus);
        assertEquals(Deatils.class.getName(), details.getComponent().getClassName());
        assertEquals("رؤيتنا", details.getStringExtra("TITLE"));
        Deatils deatils = start(Deatils.class, details);
        assertEquals("إعلام هادف", ScreensTest.text(deatils, R.id.aboutus_detail_content));

        // The loaded list is written to aboutus.td in the app's files directory.
        assertTrue(aboutus.getFileStreamPath("aboutus.td").exists());
        offline();
        // A new About us screen with no network must fill its list from the saved file.
        Aboutus stored = start(Aboutus.class, new Intent());
        ListView storedList = (ListView) stored.findViewById(R.id.aboutus_listView);
        assertEquals(3, rows(storedList));
        assertTrue(shown(storedList));

        // A stored file that can't be read leaves the list empty.
        Files.write(stored.getFileStreamPath("aboutus.td").toPath(), new byte[] {1, 2, 3});
        // Three bytes that are not a valid saved list give zero rows.
        assertEquals(0, rows((ListView) start(Aboutus.class, new Intent()).findViewById(R.id.aboutus_listView)));
    }

    @Test
    public void contactUsSendsTheFormAsAMail() {
        // Opened directly with a Network extra of noInternet, so no feed is needed to reach the
        // drawer.
        Main main = start(Main.class, new Intent().putExtra("Network", "noInternet"));
        main.findViewById(R.id.menu_7_contactus).performClick();
        assertEquals(Contactus.class.getName(), next(main).getComponent().getClassName());

        Contactus contactus = contactus("سارة", "sara@mail.example", "سؤال", "مرحبا");
        Intent chooser = next(contactus);
        // The mail Intent is wrapped in a chooser and carried under EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The message/rfc822 type limits the chooser to apps that send mail.
        assertEquals("message/rfc822", mail.getType());
        assertEquals("info@channel.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("سؤال", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        // The subject goes in EXTRA_SUBJECT, while the name, email and message all go into the
        // body text.
        assertTrue(body.contains("سارة") && body.contains("sara@mail.example") && body.contains("مرحبا"));
        // The back control finishes the form.
        contactus.findViewById(R.id.contactus_back).performClick();
        assertTrue(contactus.isFinishing());
    }

    @Test
    public void onlyTheFirstEmptyFieldGetsAnError() {
        // Email and subject are both empty, but checking stops at the first empty field, so only
        // email is marked.
        Contactus contactus = contactus("سارة", "", "", "مرحبا");
        assertNull(error(contactus, R.id.contactus_name));
        assertEquals("يرجى كتابه البريد الإلكتروني", error(contactus, R.id.contactus_email));
        assertNull(error(contactus, R.id.contactus_subject));
        // A form that fails the check starts nothing.
        assertNull(shadowOf(contactus).getNextStartedActivity());
    }

    @Test
    public void offlineTheFormOnlyAsksForAConnection() {
        // The network is cut before the form opens, so send sees no connection.
        offline();
        Contactus contactus = contactus("", "", "", "");
        assertEquals("يرجى التحقق من الإتصال بالإنترنت", ShadowToast.getTextOfLatestToast());
        // The connection is checked before any field, so an all-empty form still marks nothing.
        assertNull(error(contactus, R.id.contactus_name));
    }
}

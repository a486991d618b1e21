/*
 * Checks Main's drawer the way a user reaches it. Main is opened as Splash opens it, and the
 * toolbar's navigation button opens the drawer. The news entry then swaps the body fragment and
 * closes the drawer. The live entry starts Live, and the Telegram icon opens its link.
 */
package com.cyridex.belqeestv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import com.cyridex.belqeestv.live.Live;
import com.cyridex.belqeestv.news.NewsCategory;

import org.junit.Test;

/** Job 2: the drawer of Main. */
public class DrawerTest extends AppTest {

    @Test
    public void theMenuControlOpensTheDrawerAndItsEntriesOpenTheirScreens() throws Exception {
        Main main = main();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // The navigation button is an ImageButton the Toolbar creates without an id, so every
        // ImageButton child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The drawer slides open over time, and settle draws frames until the slide ends; without
        // it isDrawerOpen stays false.
        settle(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));

        main.findViewById(R.id.menu_2_news).performClick();
        settle(main);
        // The news entry replaces the fragment in container_body instead of starting an activity,
        // and also closes the drawer.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof NewsCategory);
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));

        main.findViewById(R.id.menu_5_live).performClick();
        // Live is a separate activity, so the check reads the next started Intent.
        assertEquals(Live.class.getName(), next(main).getComponent().getClassName());

        main.findViewById(R.id.menu_telegram).performClick();
        Intent link = next(main);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link comes from the menu_link_telegram string and is opened with ACTION_VIEW.
        assertEquals(main.getString(R.string.menu_link_telegram), link.getDataString());
    }
}

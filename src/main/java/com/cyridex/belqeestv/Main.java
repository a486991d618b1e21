/*
 * Hosts the app's main screen: a toolbar, a navigation drawer run by MainFragment, and a body
 * container whose fragment is swapped by displayView. onCreate wires the toolbar and drawer first
 * and shows position 0. It then binds each custom drawer row and social icon to a click listener.
 * Positions 0 to 3 become fragments inside this activity, while 4 to 6 start separate activities.
 * Drawer selections reported through onDrawerItemSelected take the same displayView path.
 */
package com.cyridex.belqeestv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.cyridex.belqeestv.aboutus.Aboutus;
import com.cyridex.belqeestv.contactus.Contactus;
import com.cyridex.belqeestv.home.Home;
import com.cyridex.belqeestv.live.Live;
import com.cyridex.belqeestv.news.NewsCategory;
import com.cyridex.belqeestv.programs.Programs;
import com.cyridex.belqeestv.videos.Videos;

public class Main extends AppCompatActivity implements MainFragment.FragmentDrawerListener {

    /**
     * Drawer fragment found in the layout; setUp gives it the drawer and toolbar, and it reports
     * picks back through this activity as its listener.
     */
    private MainFragment  menu;
    private Toolbar mToolbar;

    DrawerLayout drawer = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Sets the enter animation for this activity's own opening transition; both slots use the
        // same resource.
        overridePendingTransition(R.anim.pull_in_left,R.anim.pull_in_left);

        // Must run before menu.setUp, which receives mToolbar.
        setToolBar();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        menu = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        menu.setUp(R.id.fragment_navigation_drawer, drawer, mToolbar);
        menu.setDrawerListener(this);
        // Shows Home in the body before the user picks anything.
        displayView(0);

        setMenuItem(R.id.menu_1_home, 0);
        setMenuItem(R.id.menu_2_news, 1);
        setMenuItem(R.id.menu_3_videos, 2);
        setMenuItem(R.id.menu_4_programmes, 3);
        setMenuItem(R.id.menu_5_live, 4);
        setMenuItem(R.id.menu_6_aboutus, 5);
        setMenuItem(R.id.menu_7_contactus, 6);

        setSocialLinks(R.id.menu_facebook, getResources().getString(R.string.menu_link_facebook));
        setSocialLinks(R.id.menu_twitter, getResources().getString(R.string.menu_link_twitter));
        setSocialLinks(R.id.menu_googleplus, getResources().getString(R.string.menu_link_googleplus));
        setSocialLinks(R.id.menu_telegram, getResources().getString(R.string.menu_link_telegram));
        setSocialLinks(R.id.menu_youtube, getResources().getString(R.string.menu_link_youtube));

    }

    void setToolBar(){
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Binds the row with id lin to drawer position num. Example: num 2 calls displayView(2), which
     * shows Videos, then closes the drawer at the END edge. num 4, 5 and 6 start Live, Aboutus and
     * Contactus and leave the drawer as it is.
     */
    void setMenuItem(int lin, final int num){
        findViewById(lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num == 4) { // Open Live
                    Intent intent = new Intent(Main.this, Live.class);
                    startActivity(intent);
                }else if (num == 5) { // Open about us
                    Intent intent = new Intent(Main.this, Aboutus.class);
                    startActivity(intent);
                }else if (num == 6) { // Open ContactUs
                    Intent intent = new Intent(Main.this, Contactus.class);
                    startActivity(intent);
                }else{
                    displayView(num);
                    drawer.closeDrawer(GravityCompat.END);
                }
            }
        });

    }

    /**
     * When img is tapped, opens link, a URL from a string resource, in whatever app handles
     * ACTION_VIEW for it.
     */
    void setSocialLinks(int img, final String link){
        findViewById(img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        displayView(position);
    }

    /**
     * Builds a new fragment on every call and replaces the body's current one. The transaction is
     * not added to the back stack, so Back leaves the activity instead of returning to the
     * previous screen. Only positions 0 to 3 pick a fragment.
     */
    public void displayView(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new Home();
                break;
            case 1:
                fragment = new NewsCategory();
                break;
            case 2:
                fragment = new Videos();
                break;
            case 3:
                fragment = new Programs();
                break;
            default:
                break;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container_body, fragment);
        fragmentTransaction.commit();

    }

}

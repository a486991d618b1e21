/*
 * Inflates the drawer menu from main_menu and ties it to the toolbar. The hosting activity calls
 * setUp once the fragment is attached and the activity's layout is in place. setUp records which
 * view is the drawer and the DrawerLayout holding it. The navigation click then opens that
 * recorded view.
 */
package com.cyridex.belqeestv;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The drawer menu. Main wires its entries and social icons; setUp makes the toolbar's menu
 * control open the drawer.
 */
public class MainFragment extends Fragment {

    private FragmentDrawerListener drawerListener;
    private DrawerLayout mDrawerLayout;
    private View containerView;

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_menu, container, false);
    }

    /**
     * getActivity() must be non-null here, so call it only after attach. fragmentId must name the
     * sliding child of drawerLayout, since that exact view is what the click listener passes to
     * openDrawer.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        toolbar.setNavigationIcon(new DrawerArrowDrawable(getActivity()));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(containerView);
            }
        });
    }
}

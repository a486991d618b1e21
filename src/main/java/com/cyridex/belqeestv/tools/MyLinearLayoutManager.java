/*
 * Adds nothing to LinearLayoutManager: its one constructor passes the context, orientation and
 * reverse-layout flag straight through.
 */
package com.cyridex.belqeestv.tools;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The LinearLayoutManager of Home's horizontal rows.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}

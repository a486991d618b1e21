/*
 * Turns touches on RecyclerView rows into taps. A RecyclerTouchListener added to the RecyclerView
 * runs every touch through a GestureDetector that reports only a finished single tap. It then
 * hands the row under the touch, with its adapter position, to the ClickListener.
 */
package com.cyridex.belqeestv.tools;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports taps on the rows of a RecyclerView.
 */
public class RecyclerViewClickListener {

    public interface ClickListener {
        void onClick(View view, int position);
    }

    /**
     * Hands a single tap on a row to the ClickListener with that row's adapter position.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private final GestureDetector gestureDetector;
        private final ClickListener clickListener;

        public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Only this callback returns true, so gestureDetector.onTouchEvent is true on
                    // the up event of a single tap; downs, scrolls, flings and long presses give
                    // false.
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && gestureDetector.onTouchEvent(e)) {
                // The position can be RecyclerView.NO_POSITION (-1) while the adapter is changing,
                // so the ClickListener should check it before indexing.
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never takes over the gesture, so the list still scrolls and child
            // views still get touches. For the same reason onTouchEvent below is never called,
            // which is why it is empty.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}

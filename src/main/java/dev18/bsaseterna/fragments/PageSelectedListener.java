package dev18.bsaseterna.fragments;

import android.support.v4.view.ag;

    //Pager listener concerned with highlighting the appropriate tab when
    //the user swipes.
    final class PageSelectedListener extends ag
    {
        final MainActivity activity;

        PageSelectedListener(MainActivity activity)
        {
             super();
            this.activity = activity;
        }

        @Override
        public final void a(int position)
        {
            super.a(position);
            // Page index is used directly as the navigation index, so tab order must match page
            // order.
            activity.actionBar.setSelectedNavigationItem(position);
        }
}

package dev18.bsaseterna.fragments;

import android.support.v4.view.ViewPager;

    //Pager listener concerned with highlighting the appropriate tab when
    //the user swipes.
    final class PageSelectedListener extends ViewPager.SimpleOnPageChangeListener
    {
        final MainActivity activity;

        PageSelectedListener(MainActivity activity)
        {
             super();
            this.activity = activity;
        }

        @Override
        public final void onPageSelected(int position)
        {
            super.onPageSelected(position);
            // Page index is used directly as the navigation index, so tab order must match page
            // order.
            activity.actionBar.setSelectedNavigationItem(position);
        }
}

/*
 * Keeps the pager in step with the action-bar tabs. Selecting a tab moves activity.pager to the
 * page at the tab's position. PageSelectedListener does the reverse, from page to tab.
 */
package dev18.bsaseterna.fragments;

import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;

    final class TabSelectionListener implements ActionBar.TabListener
    {
        final MainActivity activity;

        TabSelectionListener(MainActivity activity)
        {
             super();
            this.activity = activity;
        }

        /**
         * Left empty: reselecting a tab keeps the pager on its current page.
         */
        @Override
        public final void onTabReselected(com.actionbarsherlock.app.ActionBar.Tab tab, FragmentTransaction fragmenttransaction)
        {
        }

        @Override
        public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmenttransaction)
        {
            //When the given tab is selected, switch to the corresponding page in the ViewPager.
            activity.pager.setCurrentItem(tab.getPosition());
        }

        /**
         * Also empty; only onTabSelected changes the page.
         */
        @Override
        public final void onTabUnselected(com.actionbarsherlock.app.ActionBar.Tab tab, FragmentTransaction fragmenttransaction)
        {
        }
}

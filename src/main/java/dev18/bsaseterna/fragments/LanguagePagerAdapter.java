/*
 * Supplies a two-page pager of list fragments: page 0 is a SpanishFragment and page 1 an
 * EnglishFragment. Each page gets a "current_page" argument one higher than its index.
 */
package dev18.bsaseterna.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.actionbarsherlock.app.SherlockListFragment;

public final class LanguagePagerAdapter extends FragmentPagerAdapter
{
        /**
         * getCount returns this, so the pager only asks getItem for index 0 or 1.
         */
        final int pageCount = 2;

        public LanguagePagerAdapter(FragmentManager fragmentmanager)
        {
              super(fragmentmanager);

        }

        @Override
        public final int getCount()
        {
            return pageCount;
        }

        //Returns the fragment to display for that page
        @Override
        public final Fragment getItem(int i)
        {
            Bundle bundle;
            SherlockListFragment fragment = null;

            // Any other index leaves fragment null, and null is returned.
            switch(i)
            {
                case 0: // Fragment # 0 - This will show Spanish
                    fragment = new SpanishFragment();
                    bundle = new Bundle();
                    // The page number is one-based, e.g. index 0 stores 1 and index 1 stores 2.
                    bundle.putInt("current_page", i+1);
                    fragment.setArguments(bundle);
                    break;

                case 1: // Fragment # 1 - This will show English
                    fragment = new EnglishFragment();
                    bundle = new Bundle();
                    bundle.putInt("current_page", i+1);
                    fragment.setArguments(bundle);
                    break;
            }
            return fragment;
        }
}

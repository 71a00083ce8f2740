package com.elrimex.lib;

import android.support.v4.view.ViewPager;

/**
 * Indicator view bound to a ViewPager. As a page change listener it gets the pager's events and
 * passes them on to the listener set through setOnPageChangeListener.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
	/**
	 * Bind the indicator to a ViewPager.
	 * @param view the view pager
	 */
	void setViewPager(ViewPager view);

	/**
	 * Bind the indicator to a ViewPager.
	 * @param view the view pager
	 * @param initialPosition the Initial page position
	 */
	void setViewPager(ViewPager view, int initialPosition);

	/**
	 * Set the current page of both the ViewPager and indicator.
	 * @param item the page position
	 */
	void setCurrentItem(int item);
	
	/**
	 * Set a page change listener which will receive forwarded events.
	 * @param listener the listener
	 */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
	
	/**
	 * Notify the indicator that the fragment list has changed.
	 */
	void notifyDataSetChanged();
}

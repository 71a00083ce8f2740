package com.elrimex.lib;

/**
 * Implemented by pager adapters whose pages show an icon in the indicator.
 */
public interface IconPagerAdapter {

	
	/**
	 * Get icon representing the page at index.
	 * @param index the item position
	 * @return resource for the icon
	 */
	int getIconResId(int index);
	
	/**
	 * @return the number of pages to display.
	 */
	int getCount();
	
}

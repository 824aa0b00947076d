package com.zenrazo.smartcity.Tools.kankan.wheel.widget;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called when the wheel view is scrolled and the list view of items
 * slides beyond its limit.
 * <li> New Wheel position not set yet
 * <li> Wheel view is scrolled
 * <p>The onScrollingFinished() method is called when the wheel view's scrolling has just finished.
 * <li> New Wheel position has been set
 * <li> Wheel view is not scrolling
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose state has changed.
	 */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}

/*
 * Forwards each screen-change position to the page indicator's updateIndicators, keeping the
 * indicator in step with the shown screen.
 */
package com.brimetia.inputmethod.ios7.emoji;

class PageChangeForwarder implements ScreenChangeListener {

    PageChangeForwarder(PageControlView pageIndicator) {
		this.pageIndicator = pageIndicator;
	}

	final private PageControlView pageIndicator;

    @Override
    public void onScreenChanged(int position) {
		pageIndicator.updateIndicators(position);
	}

}

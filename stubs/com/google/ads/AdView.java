/*
 * Stand-in for the ad service's banner view, which can't be had here. It is a plain view the
 * layout holds; loadAd fetches and shows nothing.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setMinimumWidth(adSize.width);
		setMinimumHeight(adSize.height);
	}

	public void loadAd(AdRequest request) {
	}
}

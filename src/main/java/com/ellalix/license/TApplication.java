package com.ellalix.license;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Holds the right and wrong counts that the question screens share, and sets up ImageLoader for
 * the question pictures when the app starts.
 */
public class TApplication extends Application {
	/**
	 * Static, so the counts outlive the screens and carry over between tests unless they are
	 * reset, as AppTest does.
	 */
	public static int trueCount = 0;
	public static int falseCount = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set up once here, before any activity is created.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}

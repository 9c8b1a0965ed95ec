package com.pellalix.ddglite;

import android.app.Activity;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class DroidDiscGolfLiteActivity extends Activity {
    private SensorManager mSensorManager;
    private ClearGLSurfaceView mGLView;
    private DisplayMetrics dm;
    public RelativeLayout layout;
    public int version = 0;
    public AdView adView;
   
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // gets resolution - dm.heightPixels and widthPixels
        dm = new DisplayMetrics();
        // The metrics must be filled before they are passed to the GL view below.
        getWindowManager().getDefaultDisplay().getMetrics(dm); 

        // Get an instance of the SensorManager
        mSensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);

        // Volume keys control the music stream even when nothing is playing.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
      //create main GL View.
		layout = findViewById(R.id.linearLayout);
		mGLView = new ClearGLSurfaceView(this, dm, mSensorManager, version);
		 
		// Keep screen on
		layout.setKeepScreenOn(true);
		 
		layout.addView(mGLView);
		
		if(version == 0) { /// version = 0 free lite version and version = 1 paid ad free version
			// create the banner ad view
			adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
			RelativeLayout.LayoutParams params =
	             new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
	                LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			adView.setLayoutParams(params);
			layout.addView(adView);
			
			// Initiate a generic request to load it with an ad
			loadAds();
		}

    }
    
    /**
     * The ad is requested at once but stays hidden and disabled until showAds runs.
     */
    private void loadAds() {
    	adView.loadAd(new AdRequest());
    	// Keep the ad hidden and disabled until it is shown
    	adView.setVisibility(View.INVISIBLE);
    	adView.setEnabled(false);

    }
    
    
    private void showAds() {
    	adView.setVisibility(View.VISIBLE);
    	adView.setEnabled(true);

    
    }
    
    private void unshowAds() {
    	adView.setVisibility(View.INVISIBLE);
    	adView.setEnabled(false);
    	
    }

    // To allow runnables/threads to execute
    final Handler adsHandler = new Handler();

    // To post ads UI change
    final Runnable loadAdsRunnable = new Runnable() {
        // These are posted through adsHandler, which belongs to the thread that built the
        // activity, so other threads can request ad view changes.
        public void run() {
                loadAds();
        }   
    };
           
    // To post ads UI change
    final Runnable unshowAdsRunnable = new Runnable() {
        public void run() {
                unshowAds();
        }   
    }; 
           
    // To post ads UI change
    final Runnable showAdsRunnable = new Runnable() {
        public void run() {
                showAds();
        }   
        };
           
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key handling holds the renderer's draw lock, so state and scorecard never change while
		// other code holding that lock runs.
		synchronized (mGLView.mRenderer.mDrawLock) {
			boolean ret = true;
			// Back order: an open scorecard closes first, except in state 12. Then states 13 and
			// 10 go to 11 (10 calls backup when atvFun is set), 11 returns to 10, and every other
			// state calls backup. A repeated Back or Menu event falls through to the default
			// handling.
			if ((keyCode == KeyEvent.KEYCODE_BACK)
					&& (event.getRepeatCount() == 0)) { // Only capture the first
														// Back keydown event
				if (mGLView.scorecard == 1 && mGLView.state != 12) {
					// close the scorecard
					mGLView.scorecard = 0;
				} else
				if (mGLView.state == 13) {
					mGLView.state = 11;
					mGLView.scorecard = 0;
				} else if (mGLView.state == 10) {
					if (!mGLView.atvFun)
						mGLView.state = 11;
					else
						mGLView.backup();
				} else if (mGLView.state == 11)
					mGLView.state = 10;
				else
					mGLView.backup();
				
				
			} else if ((keyCode == KeyEvent.KEYCODE_MENU)
					&& (event.getRepeatCount() == 0)) { // Only capture the first
														// Menu keydown event
				mGLView.menuChange();
			} else {
				ret = super.onKeyDown(keyCode, event);
			}
			// Returning true for a handled Back stops the default action, which would finish the
			// activity.
			return ret;
		}
	}

    @Override
    protected void onPause() {
        super.onPause();
        // Ideally a game should implement onResume() and onPause()
        // to take appropriate action when the activity looses focus
        mGLView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ideally a game should implement onResume() and onPause()
        // to take appropriate action when the activity looses focus
        mGLView.onResume();
    }

}

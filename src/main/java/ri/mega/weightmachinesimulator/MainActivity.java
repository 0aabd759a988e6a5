/*
 * Simulated fingerprint weight scan. Pressing Thumb shows a prompt. If the finger is still held a
 * second later, a looping sound plays, frames animate on ivweight and image_slider sweeps down
 * three times. When the sweep ends with the finger still down, an AdMob interstitial is requested
 * and Last_Activity opens. Back requests an interstitial, broadcasts ACTION_CLOSE, opens Exit and
 * finishes.
 */
package ri.mega.weightmachinesimulator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import easyandroidanimations.library.ScaleInAnimation;

public class MainActivity extends Activity 
{
	ImageView image_slider , Thumb,ivweight;
	Animation animation;	
	MediaPlayer mp;
	TextView tx;
	AnimationDrawable weight_anim;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
	    image_slider=(ImageView)findViewById(R.id.ImageView1);
	    Thumb=(ImageView)findViewById(R.id.Img_icon);
	    ivweight=(ImageView)findViewById(R.id.img_weight);
	    tx=(TextView)findViewById(R.id.TextView1);
	    // Raised above its sibling views so the sweeping slider draws on top of them.
	    image_slider.bringToFront();
	    new ScaleInAnimation(Thumb).animate();
	    
	    Thumb.setOnTouchListener(new thumbTouch());
	   // The banner is created only when online; otherwise its container is hidden.
	   if (isOnline()) 
		{
			AdView adview = new AdView(this);
			adview.setAdSize(AdSize.SMART_BANNER);
			adview.setAdUnitId(Glob.Banner);
			RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.adView);
			layout.addView(adview);
			AdRequest adRequest = new AdRequest.Builder().build();
			adview.loadAd(adRequest);
			}
		    else
		     {
		    	RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.adView);
		    	layout.setVisibility(View.GONE);
		     }
	    ivweight.setBackgroundResource(R.drawable.weight);
        // play() and stop() rely on weight_anim being the AnimationDrawable from the weight
        // background set just above.
        weight_anim = (AnimationDrawable)ivweight.getBackground();
	}
	public void stop ()
	{
		try
		{
		// The steps run in order, and any exception, for example from mp before play() has created
		// a player, silently skips the rest.
		weight_anim.stop();
		Thumb.setBackgroundResource(R.drawable.scaning);
		mp.stop();
		mp.reset();
		mp.release();
		ivweight.setBackgroundResource(R.drawable.weight_1);
		}
		catch (Exception e) {
		}
	}
	
	private void play()
	{
		// stop() runs first, so an earlier player is released and the images reset before a new
		// player is made.
		stop();
		try
		{
		// The background is set back to weight_anim because stop() replaced it with weight_1.
		ivweight.setBackground(weight_anim);
		weight_anim.start();
		Thumb.setBackgroundResource(R.drawable.scaning_selecter);
		mp = MediaPlayer.create(MainActivity.this,R.raw.scan_inprogress);
		mp.setLooping(true);
		mp.start();
		} 
		catch (Exception e) 
		{
			Log.e("ERROR", "Media Player", e);
			mp=null;
		}
	}
	/**
	 * fingerDown records whether the finger is still down. It gates both the delayed scan start
	 * and the jump to Last_Activity.
	 */
	class thumbTouch implements View.OnTouchListener
	{
		 Boolean fingerDown=false;
		@SuppressLint("NewApi")
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
		        // Lifting, or a cancelled gesture, resets the prompt, hides the slider and stops sound
		        // and frames. Clearing fingerDown also cancels a pending slide and the result screen.
		        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
		         {
		         fingerDown=false;
		         tx.setText("Put your finger on the sensor of the fingers and \n" +
		         		" wait for a second ...");
		         image_slider.setVisibility(View.INVISIBLE);
		         image_slider.clearAnimation();
		         stop();
		         
		         
		        }
		        if(event.getAction() == MotionEvent.ACTION_DOWN)
		        {
		         tx.setText("Calculating Weight...");
		         new ScaleInAnimation(tx).animate();
		         fingerDown=true;
		         // The slide check runs 1000 ms later on the UI thread, so a press held from 0 ms
		         // starts the scan at about 1000 ms.
		         image_slider.postDelayed(new slide(),1000);
		        }
		    return true;
		}
		@SuppressLint("NewApi")
		class slide implements Runnable
		{
			@Override
			public void run()
			{
				if(fingerDown)
				{	
					play();
					image_slider.setVisibility(View.VISIBLE);
					// Only the Y offset moves, from 100 px above Thumb's Y to 300 px below it;
					// with Thumb.getY() at 200, the slider travels from offset 100 to 500.
					animation = new TranslateAnimation(0.0f, 0.0f,Thumb.getY()-100,Thumb.getY()+300);
					animation.setDuration(1500);
					animation.setFillAfter(true);
					// A repeat count of 2 plays the 1500 ms sweep three times, 4500 ms in all, so
					// a press at 0 ms reaches onAnimationEnd near 5500 ms; fill-after keeps the
					// slider at the bottom offset.
					animation.setRepeatCount(2);
					animation.setAnimationListener(new Anim());
					image_slider.startAnimation(animation);
				}			
			}
			
			class Anim implements Animation.AnimationListener
			{
				@Override
				public void onAnimationStart(Animation animation) {
					
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}

				@Override
				public void onAnimationEnd(Animation animation)
				{
					// Only a scan still held at the end opens Last_Activity, because lifting
					// earlier clears fingerDown.
					if(fingerDown)
					{
						// stop() ends the sound and frames before the result screen opens.
						stop();
						InterstitialAd interstitialAd = new InterstitialAd(MainActivity.this);
					    interstitialAd.setAdUnitId(Glob.Interstitial);      

					    AdRequest adRequest = new AdRequest.Builder()
					    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					    .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
					    .build();
					    
					    interstitialAd.loadAd(adRequest);
					                                         
					    // The ad shows at once only if it is already loaded; otherwise the
					    // listener's onAdLoaded shows it when loading completes.
					    if(interstitialAd.isLoaded())
					    {
					        interstitialAd.show();
					    } 
					    interstitialAd.setAdListener(new AdListener()
					    {
					        @Override
					        public void onAdLoaded()
					        {
					           if(interstitialAd.isLoaded())
					           {
					               interstitialAd.show();
					           }
					        }
					        
					        @Override
					        public void onAdFailedToLoad(int errorCode) 
					        {
					        }
					    });
						// Last_Activity starts right after the ad request, without waiting for the
						// ad.
						startActivity(new Intent(MainActivity.this,Last_Activity.class));
					}
				}
			} 
		} 
	} 
  	@Override
	protected void onResume() 
  	{
  		super.onResume();
	}
  	@Override
	public void onBackPressed()
	{
		// Each back press builds a new interstitial with the same request and show-on-load
		// listener as the end of a scan.
		InterstitialAd interstitialAd = new InterstitialAd(MainActivity.this);
	    interstitialAd.setAdUnitId(Glob.Interstitial);      

	    AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
	    .build();
	    
	    interstitialAd.loadAd(adRequest);
	                                         
	    if(interstitialAd.isLoaded())
	    {
	        interstitialAd.show();
	    } 
	    interstitialAd.setAdListener(new AdListener()
	    {
	        @Override
	        public void onAdLoaded()
	        {
	           if(interstitialAd.isLoaded())
	           {
	               interstitialAd.show();
	           }
	        }
	        
	        @Override
	        public void onAdFailedToLoad(int errorCode) 
	        {
	        }
	    });
	    sendBroadcast(new Intent("ACTION_CLOSE"));
	    // Unlike the scan path, back hands over to Exit and finishes this activity.
	    startActivity(new Intent(MainActivity.this, Exit.class));
		finish(); 
	}
	public boolean isOnline()
	{
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // A network that is still connecting counts as online.
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) 
	    {
	        return true;
	    }
	    return false;
	}
}

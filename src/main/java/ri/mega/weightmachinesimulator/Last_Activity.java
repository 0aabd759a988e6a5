/*
 * Shows a randomly chosen weight in kilograms and pounds with an entry animation. A Facebook
 * banner is added when online, and the share button sends the same number as text. Back requests
 * an interstitial when online, which onAdLoaded shows, then broadcasts ACTION_CLOSE and finishes.
 */
package ri.mega.weightmachinesimulator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import easyandroidanimations.library.PuffInAnimation;

import java.util.Random;

public class Last_Activity extends Activity implements InterstitialAdListener
{
	TextView tx;
	ImageView imgShare;
	int weight;
	Random rnd;
	private InterstitialAd interstitial;
	String[] array;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_last);
		
		tx=(TextView)findViewById(R.id.TextView1);
		imgShare=(ImageView)findViewById(R.id.imgShare);
		
		tx.setTypeface(Typeface.createFromAsset(getAssets(), "Aller_Rg.ttf"));
		
		rnd = new Random();
		// nextInt(80) gives 0 to 79, so weight falls between 20 and 99 kg.
		weight = 20+ rnd.nextInt(100-20);
		
		// Pounds use a factor of 2.2 with two decimals, e.g. 50 kg shows 110.00 Lb.
		tx.setText("\nYour Weight is : "+weight+" Kg."
				+"\n"
				+"\n                          : "+String.format("%.2f", weight * 2.2)+" Lb.");
		
		new PuffInAnimation(tx).animate();
		RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer_Banner);
		// When offline, the banner container is hidden rather than left empty.
		if (isOnline())
		{
			adViewContainer.setVisibility(View.VISIBLE);
			AdView adView = new AdView(this, Glob.fb_Banner, AdSize.BANNER_320_50);
			adViewContainer.addView(adView);
			adView.loadAd();
		}
		else
		{
			adViewContainer.setVisibility(View.GONE);	
		}
		
		imgShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
				// Shares the same weight shown on screen, so the value stays fixed until the
				// activity is recreated.
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Today My Weight is : "+weight+" KG"+"\n" +"created by: "+Glob.store_url);
			    startActivity(Intent.createChooser(sharingIntent, "Share Your Weight With"));		
			
			}
		});
	}
	public boolean isOnline() 
	{
		 ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo netInfo = cm.getActiveNetworkInfo();
		    // A network that is still connecting counts as online.
		    if (netInfo != null && netInfo.isConnectedOrConnecting()) 
		    {
		        return true;
		    }
		    return false;	
	}
	@Override
	public void onBackPressed()
	{
		if (isOnline())
		{
				// A fresh ad object is made on each back press, with this activity as its
				// listener.
				interstitial=new InterstitialAd(this, Glob.fb_Interstitial);
				interstitial.setAdListener(this);
				interstitial.loadAd();
				// The ad shows here only if it is already loaded; otherwise onAdLoaded shows it
				// once loading completes.
				if (interstitial != null && interstitial.isAdLoaded())
				{
					interstitial.show();
				}
		}
		// The broadcast and finish run right away, whether or not an ad was requested or shown.
		sendBroadcast(new Intent("ACTION_CLOSE"));
	    finish();
	    
	}

	@Override
	public void onAdClicked(Ad arg0) {
		
	}

	@Override
	public void onAdLoaded(Ad arg0) {
		if (interstitial != null && interstitial.isAdLoaded())
		{
			interstitial.show();
		}

	}

	/**
	 * The remaining listener callbacks are empty, so errors, clicks and dismissals have no effect.
	 */
	@Override
	public void onError(Ad arg0, AdError arg1) {
		
	}

	@Override
	public void onInterstitialDismissed(Ad arg0) {
		
	}

	@Override
	public void onInterstitialDisplayed(Ad arg0) {
		
	}
}

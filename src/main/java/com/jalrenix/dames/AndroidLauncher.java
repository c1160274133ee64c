/*
 * Android entry activity that hosts the libGDX game view with an AdMob banner placed over it. It
 * also serves interstitial, rewarded-video, AppBrain and Unity ads, push notifications and social
 * links to the game through AndroidListener. onCreate sets up every ad, and the lifecycle methods
 * pause, resume and destroy the banner and the rewarded ad. Calls from the game that touch views
 * are posted to the UI thread. Rewarded-video state is tracked in isLoaded, which the game polls
 * before offering a video.
 */
package com.jalrenix.dames;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.appbrain.AdId;
import com.appbrain.AppBrain;
import com.appbrain.InterstitialBuilder;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.onesignal.OneSignal;
import com.jalrenix.dames.interfaces.AndroidListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.json.JSONObject;

public class AndroidLauncher extends AndroidApplication implements AndroidListener, RewardedVideoAdListener {
	/**
	 * Every callback of this listener is empty, so Unity Ads events are ignored.
	 */
	private final UnityAdsListener unityAdsListener = new UnityAdsListener();
	private AdView adView;
	private InterstitialAd interstitial;
	private RewardedVideoAd mAd;
	private boolean isLoaded;
	CheckersGame game;
	/**
	 * Once any interstitial is shown, source 0 requests stop showing ads for the rest of this
	 * activity's life.
	 */
	boolean isAlreadyShownOnce = false;

	private InterstitialBuilder interstitialBuilder;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		// Notifications are set up before super.onCreate, and opened notifications go to the
		// logging handler below.
		OneSignal.startInit(this)
				.setNotificationOpenedHandler(new ExampleNotificationOpenedHandler())
				.init();

		AppBrain.addTestDevice("TEST_DEVICE_ID");
		super.onCreate(savedInstanceState);

		AppBrain.init(this);

		// Preloaded now so that showMaybeInterstitial can show it later without waiting.
		interstitialBuilder = InterstitialBuilder.create()
				.setAdId(AdId.STARTUP)
				.preload(this);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		game = new CheckersGame(this);
		View gameView = initializeForView(game, config);

		RelativeLayout layout = new RelativeLayout(this);

		// requestWindowFeature runs before the setContentView below, as Android requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		adView = new AdView (this);
		if(adView!=null)
		{
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(getResources().getString(R.string.admob_banner_id));
			AdRequest banner = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("deviceID")
					.addTestDevice("deviceID")
					.addTestDevice("deviceID")
					.addTestDevice("deviceID")
					.build();
			adView.loadAd(banner);
			// The game view is added first and the banner after it, so the banner draws on top and
			// is anchored bottom-centre.
			layout.addView (gameView);
			RelativeLayout.LayoutParams adParams =
					new RelativeLayout.LayoutParams (
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			adView.setLayoutParams(adParams);
			layout.addView (adView);
			setContentView (layout);
		}


		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
		final AdRequest interstitialAdRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("deviceID")
				.addTestDevice("deviceID")
				.addTestDevice("deviceID")
				.addTestDevice("deviceID")
				.build();
		interstitial.loadAd(interstitialAdRequest);
		// Every closed interstitial triggers a reload with the same request, so a later show can
		// find an ad ready.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				interstitial.loadAd(interstitialAdRequest);
			}
		});




		mAd = MobileAds.getRewardedVideoAdInstance(this);
		mAd.setRewardedVideoAdListener(this);
		loadRewardedVideoAd();
	}


	/**
	 * Logs the selected action button id and the full payload. A null payload is ignored, and any
	 * error is printed rather than thrown.
	 */
	private class ExampleNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
		@Override
		public void notificationOpened(String message, JSONObject additionalData, boolean isActive) {
			if (additionalData != null) {
				try {
					if (additionalData.has("actionSelected"))
						Log.d("OneSignalExample", "OneSignal notification button with id " + additionalData.getString("actionSelected") + " pressed");

					Log.d("OneSignalExample", "Full additionalData:\n" + additionalData.toString());
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
	}

	/**
	 * The load is skipped while an ad is already loaded, so a ready video is not requested again.
	 */
	private void loadRewardedVideoAd() {
		if (!mAd.isLoaded()) {
			mAd.loadAd(getResources().getString(R.string.admob_videoAds_id), new AdRequest.Builder().addTestDevice("deviceID").build());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// This runs on every start of the activity, not just the first.
		UnityAds.initialize(this, "UNITY_GAME_ID", unityAdsListener);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The ads are destroyed before the activity, and on pause they are paused before the
		// activity.
		if(adView!=null)
			adView.destroy();
		if (mAd!=null)
			mAd.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(adView!=null)
			adView.resume();
		if (mAd!=null)
			mAd.resume();
	}

	@Override
	protected void onPause() {
		if(adView!=null)
			adView.pause();
		if (mAd!=null)
			mAd.pause();
		super.onPause();
	}

	@Override
	public void showInterstitial(final int source) {
		runOnUiThread(new Runnable() {
			public void run() {
				// Source 0 shows only if no interstitial has been shown yet, while every other
				// source shows whenever one is loaded. Each show sets the flag either way.
				switch (source) {
					case 0:
						if (!isAlreadyShownOnce && interstitial != null && interstitial.isLoaded()) {
							interstitial.show();
							isAlreadyShownOnce = true;
						}
						break;
					case 1:
						if (interstitial != null && interstitial.isLoaded()) {
							interstitial.show();
							isAlreadyShownOnce = true;
						}
						break;
					default:
						if (interstitial != null && interstitial.isLoaded()) {
							interstitial.show();
							isAlreadyShownOnce = true;
						}
						break;
				}
			}
		});
	}

	@Override
	public boolean showMaybeInterstitial() {
		// Leaves the decision to the AppBrain builder and returns its result.
		return interstitialBuilder.maybeShow(this);
	}

	@Override
	public void showVideoAds() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (mAd.isLoaded())
					mAd.show();
			}
		});
	}

	@Override
	public boolean isVideoAdsLoaded() {
		// Set true on load and false after a close, reward, exit from the app or failed load. Only
		// a close starts a new load.
		return isLoaded;
	}

	@Override
	public void openUri(String uri) {
		Uri myUri = Uri.parse(uri);
		Intent intent = new Intent(Intent.ACTION_VIEW, myUri);
		startActivity(intent);
	}

	@Override
	public void makeToast(final String msg, final int length) {
		runOnUiThread(new Runnable() {
			public void run() {
				// length is passed straight through as the Toast duration.
				Toast.makeText(getApplicationContext(), msg, length).show();
			}
		});
	}

	@Override
	public void openFacebook() {
		// A ready Unity ad is shown before the link opens.
		if (UnityAds.isReady())
			UnityAds.show(this);
		try {
			// getPackageInfo throws if the Facebook app is absent, so the catch falls back to the
			// web page.
			getPackageManager().getPackageInfo("com.facebook.katana", 0);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + getResources().getString(R.string.fb_page_id)));
			startActivity(intent);
		} catch (Exception e) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + getResources().getString(R.string.fb_page_name)));
			startActivity(intent);
		}
	}

	@Override
	public void openTwitter() {
		if (UnityAds.isReady())
			UnityAds.show(this);
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + getResources().getString(R.string.twitter_id)));
			startActivity(intent);
		} catch (Exception e) {

			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://twitter.com/#!/" + getResources().getString(R.string.twitter_id)));
			startActivity(intent);
		}
	}

	private class UnityAdsListener implements IUnityAdsListener {

		@Override
		public void onUnityAdsReady(String placementId) {

		}

		@Override
		public void onUnityAdsStart(String placementId) {

		}

		@Override
		public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

		}

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

		}
	}

	@Override
	public void onRewardedVideoAdLoaded() {
		isLoaded = true;
	}

	@Override
	public void onRewardedVideoAdOpened() {
	}

	@Override
	public void onRewardedVideoStarted() {

	}

	@Override
	public void onRewardedVideoAdClosed() {
		isLoaded = false;
		loadRewardedVideoAd();
	}

	@Override
	public void onRewarded(RewardItem rewardItem) {
		isLoaded = false;
		// Grants three extra undos and tells the player.
		game.setExtraUndo(3);
		makeToast("You have earned 3 extra undo!", Toast.LENGTH_SHORT);
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		isLoaded = false;
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
		isLoaded = false;
	}
}

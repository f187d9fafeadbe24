/*
 * Shows full-screen and rewarded video ads from AdMob, Unity Ads and Vungle for GameActivity.
 * initAdsMgr picks the ad IDs for the running package, starts all three SDKs and begins loading
 * the AdMob ads, while Vungle placements load only after its init callback succeeds. showFullAds
 * and showRewardAds run a fallback chain that plays the first network with an ad ready. Listener
 * callbacks report back to GameActivity through onRewardAdsShowBegin/End and onFullAdsShowEnd and
 * request new ads after a play ends. initAdsMgr must run before the show and lifecycle methods,
 * since the AdMob objects stay null until then.
 */
package com.dorrelix.games;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class AdsMgr
{
	/**
	 * Codes for the preferred full-screen network; tryPlayFullAds compares Current_FULLAD_TYPE
	 * against them to pick which network it tries before the fixed chain.
	 */
	private static int FULLAD_TYPE_UNKNOWN = -1;
	private static int FULLAD_TYPE_ADMOB = 0;
	private static int FULLAD_TYPE_UNITY = 1;
	private static int FULLAD_TYPE_VUNGLE = 2;

	/**
	 * Public and static, so it is shared by every AdsMgr and can be set from outside this class;
	 * the default of -1 matches none of the three network codes.
	 */
	public static int Current_FULLAD_TYPE = FULLAD_TYPE_UNKNOWN; 

	/**
	 * Ad kind and game-event codes, each with a distinct value from 0 through 8.
	 */
	static final int AD_TYPE_NULL = 0;
	static final int AD_TYPE_BAR = 1;
	static final int AD_TYPE_FULL = 2;
	static final int AD_TYPE_INV_FULL = 3;
	static final int AD_TYPE_INGAME = 4;
	static final int AD_TYPE_REWARD = 5;

	static final int AD_TYPE_PAD_BANNER = 6;

	static final int AD_ON_NEW_GAME = 7;
	static final int AD_ON_LEAVE_GAME = 8;
	
	/**
	 * Set only by initAdsID; they stay null when the package name matches none of the known app
	 * IDs.
	 */
	private String admobAppID;
	private String admobFullID;
	private String admobRewardID;

	
	private String unityID;	

	private String vungleAppID;
	private String vungleFullID;
	private String vungleRewardID;
	private String vungleBannerID;

	private String testFull = "ca-app-pub-3940256099942544/1033173712";
	private String testReward = "ca-app-pub-3940256099942544/5224354917";
	
	// filled in by UnityAdsListener.onUnityAdsReady
	private String unityFullPID = "";
	private String unityRewardPID = "";

	/**
	 * Every SDK call and log here goes through the static GameActivity.CONTEXT, so that field must
	 * be set before any method of this class runs.
	 */
	public GameActivity CONTEXT()
	{
		return GameActivity.CONTEXT;
	}

    /**
     * Picks one ID set by exact match of the package name against the three GameActivity app IDs.
     * On no match it logs and calls finish(), which only asks the activity to close; the method
     * still returns normally with the IDs left null.
     */
    void initAdsID()
	{
		String pname = CONTEXT().getPackageName(); 
		CONTEXT().addToUILog("pname is: " + pname );
		
		if (pname.equals(GameActivity.APPID_1))
		{
			admobFullID = "YOUR_ADMOB_FULL_ID_1";
			admobRewardID = "YOUR_ADMOB_REWARD_ID_1";
			admobAppID = "YOUR_ADMOB_APP_ID_1";
			
			unityID = "YOUR_UNITY_GAME_ID_1";
			
			vungleAppID = "YOUR_VUNGLE_APP_ID_1"; 
			vungleBannerID ="YOUR_VUNGLE_BANNER_ID_1";
			vungleFullID = "YOUR_VUNGLE_FULL_ID_1";
			vungleRewardID = "YOUR_VUNGLE_REWARD_ID_1";  
		}
		else if (pname.equals(GameActivity.APPID_2))
		{
			admobFullID = "YOUR_ADMOB_FULL_ID_2";
			admobRewardID = "YOUR_ADMOB_REWARD_ID_2";
			admobAppID = "YOUR_ADMOB_APP_ID_2";
			
			unityID = "YOUR_UNITY_GAME_ID_2";
			
			vungleAppID  = "YOUR_VUNGLE_APP_ID_2";
			vungleRewardID = "YOUR_VUNGLE_REWARD_ID_2";
			vungleFullID = "YOUR_VUNGLE_FULL_ID_2";
			vungleBannerID = "YOUR_VUNGLE_BANNER_ID_2";
		
		}
		else if (pname.equals(GameActivity.APPID_3))
		{
			admobFullID = "YOUR_ADMOB_FULL_ID_3";
			admobRewardID = "YOUR_ADMOB_REWARD_ID_3";
			admobAppID = "YOUR_ADMOB_APP_ID_3";
			
			unityID = "YOUR_UNITY_GAME_ID_3";
			
			vungleAppID  = "YOUR_VUNGLE_APP_ID_3";
			
			vungleRewardID = "YOUR_VUNGLE_REWARD_ID_3";
			vungleFullID = "YOUR_VUNGLE_FULL_ID_3";
			vungleBannerID = "YOUR_VUNGLE_BANNER_ID_3";
			
		}
		else
		{
			CONTEXT().addToUILog("FIXME: unknow pname: " + pname); 
			CONTEXT().finish();
		}
	}

	/**
	 * IDs are resolved first because every SDK call below reads them. The Unity and Vungle calls
	 * start asynchronous setup; the AdMob interstitial and rewarded objects are built here, which
	 * is why showFullAds and showRewardAds cannot run before this method.
	 */
	void initAdsMgr()
	{
		initAdsID();

        CONTEXT().addToUILog("admob info : " + admobAppID );
        CONTEXT().addToUILog("admob info : " + admobFullID );
        CONTEXT().addToUILog("admob info : " + admobRewardID );

		//UnityAds
		UnityAds.initialize(CONTEXT(), unityID, unityListener);
		UnityAds.setDebugMode(false);		
		
		initializeVungleSDK();

		MobileAds.initialize(CONTEXT(), admobAppID);		

		//admob full ads 
		mInterstitialAd = new InterstitialAd(CONTEXT());
		// The ad unit ID has to be set on the interstitial before loadadmobfullad requests an ad
		// for it.
		mInterstitialAd.setAdUnitId(admobFullID);
		loadadmobfullad(); 
		mInterstitialAd.setAdListener(admobAdListener);

		//admob reward
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(CONTEXT());
		// The rewarded listener is attached before the first load, so the load result and later
		// play events all reach theAdmobRewardListener.
		mRewardedVideoAd.setRewardedVideoAdListener(theAdmobRewardListener);		
		loadRewardedVideoAd();		
	}

	
	/**
	 * Builds a new request for each load. When GameActivity.EnableLog is on, the request also
	 * registers a test device, so that device is served test ads.
	 */
	private AdRequest getAdReq()
	{
		AdRequest req = null;
		if (GameActivity.EnableLog)
		{
			req =  new AdRequest.Builder()
			.addTestDevice("YOUR_TEST_DEVICE_ID")
			.build();
		}
		else
		{
			req =  new AdRequest.Builder().build();
		}
		return req; 
	}
	
	public boolean showFullAds()
	{
		return tryPlayFullAds(false);
	}
	public boolean showRewardAds()
	{
		return tryPlayFullAds(true);
	}
	// tries the preferred network first, then falls back to Vungle, Unity and AdMob
	private boolean tryPlayFullAds(boolean isReward)
	{
		// A preferred network that fails is tried again by the chain below. While
		// Current_FULLAD_TYPE stays FULLAD_TYPE_UNKNOWN, only the chain runs. Returns false only
		// when no network had an ad ready.
		boolean val = false; 
		
		// Example: with Current_FULLAD_TYPE set to FULLAD_TYPE_UNITY, Unity not ready and a Vungle
		// ad cached, tryUnity returns false, tryVungle then plays and returns true, and the Unity
		// and AdMob steps below are skipped.
		if (Current_FULLAD_TYPE == FULLAD_TYPE_ADMOB)
		{
			val = tryAdmob(isReward);
		}
		else if (Current_FULLAD_TYPE == FULLAD_TYPE_UNITY)
		{
			val = tryUnity(isReward);
		}
		else if (Current_FULLAD_TYPE == FULLAD_TYPE_VUNGLE)
		{
			val = tryVungle(isReward);
		}

		
		if (val==false)
		{
			val = tryVungle(isReward);
		}

		if (val==false)
		{
			val = tryUnity(isReward);
		}

		if (val==false)
		{
			val = tryAdmob(isReward); 
		}
		
		CONTEXT().addToUILog("tryPlayFullAds " + isReward + " ret = " + val); 

		return val;
	}
	
	/**
	 * Checks isLoaded on the matching AdMob object before showing. Only the rewarded path signals
	 * onRewardAdsShowBegin; the end of an interstitial reaches the game later through
	 * admobAdListener.onAdClosed.
	 */
	private boolean tryAdmob(boolean isReward)
	{
		boolean ret = false;
		if (isReward)
		{
            if (mRewardedVideoAd.isLoaded())
            {
            	GameActivity.onRewardAdsShowBegin();             	
            	mRewardedVideoAd.show();
            	ret = true;
            }
		}
		else
		{
			if(mInterstitialAd.isLoaded())
			{
				mInterstitialAd.show();
				ret = true;
			}
		}

		if (!ret)
		{
			CONTEXT().addToUILog("tryAdmob false " + isReward); 
		}

		return ret; 
	}

	/**
	 * Uses the placement IDs learned in onUnityAdsReady, so a Unity ad can play only after the SDK
	 * has reported a placement of the matching group; until then the field still holds its initial
	 * value.
	 */
	private boolean tryUnity(boolean isReward)
	{
		boolean ret = false;
		if (isReward)
		{
            if (UnityAds.isReady(unityRewardPID))
            {
            	GameActivity.onRewardAdsShowBegin();            	
        		UnityAds.show(CONTEXT(),unityRewardPID);
            	ret = true;
            }
		}
		else
		{
			if(UnityAds.isReady(unityFullPID))
			{
				UnityAds.show(CONTEXT(),unityFullPID);
				ret = true;
			}		
		}
		
		if (!ret)
		{
			CONTEXT().addToUILog("tryUnity false  " + isReward); 
		}
		
		return ret ; 
	}

	/**
	 * Needs the SDK initialised and the placement cached. Both paths write the same three settings
	 * into the shared adConfig before each play.
	 */
	private boolean tryVungle(boolean isReward)
	{
		boolean ret = false;
		if (isReward)
		{
            if (Vungle.isInitialized() && (Vungle.canPlayAd(vungleRewardID)))
            {
            	GameActivity.onRewardAdsShowBegin();            	

                // Configure AdConfig for the ad
                adConfig.setBackButtonImmediatelyEnabled(true);
                adConfig.setAutoRotate(true);
                adConfig.setMuted(false);	
                
                
                // Sets the user ID and the texts of the dialog Vungle shows when the player tries
                // to close the rewarded ad early.
                Vungle.setIncentivizedFields("TestUser", "Close Reward Ads", "You'll lost your reward Coin",
                        "Continue", "Close");
                

                // Play ad!
            	Vungle.playAd(vungleRewardID, adConfig, vunglePlayAdCallback);
            	ret = true;
            }
		}
		else
		{
			if(Vungle.isInitialized() && Vungle.canPlayAd(vungleFullID))
			{
                // Configure AdConfig for the ad
                adConfig.setBackButtonImmediatelyEnabled(true);
                adConfig.setAutoRotate(true);
                adConfig.setMuted(false);			
			
                
                // Play ad!
            	Vungle.playAd(vungleFullID, adConfig, vunglePlayAdCallback);
				ret = true;
			}					
		}
		
		if (!ret)
		{
			CONTEXT().addToUILog("tryVungle  false " + isReward); 
		}
		
		return ret ; 
	}
	
	
    private InterstitialAd mInterstitialAd = null;
    /**
     * Sorts ready placements into a full slot and a reward slot by name; names outside both groups
     * are ignored, and within a group the last reported placement replaces the earlier one.
     */
    private class UnityAdsListener implements IUnityAdsListener
    {

		@Override
		public void onUnityAdsReady(String placementID) {
			CONTEXT().addToUILog("onUnityAdsReady " + placementID);
			switch (placementID)
			{
	            case "video": 
	            case "defaultZone":
	            case "defaultVideoAndPictureZone":
	            {
					unityFullPID = placementID;
					break; 
	            }
	            case "rewardedVideo":
	            case "rewardedVideoZone":
	            case "incentivizedZone":
	            {
	            	unityRewardPID = placementID;
	            	break;
	            }
			}
		}

		@Override
		public void onUnityAdsStart(String placementID) {
			CONTEXT().addToUILog("onUnityAdsStart " + placementID);
		}

		@Override
		public void onUnityAdsFinish(String placementID, UnityAds.FinishState finishState)
		{
			CONTEXT().addToUILog("onUnityAdsFinish: " + placementID + " - " + finishState);
			// Any placement other than the stored reward one counts as a full ad. The reward end
			// fires for every finishState, so a skipped or errored rewarded play still reaches
			// onRewardAdsShowEnd.
			if(placementID.equals(unityRewardPID))
			{
				CONTEXT().addToUILog("do onRewardAdsShowEnd");
            	GameActivity.onRewardAdsShowEnd();
			}
			else
			{
				CONTEXT().addToUILog("do onFullAdsShowEnd");
            	GameActivity.onFullAdsShowEnd();
			}
			
		}

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError unityadserror, String placementID) {
			CONTEXT().addToUILog("onUnityAdsError:  " + unityadserror + " - " + placementID);
		}
    	
    	
    };
	UnityAdsListener unityListener = new UnityAdsListener(); 


    
    
    
    /**
     * Only onAdClosed acts; the other callbacks just log, and readiness is later checked through
     * isLoaded in tryAdmob.
     */
    AdListener admobAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            CONTEXT().addToUILog("admob onAdLoaded");                             
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            CONTEXT().addToUILog("admob onAdFailedToLoad " + errorCode);                             
        }

        @Override
        public void onAdOpened() {
            CONTEXT().addToUILog("admob onAdOpened");                             
        }

        @Override
        public void onAdLeftApplication() {
            CONTEXT().addToUILog("admob onAdLeftApplication");                             
        }

        @Override
        public void onAdClosed() {
        	
        	CONTEXT().addToUILog("admob onAdClosed");                             
        	// The game is told the ad ended before the next interstitial is requested, so resuming
        	// the game does not wait on that load.
        	GameActivity.onFullAdsShowEnd();
        	
        	//once an ad closed, load a new one. 
        	loadadmobfullad();
        }

        @Override
        public void onAdClicked()
        {
            CONTEXT().addToUILog("admob onAdClicked");                             
        }
    };
    
    
    public RewardedVideoAd mRewardedVideoAd = null;
    /**
     * onRewarded is the only place that signals onRewardAdsShowEnd for AdMob, so a rewarded video
     * closed before the reward is earned ends without that call; closing always starts the next
     * load.
     */
    class AdmobRewardListener implements RewardedVideoAdListener
    {
		@Override
		public void onRewarded(RewardItem reward)
		{
			GameActivity.onRewardAdsShowEnd();			
			CONTEXT().addToUILog("admob onRewarded");                                    	
		}

		@Override
		public void onRewardedVideoAdLeftApplication() {
			CONTEXT().addToUILog("admob onRewardedVideoAdLeftApplication");                                    	
		}

		@Override
		public void onRewardedVideoAdClosed() {
			CONTEXT().addToUILog("admob onRewardedVideoAdClosed");                                    
			loadRewardedVideoAd(); //start a new one once earlier one finished			
		}

		@Override
		public void onRewardedVideoAdFailedToLoad(int errorCode) {
			CONTEXT().addToUILog("admob onRewardedVideoAdFailedToLoad : " + errorCode);                                    
		}

		@Override
		public void onRewardedVideoAdLoaded() {
			CONTEXT().addToUILog("admob onRewardedVideoAdLoaded");                                    
		}

		@Override
		public void onRewardedVideoAdOpened() {
			CONTEXT().addToUILog("admob onRewardedVideoAdOpened");                                    
		}

		@Override
		public void onRewardedVideoStarted() {
			CONTEXT().addToUILog("admob onRewardedVideoStarted");                                                            
		}

		@Override
		public void onRewardedVideoCompleted() {
			CONTEXT().addToUILog("admob onRewardedVideoCompleted");                                                            
		}
    	
    }
    AdmobRewardListener theAdmobRewardListener = new AdmobRewardListener();
    

	/**
	 * Both loaders reuse the objects built in initAdsMgr, so neither may run before it.
	 */
	private void loadRewardedVideoAd() 
	{
		mRewardedVideoAd.loadAd(admobRewardID, getAdReq());
	}

	private void loadadmobfullad()
	{
        mInterstitialAd.loadAd(getAdReq());
	}
    
    
    

    
    
	/**
	 * One AdConfig is shared by the full and rewarded Vungle plays; tryVungle sets all three
	 * options each time, so the last settings never depend on which path ran before.
	 */
	private AdConfig adConfig = new AdConfig();
    /**
     * Only the AdMob rewarded ad is forwarded lifecycle events; the null checks keep these hooks
     * harmless if they run before initAdsMgr.
     */
    public void onDestroy()
    {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(CONTEXT());
        }        	
    }
    public void onStop()
    {
    }
    public void onPause() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(CONTEXT());
        }        	
    }
    public void onStart()
    {
        CONTEXT().addToUILog("adsmgr onStart");                                                    	
    }
    public void onBackPressed()
    {
    	
    }
    public void onResume() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.resume(CONTEXT());
        }        	
    }

    /**
     * Throwables that are not VungleException fail the cast and are caught and printed. Exception
     * code 9 calls initializeVungleSDK, whose onSuccess reloads both placements.
     */
    private void vungleOnError(Throwable throwable, String pid) {
        // Log the error and re-initialize the SDK on exception code 9
        try {
            final VungleException exception = (VungleException) throwable;
            CONTEXT().addToUILog(" vungleOnError pid = "+ pid + " VungleException " + exception.getExceptionCode());
            if (exception.getExceptionCode() == 9) {
            	initializeVungleSDK();
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs; tryVungle learns whether a placement is ready through Vungle.canPlayAd instead of
     * this callback.
     */
    private final LoadAdCallback vungleLoadAdCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String pid) {
        	CONTEXT().addToUILog("vungle onadload "+ pid);
            // Callback to notify when an ad is available to play for any of your Placements
        }

        @Override
        public void onError(String pid, Throwable throwable) {
            // Callback to notify when an error has occurred
        	vungleOnError(throwable, pid);
        }
    };
    private final PlayAdCallback vunglePlayAdCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String s) {            
        	CONTEXT().addToUILog("onAdStart " + s);
        }

        // The reward placement is reloaded after each play, and the game gets onRewardAdsShowEnd
        // only when completed is true; every other placement ends with onFullAdsShowEnd.
        @Override
        public void onAdEnd(String pid, boolean completed, boolean isCTAClicked) {
            if (pid.equals(vungleRewardID))
            {
            	loadVungleRewardAd();
            	if(completed) 
            	{
            		GameActivity.onRewardAdsShowEnd();
            	}   	
            }
            else
            {
            	GameActivity.onFullAdsShowEnd();
            }
            	
            // Callback to notify when an ad has finished.
            CONTEXT().addToUILog("onAdEnd "+  pid);
        }

        @Override
        public void onError(String pid, Throwable throwable) {         
        	vungleOnError(throwable, pid);
        }
    };



	/**
	 * Skipped until the SDK reports it is initialised, since loadAd is queued only once init has
	 * succeeded.
	 */
	private void loadVungleRewardAd() {
        if (Vungle.isInitialized()) 
        {
        	CONTEXT().addToUILog("loadVungleRewardAd  " +  vungleRewardID );
            Vungle.loadAd(vungleRewardID, vungleLoadAdCallback);
        }
	}
	
    /**
     * Vungle.init works asynchronously, so the first placement loads are issued from onSuccess. It
     * is also called again from vungleOnError, and init errors go back through vungleOnError with
     * "nopid" as the placement.
     */
    private void initializeVungleSDK() {
    	CONTEXT().addToUILog("initializeVungleSDK...");
        Vungle.init(vungleAppID, CONTEXT().getApplicationContext(),  new InitCallback() {
            @Override
            public void onSuccess() {
            	CONTEXT().addToUILog("InitCallback - onSuccess");
            	if (Vungle.isInitialized()) {        		
            		Vungle.loadAd(vungleFullID, vungleLoadAdCallback);
            		loadVungleRewardAd();
            	}
            }

            @Override
            public void onError(Throwable throwable) {
            	CONTEXT().addToUILog("InitCallback - onError: " + throwable.getLocalizedMessage());
            	vungleOnError(throwable, "nopid");
            }

            @Override
            public void onAutoCacheAdAvailable(String placementId) {
                // Callback to notify when an Ad is available for any auto-cached placements;
                CONTEXT().addToUILog("InitCallback - onAutoCacheAdAvailable\n\tPlacement Reference ID = " + placementId);

            }
        });
    }



	
	
}

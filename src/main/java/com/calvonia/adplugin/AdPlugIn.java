/*
 * Gives a game engine (cocos2d-x through JNI, or Unity) one static entry point for ads,
 * leaderboards, in-app purchases, rating and sharing on Android. setMainActivity has to run first,
 * because it stores the activity and engine mode in static fields and hands the activity to the
 * ad, core, purchase and leaderboard singletons that most methods call. Most of these calls catch
 * and print exceptions instead of passing them back to the engine. Work that touches views is
 * posted to the activity's UI thread. Events come back through callbacklistener and
 * callBackToEngine, and call_type decides whether they go to a native method or to Unity.
 */
package com.calvonia.adplugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.sbstrm.appirater.Appirater;
import com.calvonia.adplugincore.AdPlugInCore;
import com.calvonia.adplugincore.CallBackInterface;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AdPlugIn {
	/**
	 * Set only by setMainActivity; until then, UI-thread calls that check it are dropped.
	 */
	private static Activity currentactivity = null;
	/**
	 * Decides where every callback goes; it stays CALLTYPE_NOT_DEFINED until setMainActivity, and
	 * callbacks then only log "NO CALL TYPE".
	 */
	public static CallType call_type = CallType.CALLTYPE_NOT_DEFINED; 
	
	public static Handler handle = new Handler();
	public static CallBackInterfaceForUnity callbackinterfaceforunity = null; 
	
	/**
	 * Stays null unless setUnityListener runs in Unity mode, so its null state means "no Unity
	 * subscriptions possible".
	 */
	public static Map<Integer, UnitySubscribeInfo> unitysubscribemap = null;
	
	/**
	 * Passed to the core in setMainActivity; it sends the core's push-ad start and close events to
	 * the private dispatchers at the end of the class.
	 */
	private static CallBackInterface callbacklistener  = new CallBackInterface(){
		@Override
		public void onPushAdCloseListener() {  AdPlugIn.pushAdCloseCallback();		}
		
		@Override
		public void onPushAdStartListener() {  AdPlugIn.pushAdStartCallback();		}
	};
	
	private static void DeBugFunction(){
		// Index 0 of the trace is getStackTrace and index 1 is this method, so index 2 is normally
		// the method that called DeBugFunction.
		System.out.println("====== enter:" + Thread.currentThread().getStackTrace()[2].getMethodName() );
	}

/*common AD*/	
	public static String getAdPlugInVersion() {    return "1.30";	}
	
	public static String getAdNameAndVersion() {    return "Heyzap_9.3.4";		}
	
	public static void loadAD(String advertiseid,int type) {
		// When type is 0, the load runs on the calling thread. Any other value posts it to the UI
		// thread, and the request is silently skipped while no activity has been set.
		if( type == 0 )
			AdvertiseClass.getInstance().loadAD(advertiseid);
		else
		{
			if(currentactivity != null)
			{
				currentactivity.runOnUiThread(new Runnable(){
					@Override
					public void run() {
						AdvertiseClass.getInstance().loadAD(advertiseid);
					}
				});
			}
		}
	}
	
	public static void initBannerAndInterstitial(int type) 
	{
		// Uses the same threading rule as loadAD: 0 means run inline, anything else means post to
		// the UI thread when an activity exists.
		if( type == 0 )
			AdvertiseClass.getInstance().initBannerAndInterstitial();
		else
		{
			if(currentactivity != null)
			{
				currentactivity.runOnUiThread(new Runnable(){
					@Override
					public void run() {
						AdvertiseClass.getInstance().initBannerAndInterstitial();
					}
				});
			}
		}
	}

	public static int getCallType(){    return call_type.getValue();	}

	public static void startTestActivity() { AdvertiseClass.getInstance().showTestActivity();	}
	
	public static void setMainActivity(Activity activity,CallType ct){
		// call_type is set before anything else, so callbacks raised while the singletons
		// initialise are already routed by the right mode.
		call_type = ct;
		
		currentactivity = activity;
		// The listener is registered before the core gets the activity.
		AdPlugInCore.getInstance().setCallBack(callbacklistener);
		AdPlugInCore.getInstance().setMainActivity(activity);
		AdvertiseClass.getInstance().setMainActivity(activity);
		IAPClass.getInstance().init(activity);
		GameCenterClass.getInstance().init(currentactivity); // saving currentactivity
	}
	
	@SuppressLint("UseSparseArrays")
	public static void setUnityListener(CallBackInterfaceForUnity ciff) {
		// In any other mode the map stays null, and later subscriptions are rejected with a log
		// line.
		if( call_type == CallType.CALLTYPE_CALLBYUNITY )// if not callByUnity, don't set listener
		{
			callbackinterfaceforunity = ciff;
			
			if(unitysubscribemap == null)
				unitysubscribemap = new HashMap<Integer, UnitySubscribeInfo>();
		}
	}
	
	public static void subscribeUnityCallBackFunctions(int callbackindex, String gameObjectname, String methodName) {
		// Reached when setUnityListener was not called, or was called outside Unity mode.
		if( unitysubscribemap == null ){
			Log.e("AdplugIn", "subscribeUnityCallBackFunctions: --- CallType is Unity ?? --- ");
		}else{
			// The first subscription for an index wins; a repeat is logged and ignored, never
			// replaced.
			if(unitysubscribemap.get(callbackindex) != null){
				Log.e("AdplugIn", "subscribeUnityCallBackFunctions: subscribe index have exist!!");
			}else{
				UnitySubscribeInfo usi = new UnitySubscribeInfo();
				// The key is the raw index. callBackToEngine looks up by SubscribeType ordinal, so
				// a subscription is only found when the index passed here equals that ordinal.
				usi.subscribe_type = SubscribeType.valueOf(callbackindex);
				usi.gameobject_name = gameObjectname;
				usi.method_name = methodName;
				unitysubscribemap.put(callbackindex, usi);
			}
		}
	}
	
	/** Raises a callback: the native in cocos2d-x mode, else the Unity subscription of that type. */
	static void callBackToEngine(SubscribeType type, Runnable nativecall, Object... fields) {
		if( call_type == CallType.CALLTYPE_CALLBYCOCOS2DX ){
			nativecall.run();
		}else if( call_type == CallType.CALLTYPE_CALLBYUNITY ){
			// The map can be null if the Unity listener was never set; that case falls through to
			// the "no subscription" log.
			UnitySubscribeInfo usi = unitysubscribemap == null ? null : unitysubscribemap.get(type.ordinal());
			if(usi != null){
				// fields are joined with '|'; for example, the fields "r1" and true reach Unity as
				// the single string "r1|true".
				UnityPlayer.UnitySendMessage(usi.gameobject_name, usi.method_name, TextUtils.join("|", fields));
			}else{
				Log.e("AdplugIn unity", "no subscription for " + type);
			}
		}else{
			Log.e("AdplugIn", "NO CALL TYPE");
		}
	}
	
	public static void showBanner()  	{		
		try{
			AdvertiseClass.getInstance().showBanner();
		}catch (Exception e)  {
			System.out.println("Exception: showBanner?? ");
		    e.printStackTrace();
		}
	}
	
	public static void hideBanner() {		
		try{
			AdvertiseClass.getInstance().hideBanner();
		}catch (Exception e)  {
			System.out.println("Exception: hideBanner?? ");
		    e.printStackTrace();
		}		
	}
	
	public static void removeBanner(){
		try{
			AdvertiseClass.getInstance().removeBanner();
		}catch (Exception e)  {
			System.out.println("Exception: removeBanner?? ");
		    e.printStackTrace();
		}	
	}
	
	public static void showBigAd() {		
		try{
			AdvertiseClass.getInstance().showBigAd();
		}catch (Exception e)  {
			System.out.println("Exception: showBigAd?? ");
		    e.printStackTrace();
		}
	}
	
	/**
	 * Does nothing.
	 */
	public static void hideBigAd() {		}

/* incentivized AD*/		
	public static void fetchIncentivizedVideo() {    	
		try{
			AdvertiseClass.getInstance().fetchIncentivizedVideo();
		}catch (Exception e)  {
			System.out.println("Exception: fetchIncentivizedVideo?? ");
			e.printStackTrace();
		}
	}	
	/**
	 * Turns the availability check into an int for the engine: 1 when a video is ready, 0 when it
	 * is not or when the check throws.
	 */
	public static int ifSucFetchIncentivizedVideo() {    
		// 0 cann't.  1 yes.
		int ret = 0;
		try{
			ret = AdvertiseClass.getInstance().ifSucFetchIncentivizedVideo() ?1:0;
		}catch (Exception e)  {
			System.out.println("Exception: ifSucFetchIncentivizedVideo?? ");
			e.printStackTrace();
		}
		return  ret;
	}	

	public static void showIncentivizedVideo() {	
		try{
			// Showing is guarded by the same availability check, so a call made before a
			// successful fetch does nothing.
			if(AdvertiseClass.getInstance().ifSucFetchIncentivizedVideo())
				AdvertiseClass.getInstance().showIncentivizedVideo();
		}catch (Exception e)  {
			System.out.println("Exception: showIncentivizedVideo?? ");
			e.printStackTrace();
		}
	}	
	
/* normal video*/	
	public static void fetchNormalVideo() {    	
		try{
			AdvertiseClass.getInstance().fetchNormalVideo();
		}catch (Exception e)  {
			System.out.println("Exception: fetchNormalVideo?? ");
			e.printStackTrace();
		}
	}	
	
/* check Normal video availability()*/
	public static int ifSucFetchNormalVideo() {    
		// 0 cann't.  1 yes.
		int ret = 0;
		try{
			// Same 1/0 convention as ifSucFetchIncentivizedVideo; an exception also gives 0.
			ret = AdvertiseClass.getInstance().ifSucFetchNormalVideo()?1:0;
		}catch (Exception e)  {
			System.out.println("Exception: ifSucFetchNormalVideo?? ");
			e.printStackTrace();
		}
		return  ret;
	}
	
/* show Normal video)*/	
	public static void showNormalVideo() {  	
		try{
			// Shows nothing unless a normal video is already available.
			if(AdvertiseClass.getInstance().ifSucFetchNormalVideo())
				AdvertiseClass.getInstance().showNormalVideo();
		}catch (Exception e)  {
			System.out.println("Exception: showNormalVideo?? ");
			e.printStackTrace();
		}	
	}
	
	/* ad push */	
	public static void addPushAd(String appname, int linkaddr) {    	
		try{
			AdPlugInCore.getInstance().addPushAd(appname, linkaddr);
		}catch (Exception e)  {
			System.out.println("Exception: addPushAd?? ");
			e.printStackTrace();
		}
	}
/* GameCenter*/	
	public static void authenticateLocalPlayer() {   
  	  	try{	
  	  		DeBugFunction();
  	  		// Sign-in is tried only after setMainActivity has given the leaderboard class an
  	  		// activity.
  	  		if(currentactivity != null)
  	  			GameCenterClass.getInstance().authenticateLocalPlayer(); 	
  	  		else{
  	  			System.out.print("??????? " +"currentactivity == null" +" ????\n");
  	  		}
  	  	}catch (Exception e)  {
  			System.out.println("Exception: authenticateLocalPlayer?? ");
  		    e.printStackTrace();
  		}
	}
	public static void onGameCenterStart() {    
		try{
			GameCenterClass.getInstance().onGameCenterStart();
		}catch (Exception e)  {
			System.out.println("Exception: onGameCenterStart?? ");
		    e.printStackTrace();
		}
	}	
	public static void onGameCenterStop() {    
		try{
			GameCenterClass.getInstance().onGameCenterStop();
		}catch (Exception e)  {
			System.out.println("Exception: onGameCenterStop?? ");
		    e.printStackTrace();
		}
	}
	public static void onGameCenterActivityResult(int request, int response, Intent data){
		try{
			GameCenterClass.getInstance().onActivityResult(request, response, data);
		}catch (Exception e)  {
			System.out.println("Exception: onGameCenterActivityResult?? ");
		    e.printStackTrace();
		}
	}
 	public static void submitScoreToCatagory(int score, String chcat) {   
  	  	try{
  	  		GameCenterClass.getInstance().submitScoreToCatagory(score, chcat);
  	  	}catch (Exception e)  {
  			System.out.println("Exception: submitScoreToCatagory?? ");
  		    e.printStackTrace();
  		}
	}
 	
 	/**
 	 * Takes a '|' separated command; only a first token of exactly "IRATE" does anything, and it
 	 * runs IRateEvent. A null input is ignored.
 	 */
 	public static void setTestFunc2 (String testdata) {   
		    if(testdata != null){
		        System.out.println(testdata);
		        
		        // The regex escape is needed because '|' alone would be an empty alternation and
		        // split between every character.
		        String[] substrs=testdata.split("\\|");
		        if(substrs[0].equals("IRATE")){
		        	IRateEvent();
		        }
		    }
		}
 	
 	//flurry
	private static void FlurryEvent(String pParams)
	{
		if(pParams != null)
		{	
			// Layout is prefix|eventId|key|value|...; element 0 is skipped. For example,
			// "F|level_done|level|3|stars|2" logs event "level_done" with {level=3, stars=2}.
			String[] array = pParams.split("\\|");
			
			int arrayCount = array.length;
			int eventIndex =1 ;
			int firstKeyIndex = eventIndex+1;
			int minCount = 2;
			
			String eventID = array[eventIndex];//1
			// Exactly two elements means an event with no parameters.
			if ( arrayCount == minCount )
			{
				FlurryAgent.onEvent(eventID);
			}
			else if ( arrayCount > minCount )
			{
				String key = null;
				Map<String, String> dic = new HashMap<String, String>();
				boolean isKeyTurn = true;
				
				// Keys and values alternate starting at index 2; a key left with no value at the
				// end is never put into the map.
				for (int i = firstKeyIndex; i < arrayCount; ++i) {
					if (isKeyTurn ) 
					{
						key = array[i];
					}
					else 
					{
						String value = array[i];
						// A repeated key overwrites the earlier value in the map, so the last pair
						// wins.
						dic.put(key, value);
					}

					isKeyTurn = !isKeyTurn;
				}
				FlurryAgent.onEvent(eventID, dic);
			}
		}
	}
	
	private static void IRateEvent()
	{
		
		if(currentactivity != null)
		  {
			// The rating prompt calls run on the UI thread. A significant event is recorded before
			// the launch is counted, so one call adds to both counters.
			currentactivity.runOnUiThread(new Runnable(){
					@Override
					public void run() {
						Appirater.significantEvent(currentactivity);	
						Appirater.appLaunched(currentactivity);
				}
			});
	      }	
	}
	
	public static void showLeaderboard(String chcat) {   
  	  	try{
  	  		GameCenterClass.getInstance().showLeaderboard(chcat);
  	  	}catch (Exception e)  {
  			System.out.println("Exception: showLeaderboard?? ");
  		    e.printStackTrace();
  		}	
	}
  	public static void showGameCenter() {    
  	  	try{
  	  		GameCenterClass.getInstance().showGameCenter();
  	  	}catch (Exception e)  {
  			System.out.println("Exception: showGameCenter?? ");
  		    e.printStackTrace();
  		}	
	}
  	public static void showAchievements() {   
  	  	try{
  	  		GameCenterClass.getInstance().showAchievements();
  	  	}catch (Exception e)  {
  			System.out.println("Exception: showAchievements?? ");
  		    e.printStackTrace();
  		}
	}
  	
 /*IAP*/
	public static void purchase(String objid, int type) {
		try {
			IAPClass.getInstance().purchase(objid,type);
		}catch (Exception e)  {
			System.out.println("Exception: purchase?? ");
			e.printStackTrace();
		}
	}
	public static void getAllProductsInfo(String[] iapnames,int iapcount ) {
		try {
			IAPClass.getInstance().getAllProductsInfo(iapnames,iapcount);
		}catch (Exception e)  {
			System.out.println("Exception: getAllProductsInfo?? ");
			e.printStackTrace();
		}
	}
 	/**
 	 * Does nothing; restoring is not handled here.
 	 */
 	public static void restorePurchase() {}
 	public static void onIAPActivityResult(int request, int response, Intent data){
		try {
			IAPClass.getInstance().handleActivityResult(request, response, data);
		}catch (Exception e)  {
			System.out.println("Exception: onIAPActivityResult?? ");
			e.printStackTrace();
		}
 	}
 	
	/**
	 * Does nothing, like recordGameEnd and trackEvent.
	 */
	public static void recordGameStart()  	{	}
	
	public static void recordGameEnd()   {	}
	public static void trackEvent(String name)  {	}

	//	rate this app
	public static void showRateApp(String sname, String sid){
		try{
	        // sname is used as the store package id in a market: URI; any failure to start the
	        // activity is printed, not thrown.
	        Uri uri = Uri.parse("market://details?id=" + sname);
	        Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
	        gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        currentactivity.startActivity(gotoMarket);
        }catch (Exception e)  {
			System.out.println("Exception: showRateApp?? ");
			e.printStackTrace();
		}
	}
	public static void dianZan(){
		try{
			// First tries a URI for the social app; if starting it throws, the catch opens the web
			// page in a browser instead.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
			currentactivity.startActivity(intent);
		}catch (Exception e)  {
			// open facebook website
			currentactivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/examplestudio")));
		}
		
	}
	public static void shareApp(String stext, String img, String sname, String sid){
		if(currentactivity != null)
		{
			try {
				// The intent starts as plain text and switches to a PNG stream only after the file
				// checks pass.
				Intent intent = new Intent(Intent.ACTION_SEND);
				// The image is attached as PNG only when the path names an existing regular file;
				// otherwise plain text is sent.
				intent.setType("text/plain");
				if(img != null && !img.equals(""))
				{
					File file = new File(img);
					if(file != null && file.exists() && file.isFile())
					{
						Uri uri = Uri.fromFile(file);
						intent.setType("image/png");
						intent.putExtra(Intent.EXTRA_STREAM, uri);
					}
				}
				String googleplayString = "https://play.google.com/store/apps/details?id=%s";
				// sname fills the %s of the store link. The link is added directly after stext
				// with no separator, so callers add any spacing to stext.
				String tmpurl = String.format(googleplayString, sname);
				intent.putExtra(Intent.EXTRA_TEXT, stext + tmpurl);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Wrapping in a chooser shows the app picker every time instead of a remembered
				// default.
				currentactivity.startActivity(Intent.createChooser(intent,"Share"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void sendMailUrl(String tostr, String ccstr, String subjectstr, String bodystr){}

/*debug*/
	public static void showDebugToast(String str){
		// Toasts are created on the UI thread, so the message is posted there from whatever thread
		// the engine calls on.
		currentactivity.runOnUiThread(new Runnable()
		{
            @Override
            public void run()
            {
            	Toast.makeText(currentactivity, str, Toast.LENGTH_SHORT).show();
            }
		});
	}
	
	//一下是提供JNI的接口
	public static native void nativeSetInitEnvironment(Context context);
	/**
	 * Native entry points, implemented in the engine's native library, that the plugin calls in
	 * cocos2d-x mode.
	 */
	public static native void nativePushAdClose();
	public static native void nativePushAdStart();
	public static native void nativePurchaseID(String purchaseid, boolean success);
	public static native void nativeTestFunc(String testdata);
	public static native void nativeShowAd();
	public static native void nativeHideAd();
	public static native void nativeFinishAudio();
	public static native void nativeStartAudio();
	
	public static native void nativeFinishReward(String rewardId);
	public static native void nativeNotFinishReward(String rewardId);

	public static native void nativeGetProductPrice(String productId, String productPrice,String productName, boolean success);
	
	/**
	 * In Unity mode this uses callbackinterfaceforunity rather than the subscription map, so it
	 * needs setUnityListener but no subscribeUnityCallBackFunctions call.
	 */
	private static void pushAdCloseCallback() {   
		if( call_type == CallType.CALLTYPE_CALLBYCOCOS2DX ){
			nativePushAdClose();
		}else if( call_type == CallType.CALLTYPE_CALLBYUNITY ){
			if(AdPlugIn.callbackinterfaceforunity != null){
				AdPlugIn.callbackinterfaceforunity.onPushAdCloseListener();
			}else{
				Log.e("AdplugIn unity", "AdPlugIn.callbackinterfaceforunity == null");
			}
		}else{
			Log.e("AdplugIn", "NO CALL TYPE");
		}
		
	}
	/**
	 * Routed the same way as pushAdCloseCallback: native method for cocos2d-x, the Unity listener
	 * for Unity, and a log line otherwise.
	 */
	private static void pushAdStartCallback()  	{		
		if( call_type == CallType.CALLTYPE_CALLBYCOCOS2DX ){
			nativePushAdStart();
		}else if( call_type == CallType.CALLTYPE_CALLBYUNITY ){
			if(AdPlugIn.callbackinterfaceforunity != null){
				AdPlugIn.callbackinterfaceforunity.onPushAdStartListener();
			}else{
				Log.e("AdplugIn unity", "AdPlugIn.callbackinterfaceforunity == null");
			}
		}else{
			Log.e("AdplugIn", "NO CALL TYPE");
		}
	}

}

/*
 * Hosts the Unity game in a native activity and forwards lifecycle, focus, configuration and input
 * events to the UnityPlayer. It also exposes public methods for statistics events, telecom
 * payment, exiting, showing more games and reading device data. Each statistics method builds a
 * Properties object and passes it to StatService with an event name. A purchase starts in
 * ButtonClick, which stores the code in payCode and posts a message to a main-looper handler. That
 * handler reaches PayTelecom, which calls EgamePay and, on success, sends the item alias back to
 * the Unity object Boot.
 */
package com.valtaren.sm.egame;

import android.app.AlertDialog;
import android.app.NativeActivity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class UnityPlayerNativeActivity extends NativeActivity {
    /**
     * Set in onCreate, and every lifecycle and input override dereferences it, so none of them may
     * run before onCreate.
     */
    protected UnityPlayer mUnityPlayer;

    Context context;
    MyHandler mHandler;
    /**
     * Written by ButtonClick and read later by PayTelecom when the handler runs, so a second
     * ButtonClick before that message is handled replaces the first code.
     */
    String payCode = "";
    /**
     * Holds the IMEI, or the ANDROID_ID when the IMEI is null, and is fixed once onCreate
     * finishes.
     */
    String userID = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Passing null keeps NativeActivity from claiming the window surface, which leaves
        // rendering to the UnityPlayer view.
        getWindow().takeSurface(null);
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        getWindow().setFormat(PixelFormat.RGB_565);

        mUnityPlayer = new UnityPlayer(this);
        // Falls back to true when the setting is absent, so the window goes fullscreen by default.
        if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
            getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();	
        context = this;
        
        // Must run before any PayTelecom call reaches EgamePay.pay.
        EgamePay.init(this);
        
        // Bound to the main looper so that PayOrder and its dialog run on the UI thread, whichever
        // thread calls ButtonClick.
        mHandler = new MyHandler(Looper.getMainLooper());
        
        initMTAConfig(false);
        try{
        	// A start failure is only logged, and later track calls still go to StatService.
        	StatService.startStatService(this,IConstString.appkey,"2.0.3");
		}catch(MtaSDkException mex){
			//mta初始化失败
			Log.e("StatLog","MTA start failed.");
			Log.e("StatLog", "e");
		}

		// getDeviceId can return null, and the secure ANDROID_ID is read as a fallback.
		TelephonyManager phoneMgr=(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		userID=phoneMgr.getDeviceId(); //取出IMEI
		if (userID==null)
		{		
			 userID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		}
	}
    
    public void MissionChallenge(int sceneNum,int levelNum){
        Properties prop = new Properties();
        // For example, sceneNum 2 and levelNum 5 give "Level2-5ChallengeCount". The other Mission
        // methods use the same pattern with a different suffix.
        String eventName = "Level"+sceneNum+"-"+levelNum+"ChallengeCount";
    	StatService.trackCustomKVEvent(this,eventName,prop);
    }
    public void MissionPassCount(int sceneNum,int levelNum){
        Properties prop = new Properties();
        String eventName = "Level"+sceneNum+"-"+levelNum+"PassCount";
        StatService.trackCustomKVEvent(this,eventName,prop); 
    }   
    public void MissionReviveCount(int sceneNum,int levelNum){
        Properties prop = new Properties();
    	String eventName = "Level"+sceneNum+"-"+levelNum+"ReviveCount";
        StatService.trackCustomKVEvent(this,eventName,prop);
    }   
    public void MissionThreeStars(int sceneNum,int levelNum){
        Properties prop = new Properties();
    	String eventName = "Level"+sceneNum+"-"+levelNum+"ThreeStars";
        StatService.trackCustomKVEvent(this,eventName,prop);
    }  
    /**
     * payCode must be 0 to 17 or the array lookup throws, and the event carries no properties.
     */
    public void PayInfo(int payCode){
        Properties prop = new Properties();
    	StatService.trackCustomKVEvent(this,IConstString.payStrs[payCode] , prop);
    }  
    /**
     * The balance is sent as a string under the playerGoldNum key of the PlayerGold event.
     */
    public void PlayerGoldInfo(String goldNum){
        Properties prop = new Properties();
    	prop.setProperty(IConstString.playerGoldNum,goldNum);
    	StatService.trackCustomKVEvent(this,IConstString.playerGold , prop);
    }
    public void PlayerDiamondInfo(String diamondNum){
        Properties prop = new Properties();
        prop.setProperty(IConstString.playerDiamondNum,diamondNum);
        StatService.trackCustomKVEvent(this, IConstString.playerDiamond, prop);
    }
    public void EndlessPlayCount(){
    	Properties prop = new Properties();
    	StatService.trackCustomKVEvent(this, "EndlessPlayCount", prop);
    }
    /**
     * sceneCode indexes sceneStrs and must be 0 to 17. uid is read fresh from ANDROID_ID rather
     * than taken from userID, and the remaining fields are fixed values.
     */
    public void onPaySuccess(int sceneCode,String count)
    {
        Properties prop = new Properties();
        prop.setProperty("uid", Settings.Secure.getString(this.getBaseContext().getContentResolver(),Settings.Secure.ANDROID_ID));
        prop.setProperty("wid", "Server");
        prop.setProperty("ulv", "xxx");
        prop.setProperty("scene", IConstString.sceneStrs[sceneCode]);
        prop.setProperty("amount", count);
        prop.setProperty("getgold", "0");
        prop.setProperty("holdgold","0");
        StatService.trackCustomKVEvent(this, "onGameRecharge", prop);
    }

	/**
	 * true selects a test preferences file and instant sending, while false turns on automatic
	 * exception capture and sends at app launch.
	 */
	private void initMTAConfig(boolean debug){
		if(debug){
			StatConfig.setDebugEnable(true);
			StatConfig.setMTAPreferencesFileName("test");
			// 即时发送，可以实时得到数据结果
			StatConfig.setStatSendStrategy(StatReportStrategy.INSTANT);
		}else{
			StatConfig.setDebugEnable(false);
			StatConfig.setAutoExceptionCaught(true);
			StatConfig.setStatSendStrategy(StatReportStrategy.APP_LAUNCH);
		}
	}
    public void MissionChallengeGuys(int sceneNum,int levelNum){
    	Log.d("StatLog","!!!!!!!");
        Properties prop = new Properties();
        String eventName = "Level"+sceneNum+"-"+levelNum+"ChallengeGuysCount";
        Log.d("StatLog",eventName);
    	StatService.trackCustomKVEvent(this,eventName,prop);
    }  
    public void MissionPassGuysCount(int sceneNum,int levelNum){
        Properties prop = new Properties();
    	String eventName = "Level"+sceneNum+"-"+levelNum+"PassGuysCount";
        StatService.trackCustomKVEvent(this,eventName,prop);
    } 
	/**
	 * For example, ButtonClick("A") stores "A", posts what 0, and the handler then calls PayOrder,
	 * which calls PayTelecom with payCode "A".
	 */
	public void ButtonClick(String PayCode)
	{
		payCode = PayCode;
		Message msg = new Message();
		msg.what = 0;
		mHandler.sendMessage(msg);
		Log.e("SSSSSSSS","SSSSSSSSSSSSSSSSSSSSSSSSSSSS"+payCode);
	}
	
	void PayOrder()
	{
		PayTelecom();
	}
	
	/**
	 * Only what 0 is acted on, and any other message is ignored.
	 */
	public class MyHandler extends Handler
	{
        public  MyHandler(Looper looper) 
        {
			super(looper);
        }
        @Override
        public  void handleMessage(Message msg)
        {   
        	switch (msg.what)
        	{   
        		case 0:
        		{
        			PayOrder();
        			break;
        		}
        	}   
        }
	}
	
	 /**
	  * Sends payCode as the item alias with an empty description. Only paySuccess notifies Unity,
	  * calling BackInfo on Boot with the returned alias. Failure and cancel only show the dialog,
	  * and the failure dialog includes the error code.
	  */
	 public void PayTelecom() {
			// 构造支付所必要的基本参数
			final HashMap<String, String> payParams = new HashMap<String, String>();
			// 道具别名
			payParams.put("toolsAlias", payCode);
			// 道具描述
			payParams.put("toolsDesc", "");
			// One builder is shared by all three callbacks, and it is final so the anonymous
			// listener can capture it.
			final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle("提示");
			EgamePay.pay(context, payParams, new EgamePayListener() {
				// 支付结束的回调
				public void paySuccess(Map<String, String> params) {
					dialog.setMessage(params.get("toolsDesc") + "支付成功");
					dialog.show();
					UnityPlayer.UnitySendMessage("Boot", "BackInfo",params.get("toolsAlias"));
				}
				// 支付结束的回调
				public void payFailed(Map<String, String> params, int errorInt) {
					dialog.setMessage(params.get("toolsDesc") + "支付失败：错误代码："
							+ errorInt);
					dialog.show();
				}
				// 支付结束的回调
				public void payCancel(Map<String, String> params) {
					dialog.setMessage(params.get("toolsDesc") + "支付已取消");
					dialog.show();
				}
			});
		}
	
  /**
* 退出游戏
*/
	public void exitGame() {
		// CheckTool is called on the UI thread. The activity finishes only through the exit
		// callback, and cancel leaves the game running.
		runOnUiThread(new Runnable() {
			public void run() {
				CheckTool.exit(context, new ExitCallBack() {
					public void exit() {
						finish();
					}
					public void cancel() {
						
					}
		        	});
	        }
		});
	}

/**
 * 游戏更多游戏
 */
	public void moreGame() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Runs on the UI thread like exitGame.
				CheckTool.more(context);
            }
        });
    }
	
	/**
	 * Returns the identifier captured in onCreate without reading it again.
	 */
	public String GetDeviceID()
	{
		Log.e("Unity", "1111111111userID: "+userID);
		return userID;
	}
	
	public String GetBuildCode()
	{
		// Default returned when the package lookup fails.
		String buildCode = "1";

		try {
			PackageInfo pi = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			// For example, versionCode 12 yields the string "12".
			buildCode = "" + pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return buildCode;
	}
	
    @Override protected void onDestroy ()
    {
        // Unity is shut down before the activity's own teardown, and the statistics session is
        // stopped afterwards.
        mUnityPlayer.quit();
        super.onDestroy();
        StatService.onStop(this);
    }

    // onPause()/onResume() are forwarded to UnityPlayer
    @Override protected void onPause()
    {
        super.onPause();
        // Unity pauses after the base class, and the two analytics agents then record the pause.
        mUnityPlayer.pause();
    	EgameAgent.onPause(this);
    	StatService.onPause(this);
    }
    @Override protected void onResume()
    {
        super.onResume();
        // Mirrors onPause in the same order.
        mUnityPlayer.resume();
    	EgameAgent.onResume(this);
    	StatService.onResume(this);
    }

    // onConfigurationChanged() should be forwarded to UnityPlayer
    @Override public void onConfigurationChanged(Configuration newConfig) 
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // onWindowFocusChanged() should be forwarded to UnityPlayer
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Key events are forwarded to UnityPlayer
    @Override public boolean dispatchKeyEvent(KeyEvent event) 
	{
        // ACTION_MULTIPLE events go straight to Unity. Other key events take normal dispatch,
        // which reaches the onKeyDown and onKeyUp overrides below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event); 

        return super.dispatchKeyEvent(event);
    }

    /**
     * Unity's return value is reported as whether the event was handled.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event) {return mUnityPlayer.injectEvent(event); }

    @Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }

}

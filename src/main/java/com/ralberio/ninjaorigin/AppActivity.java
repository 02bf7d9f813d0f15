/*
 * Hosts the Cocos2d-x game and bridges its Lua scripts to the native platform. Requests from Lua
 * arrive in handlePlatformRequest as a request code plus text. Login, purchase, web and exit
 * requests are handled here, and the rest are forwarded to the shared ThirdpartySupporter
 * singleton. Results travel back through handlePlatformResponse, which posts them to the GL thread
 * so LuaJavaBridge is called there. SDK windows are opened on the UI thread, and activity results
 * are passed on to every payment and account component in onActivityResult.
 */
package com.ralberio.ninjaorigin;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.cocos2dx.lua.LuaJavaBridge;
import com.innotechx.innotechgamesdk.InnotechSDK;
import com.innotechx.innotechgamesdk.UHFloatActionController;
import com.innotechx.innotechgamesdk.apiservice.InnotechMethod;
import com.innotechx.innotechgamesdk.listeners.IInnotechSDKLoginListener;
import com.innotechx.innotechgamesdk.listeners.IInnotechSDKPayListener;
import com.innotechx.innotechgamesdk.model.LoginResultModel;
import com.innotechx.innotechgamesdk.model.PayParamsModel;
import com.innotechx.innotechgamesdk.model.PayResultModel;
import com.valroza.support.ResourseUtils;
import com.valroza.support.ThirdpartyResponseSupporter;
import com.valroza.thirdparty.join.ThirdpartyHandler;
import com.valroza.thirdparty.join.ThirdpartyHelper;
import com.valroza.thirdparty.join.ThirdpartySupporter;
import com.payssion.android.sdk.PayssionActivity;
import com.payssion.android.sdk.PayssionConfig;
import com.payssion.android.sdk.model.PayRequest;
import com.payssion.android.sdk.model.PayResponse;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AppActivity extends Cocos2dxActivity implements ThirdpartyHandler , ThirdpartyHelper {
	
   /**
    * Flipped to true by the first CC_INIT_PLATFORM_PARAM request; it only ever moves from false to
    * true.
    */
   private boolean mGooglePayInit = false;
	public String  mOrderID;
	public String monny; 
	private String[] mProductIDs ;
	public String productName;
	/**
	 * Holds the account id from the last successful login; it starts empty, so it is never null
	 * before a login.
	 */
	private String uid = "";

    String TAG = "naruto";
    /**
     * Schedules the launcher intent to fire at once through AlarmManager and then exits the VM, so
     * the app comes back in a fresh process; FLAG_ONE_SHOT lets the pending intent be used only
     * once.
     */
    private void reStartActivity() {
		Intent mStartActivity = getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(getBaseContext().getPackageName());
		PendingIntent mPendingIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, mStartActivity,
				PendingIntent.FLAG_ONE_SHOT);
		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis(), mPendingIntent);
		System.exit(0);
	}
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// When a Cocos2dx context already exists, only the base onCreate runs, so the supporter,
		// SDK init and language switch are not repeated.
		if (getContext()!=null) {
			super.onCreate(savedInstanceState);
			return;
		}
		hideNavigationBar();
		String[] systemInfo = {ResourseUtils.getString(this, "app_name")};
		// Created before super.onCreate; the reference is not kept, so its only effect comes from
		// the constructor itself.
		ThirdpartyResponseSupporter supporter = new ThirdpartyResponseSupporter(this, this, this, systemInfo);
		super.onCreate(savedInstanceState);
		// The SDK is initialised only after the base activity is set up, and is then switched to
		// English.
		InnotechSDK.getInstance().init(this);
		InnotechMethod.switchLanguage(AppActivity.this, "en");
	}

	/**
	 * Logs a Base64 SHA digest of each signing certificate; lookup and digest failures are only
	 * logged, never thrown.
	 */
	private void printKeyHash() {
	    try {
	        PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), PackageManager.GET_SIGNATURES);
	        for (Signature signature : packageInfo.signatures) {
	            MessageDigest md = MessageDigest.getInstance("SHA");
	            md.update(signature.toByteArray());
	            String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
	            Log.d("KeyHash:", keyHash);
	            System.out.println("KeyHash====" + keyHash);
	            
	        }
	    } catch (PackageManager.NameNotFoundException e) {
	        Log.d("KeyHash:", e.toString());
	        e.printStackTrace();
	    } catch (NoSuchAlgorithmException e) {
	        Log.d("KeyHash:", e.toString());
	        e.printStackTrace();
	    }
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		super.onCreateView();
		  // Replaces the base view with LuaGLSurfaceView so that back-key presses reach the exit
		  // flow.
		  Cocos2dxGLSurfaceView lua_glSurfaceView = new LuaGLSurfaceView(this);
				  // Asks for RGB565 colour, no alpha, a 16-bit depth buffer and an 8-bit stencil
				  // buffer.
				  lua_glSurfaceView.setEGLConfigChooser(5, 6, 5, 0,16, 8);
		  return lua_glSurfaceView;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
	}
    @Override
    protected void onResume() {  
        super.onResume();  
        // Re-applied on resume because the system can show the bars again while the app is in the
        // background.
        hideNavigationBar();
        ThirdpartySupporter.getSupporter().resume();
    }
    @Override
    protected void onPause() {  
    	super.onPause(); 
		ThirdpartySupporter.getSupporter().pause();
	}
    @Override
    protected void onStop() {  
      super.onStop();  
    }
    @Override
    protected void onStart() 
	{  
	    super.onStart();  
	    ThirdpartySupporter.getSupporter().start();
	}
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();  
    	// The SDK payment component and the supporter are released only after the base teardown.
    	InnotechSDK.googlePay.onDestroy();
		ThirdpartySupporter.getSupporter().destroy();
    }	
    @Override
    protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
    }
    
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
    	 super.onWindowFocusChanged(hasFocus);
    	 if (hasFocus) {
 			hideNavigationBar();
 		}
	}
    
    @Override
    protected void toBack(boolean state) {
    	super.toBack(state);
    	// Calls the bridge directly rather than through handlePlatformResponse, so the logout
    	// notice is sent before killProcess ends the process instead of being queued on the GL
    	// thread.
    	LuaJavaBridge.handlePlatformResponse(ThirdpartySupporter.CC_LOGOUTGAME, "", 0);
    	android.os.Process.killProcess(android.os.Process.myPid());
    }
    
    @SuppressLint("NewApi")
	public void hideNavigationBar() {
        // Hides the status and navigation bars and lays content out behind them with stable
        // insets.
        int hiddenBars = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Before KitKat the hidden flags are combined with low profile; from KitKat on, immersive
        // sticky takes its place so the bars hide again after a swipe.
        int uiFlags = hiddenBars | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) 
        	uiFlags = hiddenBars | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        this.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
    }
    @Override
	public void destory() {
		// Routes the exit request through the normal dispatcher before the base teardown, then
		// restarts the package and exits the VM.
		handlePlatformRequest(0, ThirdpartySupporter.SYS_EXIT_APPLICATION, "");

		super.destory();
		try {
			// The 500 ms pause gives the exit request time to be handled before the process is
			// torn down; an interruption is only logged.
			Thread.sleep(500);
		} catch (InterruptedException e) {
		
			e.printStackTrace();
		}catch(Exception e){
			
		}
		ActivityManager activityMgr= (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
		activityMgr.restartPackage(getPackageName());
		System.exit(0);
		
	}
	
	@Override
	public void finish()
	{
		// finish always goes on to destory, so finishing this activity ends the whole process.
		super.finish();
		destory();
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// Both codes are sent to handlePlatformRequest as the request code with empty text; all
		// other messages go to the base handler.
		case -1001:
		case -1000:
			handlePlatformRequest(0, message.what, "");
			break;
		default:
			super.handleMessage(message);
		}
	}
	
	
	/**
	 * Entry point for Lua requests: parameter is the request code and pText its payload, while
	 * subCommand is only passed on to the supporter.
	 */
	@Override
	public void handlePlatformRequest(int subCommand, int parameter, String pText) {
		Log.d(TAG, "handlePlatformRequest: platform:" + subCommand + ",request:" + parameter + ",data:" + pText);
		if (parameter == ThirdpartySupporter.CC_OPEN_URL_LAYOUT) {
			openWebview(pText);
		}else if (parameter == ThirdpartySupporter.CC_GAME_EXIT_DETERMINE) {//logout
			// A confirmed exit goes through toBack, which tells Lua about the logout and kills the
			// process.
			toBack(true);
            System.gc();
		} else if (parameter == ThirdpartySupporter.LOGIN) {//sdk login
			platformAccountLogin(pText);
		} else if (parameter == ThirdpartySupporter.CC_INIT_PLATFORM_PARAM) {//google pay init
			if (!this.mGooglePayInit) this.mGooglePayInit = true;
		} else if (parameter == ThirdpartySupporter.PLATFORMRECHARGE) {
			// The payload is pipe-separated and needs at least 18 fields: 0 order id, 1 amount, 2
			// description, 6 role name, 9 product index, 16 channel flag, 17 comma-separated
			// payment methods; fewer fields or a non-numeric index throw.
			String[] strdatas = pText.split("\\|");
			int cashindex = Integer.parseInt(strdatas[9]);
			// Index 0 is empty, so real products are 1 to 7; for example, a field 9 of "3" selects
			// the gold1980 entry, and an index outside 0..7 throws.
			String[] productIdarray={"",
					"com.ralberio.ninjaorigin.gold6480",//6480
					"com.ralberio.ninjaorigin.gold3280",//3280
					"com.ralberio.ninjaorigin.gold1980",//1980
					"com.ralberio.ninjaorigin.gold980",//980
					"com.ralberio.ninjaorigin.gold600",//600
					"com.ralberio.ninjaorigin.gold300",//300
					"com.ralberio.ninjaorigin.gold60",//60
			};
			String productId = productIdarray[cashindex];
			String orderId = strdatas[0];
			// For example, a field 1 of "1980" becomes 1980.0 and is sent to either payment path.
			double amount = Double.parseDouble(strdatas[1]);
			// A channel flag of "0" uses the SDK store purchase; any other value opens the mobile
			// payment screen.
			if(strdatas[16].equals("0")){
				googlePay(productId,strdatas[6],amount,orderId);
			}
			else {
				mobPay(amount,orderId,strdatas[2],strdatas[17]);
			}
		} else if (parameter == ThirdpartySupporter.CC_DATA_STATISTICS) {
			ThirdpartySupporter.getSupporter().handlePlatformRequest(subCommand, parameter, pText);
		} else {
			ThirdpartySupporter.getSupporter().handlePlatformRequest(subCommand, parameter, pText);
		}
	}
	/**
	 * Shows the SDK login window on the UI thread and ignores pText; code 200 stores the uid and
	 * reports LOGIN_SUCCESS with it, while any other code reports LOGIN_LOSE with empty text.
	 */
	private void platformAccountLogin(String pText){
		((AppActivity) getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				InnotechMethod.showLoginWindow(getContext(), new IInnotechSDKLoginListener() {
					@Override
					public void onLogin(int code, String msg, LoginResultModel model) {
						Log.d(TAG, "onLogin:code"+ code + ",msg:" + msg);
						if (code==200) {
							uid = model.getUid();
							handlePlatformResponse(ThirdpartySupporter.LOGIN_SUCCESS, uid, 0);
						} else {
							handlePlatformResponse(ThirdpartySupporter.LOGIN_LOSE, "", 0);
						}
					}
				});
			}
		});
	}

	/**
	 * Turns the comma list of channels into a pipe list of allowed methods, then starts the
	 * payment activity with request code 0 for an amount in KRW; the outcome arrives in
	 * onActivityResult.
	 */
	private void mobPay(double amount,String orderId,String des,String channels){
		PayssionConfig.setPM(splicingElement(channels.split(","),"|"));
		Intent intent = new Intent(AppActivity.this, PayssionActivity.class);
		//Set the mobPay info.
		intent.putExtra("request",new PayRequest()
						.setLiveMode(true)     //whether this is a live payment
						.setAPIKey("YOUR_PAYSSION_API_KEY")
						.setAmount(amount)
						.setCurrency("KRW")
						.setDescription(des)
						.setOrderId(orderId)
						.setSecretKey("YOUR_PAYSSION_SECRET_KEY")
		);
		startActivityForResult(intent, 0);
	}

	/**
	 * Joins items with split between them and nothing after the last; {"a","b","c"} with "|" gives
	 * "a|b|c", and an empty array gives "".
	 */
	public String splicingElement(String[] items, String split) {
		int len = items.length;
		String result = "";
		for(int m = 0; m < len; m++)
		{
			if(m < len-1)
				result = result + items[m] + split ;
			else
				result = result + items[m];
		}
		return result;
	}

	/**
	 * Opens the SDK purchase window on the UI thread for one unit of productId in KRW; code 200
	 * reports RECHARGESUCCESS with the order id from the result model, and any other code reports
	 * RECHARGELOSE.
	 */
	private void googlePay(final String productId,final String roleName,final double amount,final String orderId){
		((AppActivity) getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PayParamsModel payParams = new PayParamsModel();
				payParams.setProductCount(1);//游戏币数量
				payParams.setProductUnit(1);//单价
				payParams.setProductId(productId);//商品ID，具体见数据文档
				payParams.setRoleName(roleName);//角色名
				payParams.setCurrency("KRW");//币种
				payParams.setAmount(amount);//交易额
				payParams.setCp_orderid(orderId);//cp系统的订单号，没有可为空
				InnotechMethod.showPayWindow(getContext(), payParams, new IInnotechSDKPayListener() {
					@Override
					public void onPay(int code, String msg, PayResultModel model) {
						if (code == 200) {
							String orderid = model.getOrderid();//cp系统的订单号
							handlePlatformResponse(ThirdpartySupporter.RECHARGESUCCESS,orderid,0);
						} else {
							handlePlatformResponse(ThirdpartySupporter.RECHARGELOSE, "", 0);
						}
					}
				}, true);
			}
		});
	}


	/**
	 * All SDK callbacks pass through here; runOnGLThread hands the bridge call to the Cocos2dx
	 * render thread, so UI and SDK threads never call into Lua directly.
	 */
	@Override
	public void handlePlatformResponse(final int platform, final String pText, final int parameter) {
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				LuaJavaBridge.handlePlatformResponse(platform, pText, parameter);
			}
		});
	}
	@Override
	public void showExitDialog() {      
        showExitDialog("prompt", "Do you quit the game?","yes","no");
    }
	/**
	 * Behaves the same as handlePlatformResponse, using the same GL-thread hand-off.
	 */
	@Override
	public void thirdpartyPlatformResponse(final int platform, final String pText, final int parameter) {
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				LuaJavaBridge.handlePlatformResponse(platform, pText, parameter);				
			}
		});
	}
	@Override
	public String getApplicationName() {
		return Cocos2dxHelper.SystemInfoHelper.getApplicationName();
	}
	@Override
	public String getDisplayMetrics() {
		return Cocos2dxHelper.SystemInfoHelper.getDisplayMetrics();
	}
	@Override
	public String getValroZaIMEI() { 
		return Cocos2dxHelper.SystemInfoHelper.getValroZaIMEI();
	}
	@Override
	public String[] getVersion() {
		return Cocos2dxHelper.SystemInfoHelper.getVersion();
	}

	@Override
	public void sendMessage(int message) {
		// The single int is passed as both arguments of the base two-argument sendMessage.
		super.sendMessage(message, message);
	}

    @Override
	protected void onRestart() {
		super.onRestart();
		// Shows the SDK floating button again whenever the activity returns after being stopped.
		UHFloatActionController.getInstance().show();
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// Payssion result codes: 770 success, 771 cancelled, 772 error
		switch (resultCode) {
			// Success reports RECHARGESUCCESS with empty text, and only when the returned intent
			// carries a PayResponse; if it does not, nothing is sent to Lua.
			case 770:
				if (data != null) {
					PayResponse response = (PayResponse) data.getSerializableExtra("data");
					if (response != null) {
						handlePlatformResponse(ThirdpartySupporter.RECHARGESUCCESS, "", 0);
					}
				}
				break;
			case 772:
				if (data != null) {
					String description = data.getStringExtra("description");
					Log.v(this.getClass().getSimpleName(), "RESULT_ERROR" + description);
				}
				// Error and cancel both report RECHARGELOSE, while unknown result codes report
				// nothing from this switch.
				handlePlatformResponse(ThirdpartySupporter.RECHARGELOSE, "", 0);
				break;
			case 771:
				Log.v(this.getClass().getSimpleName(), "RESULT_CANCELED");
				handlePlatformResponse(ThirdpartySupporter.RECHARGELOSE, "", 0);
				break;
			default:
				break;
		}
		// Every result, including request code 0 from mobPay, then goes to the base class, the
		// supporter and each SDK component, whatever its result code.
		super.onActivityResult(requestCode, resultCode, data);
		ThirdpartySupporter.getSupporter().activityResult(requestCode, resultCode, data);
		InnotechSDK.googlePay.onActivityResult(requestCode,resultCode,data);
		InnotechSDK.googleUser.onActivityResult(requestCode,resultCode,data);
		InnotechSDK.facebookUser.onActivityResult(requestCode,resultCode,data);
	}
}

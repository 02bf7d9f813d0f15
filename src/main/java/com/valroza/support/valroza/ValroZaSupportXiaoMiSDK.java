/*
 * Adapts game requests to the InnotechMethod SDK and the floating action controller. Role
 * creation, level changes and the login window go to the SDK. Logout, exit and re-login are
 * answered at once with LOGOUT_SUCCESS through the inherited handlePlatformResponse. Several codes
 * are accepted and ignored, and any code that is not listed falls through to the superclass
 * handler. The iscreate flag is set by createRole and cleared when the SDK answers a
 * create-or-login call. create passes the context and callbacks to the superclass before anything
 * else runs.
 */
package com.valroza.support.valroza;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.innotechx.innotechgamesdk.UHFloatActionController;
import com.innotechx.innotechgamesdk.apiservice.InnotechMethod;
import com.innotechx.innotechgamesdk.listeners.IInnotechSDKListener;
import com.innotechx.innotechgamesdk.listeners.IInnotechSDKLoginListener;
import com.innotechx.innotechgamesdk.model.LoginResultModel;
import com.valroza.thirdparty.join.ThirdpartyHandler;
import com.valroza.thirdparty.join.ThirdpartyHelper;
import com.valroza.thirdparty.join.ThirdpartyResponse;
import com.valroza.thirdparty.join.ThirdpartySupporter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 渠道 XiaoMi SDK
 */
public class ValroZaSupportXiaoMiSDK extends ThirdpartySupporter {

	private static final String TAG = "GPlusFragent";
	boolean iscreate = false;


	@Override
	public void handlePlatformRequest(int requestCode, int parameter,
			String resquesData) {
		// The switch tests parameter, not requestCode. requestCode is only forwarded to the
		// superclass in the default branch.
		switch (parameter) {
			case CC_GAME_DAYA_TRACKING: //800sdk
				play800LoginSDK(resquesData);
				break;

			case INIT_APP_NAME: //请求APP名称
                requestAppName();
				break;

			case CC_ROLE_CREATION: //创建角色
				createRole(resquesData);
				break;

			case CC_ROLE_UPGRADE: //角色升级
				platformUpgrade(resquesData);
				break;

			// These codes are consumed with no action, so they never reach the superclass handler.
			case CC_SHARE_REQUEST:
				break;

			case SYS_EXIT_APPLICATION: // 游戏退出
				platformApplicationExit();
				break;

			case LOGIN_AGAIN: //再次登录
				this.platformAccountAgainLogin();
				break;

			case CC_FACEBOOK_APPEVENTSLOGGER:
				break;

			case CC_DATA_STATISTICS:
				break;

			case LOGOUT: // 账号登出
				platformAccountLogout();
                break;

			// ENTERPLATFORM falls through and shares the account-manager branch.
			case ENTERPLATFORM: // 账号管理
			case PLATFORM_ACCOUNT_MANAGER:
				platformAccountManager();
				break;

			case PLATFORMRECHARGE:
			case CC_OPEN_URL_LAYOUT:
                break;

			case CC_EXIT_APPLICATION:
				isGameExit();
				break;

			case REGISTER: // 注册
				platformRegister(resquesData);
				break;

			default:
                super.handlePlatformRequest(requestCode, parameter, resquesData);
		}
	}

	private void play800LoginSDK(String resquesData) {
		// resquesData is "serverId|serverName|level|roleId|roleName"; for example,
		// "7|S7|12|r1|Ann" sends role r1 named Ann for server 7. split takes a regex, so the bar
		// is escaped. Fewer than five fields throws, and the third field must parse as an integer.
		String[] data = resquesData.split("\\|");
		final String roleId = data[3];
		final String roleName = data[4];
		final String serverId = data[0];
		final String serverName = data[1];
		final int level = Integer.parseInt(data[2]);

		//第一次创建或者登录ID
		InnotechMethod.createOrLoginRole(getContext(), roleId, roleName, serverId, serverName,
				new IInnotechSDKListener() {
					@Override
					public void onResult(int errCode, String errMsg) {
						// The flag is cleared whatever errCode the SDK reports.
						iscreate = false;
					}
				}
		);
	}

	//创建角色
	private void createRole(String resquesData) {
        iscreate = true;
	}

	//更新等级
	private void platformUpgrade(String resquesData) {
		// Needs at least three bar-separated fields: index 2 is parsed as the level and index 1 is
		// passed as the second argument. The callback result is ignored.
		String[] data = resquesData.split("\\|");
		final int level = Integer.parseInt(data[2]);
        InnotechMethod.updateLevel(getContext(), level, data[1], new IInnotechSDKListener() {
            @Override
            public void onResult(int i, String s) {

            }
        });
	}

	//充值
	private void platformRecharge(String resquesData){

        String[] data = resquesData.split("\\|");
	}


	@SuppressLint("RestrictedApi")
	private void platformAccountLogout(){
        // Success is reported immediately, without calling the SDK.
        handlePlatformResponse(LOGOUT_SUCCESS, "", 0);
	}

	//退出游戏
	private void platformApplicationExit(){
        // Exit reports the same LOGOUT_SUCCESS code as logout.
        handlePlatformResponse(LOGOUT_SUCCESS, "", 0);
	}

	private void platformAccountAgainLogin(){
		// Re-login is handled purely as a logout.
		this.platformAccountLogout();
	}

	public void initPlatformSDK(Context activity, String[] channelSDKInfo) {

	}
	
	public void requestAppName() {
		// This calls the superclass handler directly. Going through this class's switch would
		// route INIT_APP_NAME back here and recurse without end.
		super.handlePlatformRequest(0, INIT_APP_NAME, "");
	};

	/**
	 * getContext must return an Activity, because it is cast in order to post the work to the UI
	 * thread.
	 */
	private void platformRegister(String resquesData){
		((Activity) getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				InnotechMethod.showLoginWindow(getContext(), new IInnotechSDKLoginListener() {
					@Override
					public void onLogin(int code, String msg, LoginResultModel model) {
						// A code of 200 returns the model's uid with REGISTER_SUCCESS. Any other
						// code returns REGISTER_LOSE with empty data.
						if (code == 200) {
							handlePlatformResponse(REGISTER_SUCCESS, model.getUid(), 0);
						} else {
							handlePlatformResponse(REGISTER_LOSE, "", 0);
						}
					}
				});
			}
		});
	}

	private void platformUserCenter() {

	}

	private void myAppsFlyerinit(){

	}

	public static String myUserId;
	public static String myPaymonny;
	private void platformAccountManager(){
		// The floating controller's singleton is shown for both account-management codes.
		UHFloatActionController.getInstance().show();
	}

	private void platformRechargeList(){

	}

    public void isGameExit(){

        final Timer timer = new Timer();
        // After two seconds the task only cancels its own timer, which ends that timer's
        // background thread; it does nothing else.
        timer.schedule(new XMCheckLogoutTask(timer), 2000);
    }
    public  boolean isFacebookLogin = true;

    public class XMCheckLogoutTask extends TimerTask {
        Timer timer;
        public XMCheckLogoutTask(Timer timer) {
            this.timer = timer;
        }
        @Override
        public void run() {
            timer.cancel();
        }
    }

	@Override
	public void create(Context context, ThirdpartyResponse response, ThirdpartyHandler handler,
			ThirdpartyHelper helper, String[] data) {
		// The superclass receives the context, response, handler and helper before initPlatformSDK
		// runs.
		super.create(context, response, handler, helper, data);

		// 游戏SDK初始化
		initPlatformSDK(context, data);


	}
	
	/**
	 * Each lifecycle hook from here on only delegates to the superclass.
	 */
	@Override
	public void start() {
		super.start();
	}

	@Override
	public void stop() {
		super.stop();
	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void destroy() {
		super.destroy();
	}

	@Override
	public void activityResult(int requestCode, int resultCode, Intent data) {
		super.activityResult(requestCode, resultCode, data);
	}
}

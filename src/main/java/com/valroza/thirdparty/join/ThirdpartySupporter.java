/*
 * Holds the process-wide hub between the game and an external platform layer: a table of integer
 * request and result codes, static slots for the context, handler, helper, response sink and
 * active supporter, and a default request dispatcher. create stores the supporter and its
 * collaborators in those static fields, so it must run before handlePlatformRequest, because most
 * branches reach the response sink or the context through them. Requests come in through
 * handlePlatformRequest and are switched on msg, and most are echoed straight back through
 * handlePlatformResponse to the stored ThirdpartyResponse. The lifecycle hooks are empty here,
 * left for subclasses to fill.
 */
package com.valroza.thirdparty.join;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Abstract base that subclasses extend to add platform behaviour; the lifecycle and intent hooks
 * do nothing unless overridden, while handlePlatformRequest supplies the shared routing. Because
 * every collaborator is held in static fields, only one supporter and one set of collaborators are
 * active per class loader at a time.
 */
public abstract class ThirdpartySupporter implements ThirdpartyRequest {

	/**
	 * Negative codes cover the editbox, the exit dialogs, exiting and garbage collection; being
	 * below zero, none of them can equal a call code, since every call code is zero or above.
	 */
	public static final int SHOW_EDITBOX = -100;
	public static final int SHOW_EXIT_DIALOG = -1;
	public static final int SHOW_SYS_EXIT_DIALOG = -2;
	public static final int SYS_EXIT_APPLICATION = -200;
	public static final int CC_CALL_SYSTEM_GC_COLLECT = -300;
	
	//update code
	public static final int UPDATE_NO_NEW_VERSION = 1;
	/**
	 * Update outcomes use 1 to 5, values no call code uses, so handlePlatformRequest can mix them
	 * with call codes in one switch.
	 */
	public static final int UPDATE_FORCE_UPDATE_CANCEL_BY_USER = 2;
	public static final int UPDATE_NORMAL_UPDATE_CANCEL_BY_USER = 3;
	public static final int UPDATE_NEW_VERSION_DOWNLOAD_FAIL = 4;
	public static final int UPDATE_CHECK_NEW_VERSION_FAIL = 5;
	//end update code
	
	
	/*************************** CALL CODE ******************************/
	public static final int UPDATEVERSION = 0;
	/**
	 * Most features take a block of ten, with the request on the round number and its outcomes on
	 * the values after it, for example LOGIN 10 followed by LOGIN_SUCCESS 11 and LOGIN_CANCEL 12.
	 */
	public static final int LOGIN = 10;
	public static final int LOGIN_SUCCESS = 11;
	public static final int LOGIN_CANCEL = 12;
	public static final int LOGIN_LOSE = 13;
	public static final int LOGIN_AGAIN = 14;
	public static final int LOGOUT = 20;
	public static final int LOGOUT_SUCCESS = 21;
	public static final int ENTERPLATFORM = 30;
	public static final int PLATFORM_SHARE = 31;
	public static final int PLATFORM_INVITE_FRIENDS = 32;
	public static final int PLATFORM_POP_UP_AD = 33;
	public static final int PLATFORMRECHARGE = 40;
	public static final int RECHARGESUCCESS = 41;
	public static final int RECHARGELOSE = 42;
	public static final int CC_INITIALIZE_RECHARGE_PARAM = 43;
	public static final int RETURNLOGINFACE = 50;
	public static final int REGISTER = 60;
	public static final int REGISTER_USER_ALREADER_EXIST = 61;
	public static final int REGISTER_SUCCESS = 62;
	public static final int REGISTER_LOSE = 63;
	public static final int CHECK_USER = 70;
	public static final int CHECK_USER_ALREADER_EXIST = 71;
	public static final int CHECK_USER_NONEXISTENT = 72;
	public static final int VERIFY_RECEIPT_SOUCCESS = 80;
	public static final int SAVE_RECEIPT = 81;
	public static final int CLEAR_RECEIPT = 82;
	public static final int REGISTER_ONEREGISTER = 90;
	public static final int REGISTER_ONEREGISTER_SUCCESS = 91;
	public static final int REGISTER_ONEREGISTER_LOSE = 92;
	public static final int BINDACCOUNT = 100;
	public static final int BINDACCOUNT_SUCCESS = 101;
	public static final int BINDACCOUNT_LOSE = 102;
	public static final int COLLECT_CRASH_REPORT = 110;
	public static final int COLLECT_CRASH_REPORT_END = 111;
	public static final int OURPALM_FINDONEUSER = 120;
	public static final int OURPALM_JUDGEUSER = 121;
	public static final int ENTERED_THE_GAME = 130;
	public static final int INIT_APP_NAME = 140;
	public static final int BUG_FEEDBACK = 150;
	public static final int BUG_SUBMIT_TO_91PLATFORM = 151;
	public static final int INIT_PLATFORM_EXTRAS = 160;
	public static final int INIT_OPERATION_PARAMS = 161;
	public static final int PLATFORM_ACCOUNT_MANAGER = 170;
	public static final int CC_MARKETPLACE_REVIEW_TASK = 180;
	public static final int CC_OPEN_URL = 190;
	public static final int FOUND_ROLE = 191;
	public static final int CC_OPEN_URL_LAYOUT = 192;
	public static final int CC_PLATFORM_TYPE = 193;
	public static final int CC_EXIT_PLATFORM = 200;
	public static final int CC_LOGOUTGAME = 210;
	public static final int CC_INIT_PLATFORM_PARAM = 220;
	public static final int CC_CLEAN_PLATFORM_PARAM = 230;
	public static final int CC_PLATFORM_PAUSE = 240;
	public static final int CC_PLATFORM_RESUME = 250;
	public static final int CC_DESTORY_PLATFORM = 260;
	public static final int CC_ENTER_PLATFORM_BBS = 270;
	public static final int CC_MARKETPLACE_DETAIL_TASK = 280;
	public static final int CC_SHOW_GAME_CENTER = 290;
	public static final int CC_SHOW_GLEADERBOARD = 300;
	public static final int CC_SHOWACHIEVEMENT = 310;
	public static final int CC_ADD_DOWNLOAD_URL = 320;
	public static final int CC_DELETE_DOWNLOAD_FOLDER = 321;
	public static final int CC_TRANSFER_PROGRESS = 322;
	public static final int CC_TRANSFER_ERROR = 323;
	public static final int CC_TRANSFER_FILE_UNZIP = 324;
	public static final int CC_SYSTEM_PAUSE = 325;
	public static final int CC_EXIT_APPLICATION = 326;
	public static final int CC_INIT_TALKINGDATA = 330;
	public static final int CC_RESUME_TALKINGDATA = 331;
	public static final int CC_PAUSE_TALKINGDATA = 332;
	public static final int CC_TALKINGDATA_SET_ACCOUNT = 333;
	public static final int CC_TALKINGDATA_SET_ACCOUNT_TYPE = 334;
	public static final int CC_TALKINGDATA_SET_ACCOUNT_NAME = 335;
	public static final int CC_TALKINGDATA_SET_LEVEL = 336;
	public static final int CC_TALKINGDATA_SET_GENDER = 337;
	public static final int CC_TALKINGDATA_SET_AGE = 338;
	public static final int CC_TALKINGDATA_SET_GAME_SERVER = 339;
	public static final int CC_TALKINGDATA_RECHARGE_CHANGE_REQUEST = 340;
	public static final int CC_TALKINGDATA_RECHARGE_CHANGE_SUCCESS = 341;
	public static final int CC_TALKINGDATA_REWARD_GOLD = 342;
	public static final int CC_TALKINGDATA_PURCHASE = 343;
	public static final int CC_TALKINGDATA_USE = 344;
	public static final int CC_TALKINGDATA_TASK_BEGIN = 345;
	public static final int CC_TALKINGDATA_TASK_COMPLETED = 346;
	public static final int CC_TALKINGDATA_TASK_FAILED = 347;
	public static final int CC_TALKINGDATA_CUSTOM_EVENT = 348;
	public static final int CC_FACEBOOK_CLOSE = 400;
	public static final int CC_GET_SERVERS_ID = 401;
	/**
	 * From here the numbering jumps to separate ranges (2500, 2600, 3000, 4000), each holding a
	 * related family of requests and results.
	 */
	public static final int CC_GET_PAY_INFO = 2500;
	public static final int CC_PAY_INFO_OVER = 2501;
	public static final int CC_PLATFORM_SHOW_BUOY = 2600;
	public static final int CC_PLATFORM_HIDE_BUOY = 2601;
	public static final int CC_GAME_OPEN_EXIT = 2602;
	public static final int CC_GAME_EXIT_DETERMINE = 2603;
	public static final int CC_GAME_DAYA_TRACKING = 3000;
	public static final int CC_GAME_PAYSUCCESS_TRACKING = 3001;
	public static final int CC_ROLE_CREATION = 3002;
	public static final int CC_ROLE_UPGRADE = 3003;
	public static final int CC_SHARE_REQUEST = 3005;
	public static final int CC_SHARE_SUCCESS = 3006;
	public static final int CC_SCORE_START = 3007;
	public static final int CC_SCORE_SUCCESS = 3008;
	public static final int CC_GET_CURRENT_LANGUAGE = 4000;
	public static final int CC_GET_PUSH_NOTIFICATION = 4001;
	public static final int CC_GET_EXTERNAL_PATH = 4002;
	public static final int CC_OPEN_FANS_PAGE = 4003;
	public static final int CC_FACEBOOK_FRIENDS_REQUEST = 4004;
	public static final int CC_FACEBOOK_FRIENDS_RETURN = 4005;
	public static final int CC_FACEBOOK_FRIENDS_INVITE = 4006;
	public static final int CC_FACEBOOK_FRIENDS_INVITE_SUCCESS = 4007;
	public static final int CC_VOICE_SEND_REQUEST = 4009;
	public static final int CC_VOICE_SEND_OVER = 4010;
	public static final int CC_VOICE_RECEIVE_SUCCESS = 4011;
	public static final int CC_VOICE_URL_PLAY = 4012;
	public static final int CC_PREVENT_DECOMPILE_ONE = 4013;
	public static final int CC_PREVENT_DECOMPILE_TWO = 4014;
	public static final int CC_COPY_PASTE_TEXT_START = 4015;
	public static final int CC_COPY_PASTE_TEXT_OVER = 4016;
	public static final int CC_FACEBOOK_ACTIVITY = 4017;
	public static final int CC_GOTO_EVALUATEGAME = 4018;
	public static final int CC_FACEBOOK_LIKES = 4019;
	public static final int CC_FACEBOOK_APPEVENTSLOGGER = 4020;
	public static final int CC_SHOW_NT = 4021;
	public static final int CC_FACEBOOK_BE_INVITED = 4022;
	public static final int CC_REMOVE_PUSH_NOTIFICATION = 4023;
	public static final int CC_FACEBOOK_HOME = 4024;
	public static final int CC_GET_SIGNAL_AND_NETWORK = 4025;
	public static final int CC_GET_RETURN_SIGNAL_AND_NETWORK = 4026;
	public static final int CC_SENT_INPUT_INFO = 4027;
	public static final int CC_DATA_STATISTICS = 4028;
	public static final int CC_USER_CENTER = 4029;
	public static final int CC_RECHAEGE_LIST = 4030;
	
	/**
	 * Static state shared by every instance and every static accessor; it stays null until create
	 * or the matching setter runs, and each getter returns whatever was stored last, null
	 * included.
	 */
	private static Context sContext;
	private static Class<?> sContextClass;
	private static ThirdpartyHandler sThirdpartyHandler;
	private static ThirdpartyHelper sThirdpartyHelper;
	/**
	 * The supporter registered by the latest create call, reachable from code that holds no
	 * reference to the instance.
	 */
	private static ThirdpartySupporter sSupporter;
	/**
	 * Destination of every reply from handlePlatformResponse; while this is null, that method
	 * throws NullPointerException.
	 */
	private static ThirdpartyResponse sThirdpartyResponse;
	
	/**
	 * The thirdparty supporter.
	 *
	 * @param supporter
	 */
	public static void setSupporter(ThirdpartySupporter supporter) 
	{
		// Overwrites any earlier supporter, with no check for null or for one already set.
		sSupporter = supporter;
	}
	
	public static ThirdpartySupporter getSupporter() 
	{
		return sSupporter;
	}
	
	/**
	 * the application context.
	 *
	 * @param context
	 */
	public static void setContext(Context context) 
	{
		sContext = context;
	}
	
	/**
	 * Only the second create overload calls this; the first leaves any earlier class value in
	 * place.
	 */
	public static void setContextClass(Class<?> clazz) 
	{
		sContextClass = clazz;
	}
	
	/**
	 * The game request handler.
	 *
	 * @param thirdpartyHandler
	 */
	public static void setThirdpartyHandler(ThirdpartyHandler thirdpartyHandler) 
	{
		sThirdpartyHandler = thirdpartyHandler;
	}
	
	public static void setThirdpartyHelper(ThirdpartyHelper thirdpartyHelper) 
	{
		sThirdpartyHelper = thirdpartyHelper;
	}
	
	/**
	 * The URL, fans-page, language and push paths all go through this; they throw
	 * NullPointerException if no context was stored.
	 */
	public static Context getContext() 
	{
		return sContext;
	}
	
	public static Class<?> getContextClass() 
	{
		return sContextClass;
	}
	
	public static ThirdpartyResponse getThirdpartyResponse() 
	{
		return sThirdpartyResponse;
	}
	
	public static ThirdpartyHandler getThirdpartyHandler() 
	{
		return sThirdpartyHandler;
	}
	
	public static ThirdpartyHelper getThirdpartyHelper() 
	{
		return sThirdpartyHelper;
	}
	
	public static void setThirdpartyResponse(ThirdpartyResponse thirdpartyResponse) 
	{
		sThirdpartyResponse = thirdpartyResponse;
	}
	
	/**
	 * Do some initial stuffs.
	 *
	 * @param context
	 *            The application context.
	 * @param thirdpartyResponse
	 *            The instance to handle and response to the game request.
	 * @param thirdpartyHandler
	 *            The instance to handle the game request.
	 * @param thirdpartyHelper
	 *            The helper instance.
	 * @param args
	 *            The initial parameters, not used.
	 */
	public void create(final Context context,ThirdpartyResponse thirdpartyResponse,ThirdpartyHandler thirdpartyHandler,ThirdpartyHelper thirdpartyHelper, String[] args) {
		// Each call replaces all four values, storing null if a null argument is passed.
		setSupporter(this);
		setContext(context);
		setThirdpartyResponse(thirdpartyResponse);
		setThirdpartyHandler(thirdpartyHandler);
		setThirdpartyHelper(thirdpartyHelper);
	}
	
	/**
	 * Do some initial stuffs.
	 *
	 * @param context
	 *            The application context.
	 * @param contextClass
	 *            The application contextClass.
	 * @param thirdpartyResponse
	 *            The instance to handle and response to the game request.
	 * @param thirdpartyHandler
	 *            The instance to handle the game request.
	 * @param thirdpartyHelper
	 *            The helper instance.
	 * @param args
	 *            The initial parameters, not used.
	 */
	public void create(final Context context,Class<?> contextClass,ThirdpartyResponse thirdpartyResponse,ThirdpartyHandler thirdpartyHandler,ThirdpartyHelper thirdpartyHelper, String[] args) {
		// Same as the other overload plus the context class; calling either overload again
		// replaces every value it sets.
		setSupporter(this);
		setContext(context);
		setContextClass(contextClass);
		setThirdpartyResponse(thirdpartyResponse);
		setThirdpartyHandler(thirdpartyHandler);
		setThirdpartyHelper(thirdpartyHelper);
	}
	
	/**
	 * Empty lifecycle hooks; a subclass overrides only the ones its platform needs, and nothing in
	 * this class calls them.
	 */
	public void onCreate(final Bundle savedInstanceState) {
		
	}
	
	public void start() {
		
	}
	
	public void resume() {
		
	}
	
	public void pause() {
		
	}
	
	public void stop() {
		
	}
	
	public void restart() {
		
	}
	
	public void finish() {
		
	}
	
	public void destroy() {
		
	}
	
	/**
	 * Handle the game request, and response to the game.
	 *
	 * @param requestCode The game request code, not used.
	 * @param msg The request message, also used as the response code.
	 * @param extendParam The extended request string.
	 */
	@Override
	public void handlePlatformRequest(int requestCode,int msg,String extendParam)
	{
		// Stays empty throughout, so every reply built from it carries an empty message string.
		String extParams = "";
		// The switch is on msg, not requestCode; requestCode is never read, and msg doubles as the
		// code of the reply.
		switch (msg) {
			case UPDATEVERSION:
			case LOGIN:
			case LOGOUT:
			case LOGOUT_SUCCESS:
			case RECHARGESUCCESS:
			case RECHARGELOSE:
			case UPDATE_CHECK_NEW_VERSION_FAIL:
			case UPDATE_NEW_VERSION_DOWNLOAD_FAIL:
			case UPDATE_FORCE_UPDATE_CANCEL_BY_USER:
			case UPDATE_NORMAL_UPDATE_CANCEL_BY_USER:
			case RETURNLOGINFACE:
			case PLATFORM_INVITE_FRIENDS:
			case PLATFORM_POP_UP_AD:
			case PLATFORMRECHARGE:
			case CHECK_USER:
			case CHECK_USER_ALREADER_EXIST:
			case CHECK_USER_NONEXISTENT:
			case SAVE_RECEIPT:
			case VERIFY_RECEIPT_SOUCCESS:
			case REGISTER_ONEREGISTER:
			case REGISTER_ONEREGISTER_SUCCESS:
			case REGISTER_ONEREGISTER_LOSE:
			case COLLECT_CRASH_REPORT:
			case COLLECT_CRASH_REPORT_END:
			case ENTERED_THE_GAME:
			case BINDACCOUNT:
			case BINDACCOUNT_SUCCESS:
			case BINDACCOUNT_LOSE:
			case SHOW_EDITBOX:
			case SYS_EXIT_APPLICATION:
			case SHOW_EXIT_DIALOG:
				// Echoes the code back with an empty message and status 0, the same result the
				// default branch gives.
				handlePlatformResponse(msg,extParams,0);
				break;
			case INIT_APP_NAME:
				// Falls back to the empty string when no helper is registered, so a reply is still
				// sent.
				String applicationName = extParams;
				if(getThirdpartyHelper()!=null)
					applicationName = getThirdpartyHelper().getApplicationName();
				handlePlatformResponse(msg,applicationName,0);
				break;
			case SHOW_SYS_EXIT_DIALOG:
				// Unlike most branches, this one sends no reply; with no handler registered the
				// request has no effect at all.
				if(getThirdpartyHandler()!=null)
					getThirdpartyHandler().showExitDialog();
				break;
			case CC_GET_PUSH_NOTIFICATION:
				
				System.out.println("进入本地推送============");
				// Registers a local notification from the pipe-separated extendParam; no reply is
				// sent.
				getPushNotification(extendParam);
				
				break;
			case CC_REMOVE_PUSH_NOTIFICATION:
				
				// extendParam must be a plain decimal integer here, or Integer.parseInt throws
				// NumberFormatException out of this method; no reply is sent.
				removePushNotification(extendParam);
				
				break;
			case CC_OPEN_FANS_PAGE:
				
				
				openFansPage(extendParam);
				
				break;
			case CC_OPEN_URL:
				// Hands extendParam, parsed as a Uri, to an ACTION_VIEW intent started through the
				// stored context; no reply is sent.
				Uri uri = Uri.parse(extendParam);
				Intent intent=new Intent(Intent.ACTION_VIEW, uri);
				getContext().startActivity(intent);                  
				break;
				
			// the TalkingData requests are answered with the current language as well
			case CC_INIT_TALKINGDATA:
			case CC_RESUME_TALKINGDATA:
			case CC_PAUSE_TALKINGDATA:
			case CC_TALKINGDATA_SET_ACCOUNT:
			case CC_TALKINGDATA_SET_ACCOUNT_TYPE:
			case CC_TALKINGDATA_SET_ACCOUNT_NAME:
			case CC_TALKINGDATA_SET_LEVEL:
			case CC_TALKINGDATA_SET_GENDER:
			case CC_TALKINGDATA_SET_AGE:
			case CC_TALKINGDATA_SET_GAME_SERVER:
			case CC_TALKINGDATA_RECHARGE_CHANGE_REQUEST:
			case CC_TALKINGDATA_RECHARGE_CHANGE_SUCCESS:
			case CC_TALKINGDATA_REWARD_GOLD:
			case CC_TALKINGDATA_PURCHASE:
			case CC_TALKINGDATA_USE:
			case CC_TALKINGDATA_TASK_BEGIN:
			case CC_TALKINGDATA_TASK_COMPLETED:
			case CC_TALKINGDATA_TASK_FAILED:
			case CC_TALKINGDATA_CUSTOM_EVENT:
			case CC_GET_CURRENT_LANGUAGE:
				// getLanguage returns only the language part of the locale, for example "en" or
				// "zh".
				String language = getContext().getResources().getConfiguration().locale.getLanguage();
				// Every request in this group, not just CC_GET_CURRENT_LANGUAGE, is answered under
				// the code CC_GET_CURRENT_LANGUAGE, so the reply does not say which request
				// triggered it.
				handlePlatformResponse(CC_GET_CURRENT_LANGUAGE,language,0);
				
				break;
			default:
				// Any code not listed above, including update and account codes left out of the
				// first group, gets the same empty echo with status 0.
				handlePlatformResponse(msg,extParams,0);
				break;
		}
		
	}
	
	
	
	
	/**
	 * Empty back-button hook for subclasses to override.
	 */
	public void backPressed() {
		
	}
	
	
	
	
	/**
	 * Does the same as the CC_OPEN_URL branch: parses extendParam as a Uri and starts an
	 * ACTION_VIEW activity through the stored context.
	 */
	private void openFansPage(String extendParam) {
		Uri uri = Uri.parse(extendParam);
		Intent intent=new Intent(Intent.ACTION_VIEW, uri);
		getContext().startActivity(intent);   
		
	}
	
	

	
	
	
	
	/**
	 * 删除推送
	 *
	 * @param extendParam
	 */
	public void removePushNotification(String extendParam) {
		// The id goes to Notifier unchanged; getPushNotification passes its fourth field plus
		// 1000, for example 5 becomes 1005, while this method adds no such offset.
		int id = Integer.parseInt(extendParam);
		Notifier.cancelLocalNotification(id);
	}
	/**
	 * 注册本地推送，extendParam 以 "|" 分隔，第四项加 1000 作为推送 id
	 *
	 * @param extendParam
	 */

	public void getPushNotification(String extendParam) {
		System.out.print("data=================="+extendParam);
		// Splits on a literal pipe, escaped because split takes a regular expression; trailing
		// empty fields are dropped, so "a|b|c|" yields only three entries and strArr[3] throws
		// ArrayIndexOutOfBoundsException.
		String[] strArr = extendParam.split("\\|");
		// The fourth field must parse as an int or NumberFormatException is thrown; a fourth field
		// of 7 gives the id 7 + 1000 = 1007.
		int dayID = Integer.parseInt(strArr[3])+1000;

		// The whole unsplit extendParam goes to Notifier together with the derived id; only the
		// fourth field is read here.
		Notifier.registerLocalNotificationAll(getContext(), extendParam, dayID);
	}
	

	
	/**
	 * Empty intent and activity-result hooks; each pair has two names and neither calls the other,
	 * so overriding one does not affect its partner.
	 */
	public void newIntent(Intent mIntent){
			
	}
	
	public void onNewIntent(Intent mIntent)
	{
		
	}
	public void onSaveInstanceState(Bundle outState){
		
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		
	}
	
	public void activityResult(int requestCode, int resultCode, Intent data){
		
	}

	/**
	 * Handle response to the game.
	 *
	 * @param requestCode The game request code.
	 * @param statusMsg The extended response string.
	 * @param statusCode The response status code.
	 */
	protected void handlePlatformResponse(int requestCode, String statusMsg, int statusCode)
	{
		// Forwards the three values to the stored response sink unchanged; create or
		// setThirdpartyResponse must have run first, otherwise this throws NullPointerException.
		sThirdpartyResponse.handlePlatformResponse(requestCode,statusMsg,statusCode);
	}
}

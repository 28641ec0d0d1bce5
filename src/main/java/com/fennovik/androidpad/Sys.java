/*
 * Holds static helpers and constants shared across an Android trading and quotes client: string
 * keys and typed read/write for SharedPreferences files, soft-keyboard control, a reused centered
 * toast, date-range filling for EditText pairs, price and date text formatting, parsing of
 * "key=value" strings, and trade-type labels. Most helpers reach the current screen through
 * CA.getActivity(), so they must run while an activity is attached and, for view work, on the UI
 * thread. Shared mutable state is limited to validateCode, the cached toast view and toast, and
 * textSize. A code generator must run before validateCode is read, and values written with
 * setPreference are read back with getPreference using the same file name, key and matching
 * PREF_TYPE_* constant.
 */
package com.fennovik.androidpad;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovik.androidpad.handle.baseframe.BaseFrameMenuHandle;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewInfo;
import com.fennovik.commons.lang.NumberUtils;
import com.fennovik.commons.lang.StringUtils;
import com.fennovik.commons.log.Logger;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

/**
 * Every member is static, so the class is used without an instance and its mutable fields are
 * process-wide.
 */
public class Sys {

	/**
	 * 系统配置文件
	 * @category SharedPreferences
	 */
	public static final String PREF_NAME_SYSTEM = "mf_system_data";
	/**行情配置文件*/
	public static final String PREF_NAME_USER = "mf_user_data";
	
	/**
	 * 是否是新的行情
	 */
	 public static final boolean isNewHQ = false;
	
	
	/**
	 * Fixed dialog size pair; the unit is whatever the dialog code that reads these values
	 * applies.
	 */
	public static final int DIALOG_SET_WIDTH = 360;
	public static final int DIALOG_SET_HEIGHT = 330;
	
	/**列表事件:ok*/
	public static final int EVENT_LIST_OK = 5;
	/**列表事件:上一页*/
	public static final int EVENT_PREV_PAGE = EVENT_LIST_OK + 1;
	/**列表事件:下一页*/
	public static final int EVENT_NEXT_PAGE = EVENT_PREV_PAGE + 1;
	
	//-- SharedPreferences --
	public static final short PREF_LIST_COUNT = 22;
	/**
	 * The string values, not the constant names, are the keys stored on the device, so editing a
	 * value leaves data saved under the old key unreachable.
	 */
	public static final String PREF_SYS_KEY_LOGINED_PHONE = "PREF_SYS_KEY_LOGINED_PHONE";
	public static final String PREF_SYS_KEY_NETSTREAMSTATISTICS = "PREF_SYS_KEY_NETSTREAMSTATISTICS";
	/**
	 * The value here does not follow the constant's name, so any lookup must use the constant
	 * rather than retyping the name.
	 */
	public static final String PREF_SYS_KEY_PASS = "sys_key_phone_password";
	public static final String PREF_SYS_KEY_PHONE = "sys_key_phone_num";
	public static final String PRES_SERVER_PUSH = "PRES_SERVER_PUSH";
	public static final String PRES_SERVER_PUSH_MID = "PRES_SERVER_PUSH_MID";
	public static final String PRES_SYS_AUTH_SITE_URL = "PRES_SYS_AUTH_SITE_URL";
	public static final String PRES_SYS_DEFAULE_LOGIN_SERVER_NAMES = "PRES_SYS_DEFAULE_LOGIN_SERVER_NAMES";
	public static final String PRES_SYS_DEFAULE_LOGIN_SERVER_URLS = "PRES_SYS_DEFAULE_LOGIN_SERVER_URLS";
	public static final String PRES_SYS_GUEST_USER_NAME = "PRES_SYS_GUEST_USER_NAME";
	public static final String PRES_SYS_GUEST_USER_PASSWORD = "PRES_SYS_GUEST_USER_PASSWORD";
	public static final String PRES_SYS_HQ_SITE_URL = "PRES_SYS_HQ_SITE_URL";
	public static final String PRES_SYS_IACT_SITE_URL = "PRES_SYS_IACT_SITE_URL";
	public static final String PRES_SYS_INIT_AUTOLOGIN = "PRES_SYS_INIT_AUTOLOGIN";
	public static final String PRES_SYS_IS_FIRST_USE_SOFTWARE = "PRES_SYS_IS_FIRST_USE_SOFTWARE";
	public static final String PRES_SYS_JY_SITE_URL = "PRES_SYS_JY_SITE_URL";
	public static final String PRES_SYS_LAST_KDSID = "PRES_SYS_LAST_KDSID";
	public static final String PRES_SYS_LOGIN_NAME = "PRES_SYS_LOGIN_NAME";
	public static final String PRES_SYS_LOGIN_PASSWORD = "PRES_SYS_LOGIN_PASSWORD";
	public static final String PRES_SYS_LOGIN_USERID = "PRES_SYS_LOGIN_USERID";
	public static final String PRES_SYS_NOTIFICATION_MSG_TYPE = "PRES_SYS_NOTIFICATION_MSG_TYPE";
	public static final String PRES_SYS_NOTIFICATION_TO_ROOT = "PRES_SYS_NOTIFICATION_TO_ROOT";
	public static final String PRES_SYS_OLD_SITE_URL_AUTH = "PRES_SYS_OLD_SITE_URL_AUTH";
	public static final String PRES_SYS_OLD_SITE_URL_HK = "PRES_SYS_OLD_SITE_URL_HK";
	public static final String PRES_SYS_OLD_SITE_URL_HQ = "PRES_SYS_OLD_SITE_URL_HQ";
	public static final String PRES_SYS_OLD_SITE_URL_JY = "PRES_SYS_OLD_SITE_URL_JY";
	public static final String PRES_SYS_OLD_SITE_URL_QH = "PRES_SYS_OLD_SITE_URL_QH";
	public static final String PRES_SYS_OLD_SITE_URL_SYS = "PRES_SYS_OLD_SITE_URL_SYS";
	public static final String PRES_SYS_OLD_SITE_URL_ZX = "PRES_SYS_OLD_SITE_URL_ZX";
	public static final String PRES_SYS_PUSH_SITE_URL = "PRES_SYS_PUSH_SITE_URL";
	public static final String PRES_SYS_USER_NAME = "PRES_SYS_USER_NAME";
	public static final String PRES_SYS_USER_PASSWORD = "PRES_SYS_USER_PASSWORD";
	public static final String PRES_SYS_VIDEO_IP_ADDRESS = "PRES_SYS_VIDEO_IP_ADDRESS";
	public static final String PRES_XML_AUTH_SITE_CLICK_URL = "PRES_XML_AUTH_SITE_CLICK_URL";
	
	
	/**
	 * 生成四位数字验证码
	 */
	public static void codeGenerator()
    { 
        // A fresh SecureRandom per call; each of the four nextInt(10) draws appends one digit 0 to
        // 9, so the result is always exactly four characters and may start with zero, such as
        // "0371".
        SecureRandom random = new SecureRandom(); 
        // Resetting to an empty string first is required because the loop appends with +=; without
        // it the new digits would be added to the previous code, or to "null" on first use.
        validateCode=""; 
        for(int i=0;i<4;i++){ 
        	validateCode += random.nextInt(10); 
        } 
    } 
	
	/**
	 * Writes a four-letter code mixing cases into the shared validateCode field, replacing any
	 * earlier code.
	 */
	public static void UppercaseLowercaseLetterCodeGenerator()
	{
		SecureRandom ran = new  SecureRandom();  
		String X="";
		for  ( int  i = 0 ; i < 4 ; i++)  
		{  
			// A coin flip picks the ASCII base: 65 is 'A' and 97 is 'a', so adding nextInt(26)
			// lands on one letter of the chosen case.
			int  base =ran.nextInt(2) % 2 == 0 ? 65 : 97;  
			char  ch = (char )(ran.nextInt( 26 ) +base);  
			X=X+String.valueOf(ch);
		}  
		// trim() does not change the result here because only letters are appended; the field
		// always receives four characters.
		validateCode = X.trim();
	}
	
	/**
	 * Writes a four-letter upper-case code into validateCode; 65 plus a draw from 0 to 25 covers
	 * 'A' through 'Z'.
	 */
	public static void UppercaseLetterCodeGenerators()
	{
		SecureRandom ran = new SecureRandom();
		String X="";
		for  ( int  i = 0 ; i < 4 ; i++)  
		{  
			X += (char)(65 + ran.nextInt(26));
		}  
		validateCode = X.trim();
	}
	
	/**
	 * Hides the keyboard for whichever view currently has focus in the activity returned by
	 * CA.getActivity().
	 */
	public static void hideInputMethod(){
		InputMethodManager imm = (InputMethodManager)CA.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm != null){
			if(imm.isActive()){
				try{
					// If no view has focus, getCurrentFocus() returns null, and the resulting
					// exception is swallowed by the empty catch, so the call quietly does nothing.
					imm.hideSoftInputFromWindow(CA.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}catch (Exception e) {
				}
			}
		}
	}
	
	//更新游标,防止游标与输入异步
	public static void updateTextCursor(View mView,int left,int top,int right,int bottom) {
		// Forwards the given cursor rectangle to the input method for mView, keeping its view of
		// the cursor in step with the text; the call is skipped when the manager is inactive and
		// errors are swallowed.
		InputMethodManager imm = (InputMethodManager) CA.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if(imm.isActive()) {
                try {
                	imm.updateCursor(mView, left, top, right, bottom);
                } catch(Exception e) {
                }
            }
        }
	}
	
	/**
	 * Asks the input method to show the keyboard for mView with no flags; mView should already be
	 * focusable and attached for the request to have effect.
	 */
	public static void showInputMethod(View mView){
		InputMethodManager imm = (InputMethodManager)CA.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm != null){
			// The show request is sent only when isActive() is true, and failures are ignored.
			if(imm.isActive()){
				try{
					imm.showSoftInput(mView, 0);
				}catch (Exception e) {}
			}
		}
	}
	

	/**
	 * Measures the named FrameLayout with no size limits and returns {width, height}; when the
	 * lookup or measuring throws, the error is logged and {0, 0} is returned instead.
	 */
	public static int[] getFrameLayoutWidthOrHeight(String framelayoutName){
		int frsWidth=0;
		int frsHeight=0;
		FrameLayout FrameName=((FrameLayout) CA.getActivityView(framelayoutName));
		try {
			// UNSPECIFIED specs with size 0 let the layout report the size its content wants, not
			// the size it currently occupies on screen.
			int frsW = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int frsH = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			FrameName.measure(frsW, frsH);
			frsWidth = FrameName.getMeasuredWidth();// 获取宽度
			frsHeight = FrameName.getMeasuredHeight();// 获取高度
		} catch (Exception e) {
			Logger.getLogger().e("Sys.getFrameLayoutWidthOrHeight",String.format("%s", "Exception!"));
		}
		return new int[]{frsWidth,frsHeight};
		
	}
	
	/**
	 * Adds a fixed step of 100 to the parsed price and formats it with two decimals, so "12.5"
	 * becomes "112.50".
	 */
	public static String getAddPrice(String sNowPrice){
		float addPrice = 0;
		float f_nowPrice = 0;
		f_nowPrice = NumberUtils.toFloat(sNowPrice);
		addPrice = f_nowPrice + 100;
		return format(addPrice);
	}
	
	/**
	 * Subtracts 100 and clamps at zero so the result is never negative: "150" gives "50.00" and
	 * "80" gives "0.00".
	 */
	public static String getDelPrice(String sNowPrice){
		float delPrice = 0;
		float f_nowPrice = 0;
		f_nowPrice =  NumberUtils.toFloat(sNowPrice);
		delPrice = f_nowPrice - 100;
		if(delPrice<=0){
			delPrice=0;
		}
		return format(delPrice);
	}
	
	/**
	 * The pattern "#0.00" always keeps at least one integer digit and exactly two decimals, so 0.5
	 * prints as "0.50"; DecimalFormat rounds half-even by default.
	 */
	public static String format(Float f) {
		String s_format = "";
		DecimalFormat format = new DecimalFormat("#0.00");
		s_format = format.format(f);
		return s_format;
	}

	/**
	 * 获得value在indexs数组中的序号,不存在则返回-1
	 * @param value
	 * @param indexs
	 * @return
	 */
	public static int getMappingIndex(int value, int[] indexs){
		// Linear scan that returns the first match, so duplicates resolve to the lowest index:
		// value 7 in {3, 7, 7} gives 1; indexs must not be null.
		for (int i = 0; i < indexs.length; i++) {
			if(value==indexs[i]){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * 检查收费模式是否符合条件
	 */
	public static boolean validateFundChargeMode() {
		// Returns false when the table is null, false when any cell is null or empty, and true
		// otherwise, including for an empty table.
		if(TradeAccounts.fundChargeMode!=null) {
			for( String[] s1 : TradeAccounts.fundChargeMode)
				for(String s : s1)
					if( StringUtils.isEmpty(s) )
						return false;
			return true;
		} 
		

		return false;
				
	}
	
	/**
	 * 
	 * @param proText
	 * @param lable  :报错的类型 modeid
	 * @param separator ; 分隔符
	 * @return
	 */
	public static String getSystemTagValue(String proText, String lable, String separator) {  
		//没有分隔符时，以=号切割，第一个是lable则返回第二个值；找不到时返回空格
		if (proText != null && lable != null && separator != null) {  
			// A quick substring test that rejects text not mentioning the label before any
			// splitting is done.
			if(proText.indexOf(lable) != -1){		
				
				// Prints to standard output on every call whose text contains the label,
				// regardless of which branch follows.
				System.out.println(proText.indexOf(separator)==-1);
				// Single-pair form without the separator: "mode=3" with label "mode" splits into
				// {"mode", "3"} and returns "3"; text with more than one '=' falls through to the
				// final " ".
				if(proText.indexOf(separator) == -1 && proText.indexOf("=") != -1 ){

					if(proText.split("=").length == 2){
						 String keyOrValue[] = proText.split("=");
						 if(keyOrValue != null && keyOrValue[0].equalsIgnoreCase(lable)){
							 return keyOrValue[1];
						 }
					}

				}else if (proText.indexOf(separator) != -1) {//数据结构为  字段名=值;字段名=值  判断
					
	                // String.split treats separator as a regular expression, so a separator such
	                // as "|" or "." must be escaped by the caller.
	                String[] textGroup = proText.split(separator);
	                
	                for (int i = 0; i < textGroup.length; i++) {  
	                	
	                    // Multi-pair form: for "a=1;mode=3" with label "mode" and separator ";",
	                    // the second segment splits into {"mode", "3"} and "3" is returned; the
	                    // first segment whose key equals the label ignoring case wins.
	                    final String mapStruct = textGroup[i]; 
	                    //包含等号时才判断，否则，直接下一条
						if (mapStruct.indexOf(lable)!=-1 && mapStruct.indexOf("=") != -1) {
		                    // The limit of -1 keeps trailing empty strings, so "mode=" yields
		                    // {"mode", ""} and returns an empty value rather than failing on a
		                    // missing index.
		                    String keyOrValue[] = mapStruct.split("=", -1);
		                    if(keyOrValue != null && keyOrValue[0].equalsIgnoreCase(lable)){
								 return keyOrValue[1];
							}
						}
	                    
	                } 
				}					
			}
		}
		// A single space, not an empty string, signals that the label was not found or an argument
		// was null, so callers must test for " ".
		return " ";
	} 
	
    /**
     * Only the three listed CJK ideograph blocks count; CJK punctuation, full-width forms and
     * later extension blocks return false.
     */
    private static boolean isChinese(char c) { 
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c); 
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS  
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS  
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) { 
            return true; 
        } 
        return false; 
    } 
 
    /** 所有字符都是中文时返回true */
    public static boolean isChinese(String strName) { 
        char[] ch = strName.toCharArray(); 
        for (int i = 0; i < ch.length; i++) { 
            char c = ch[i]; 
            if (!isChinese(c)) { 
                return false; 
            } 
        } 
        return true; 
    } 
    
    /**
     * The inflated view and the Toast are created once and reused by every later message, so a new
     * message replaces the text of the current toast instead of stacking another one.
     */
    private static View mToastView = null;
	private static Toast mToastMsg = null;
	
	public static void showMessage(String msg) {
		showMessages(msg);
	}
	
	public static void showMessages(String msg) {
		// Inflated from the activity current on first use; later calls keep reusing this view even
		// if the activity changes.
		if (mToastView == null) {
			mToastView = LayoutInflater.from(CA.getActivity()).inflate(Res.getLayoutID("toast_view"), null);
		}

		// An empty or null message hides the custom view, so the toast shows without visible
		// content rather than being skipped.
		if(TextUtils.isEmpty(msg)){
			mToastView.setVisibility(View.GONE);
		}else{
			mToastView.setVisibility(View.VISIBLE);
		}
		if (mToastMsg == null) {
			mToastMsg = new Toast(CA.getActivity());
			mToastMsg.setGravity(Gravity.CENTER, 0, 0);
		}
		TextView mTxtView = (TextView) mToastView.findViewById(Res.getID("txt_toast_view_text"));
		mTxtView.setText(msg);
		
		// The view is set again on each call before show(), so the same cached view always backs
		// the reused toast.
		mToastMsg.setView(mToastView);
		mToastMsg.show();
		
	}
	
	/**
	 * Shared mutable default for text size, read and changed by other screens through this static
	 * field.
	 */
	public static int textSize = 20;// 默认字体大小
	

	public static final String USER_KEY_site_INDEX = "user_key_site_index";

	// -- SharedPreferences --

	/** 行情选中股票，再初始化字体大小 */
	public static final String USER_KEY_font_SIZE = "user_key_font_size";
	
	/** 行情初始化个跑马灯首次默认不显示 */
	public static final String USER_KEY_MARQUEE_SHOW = "USER_KEY_MARQUEE_SHOW";
	
	/**
	 * Like the other USER_KEY_* names, this is a storage key, presumably for the PREF_NAME_USER
	 * file; its stored type is fixed by whichever caller writes it.
	 */
	public static final String USER_KEY_INIT_RIGHT_NEWS = "USER_KEY_INIT_RIGHT_NEWS";
	
	/**查询自选股和行业数据更新时间*/
	public static final String USER_KEY_MYCODES_SYNC_TIME = "USER_KEY_MYCODES_SYNC_TIME";
	/**保存自选股*/
	public static final String USER_KEY_MYCODES = "user_key_mycodes";
	/**我的交易 --交易账号列表*/
	public static final String USER_KEY_SET_TRADE = "user_key_set_trade";
	/**同步最近使用股票**/
	public static final String USER_KEY_MYUSEDCODES = "user_key_myusedcodes";
	/**历史记录**/
	public static final String USER_KEY_HISTORY_CODES = "user_key_historycodes";
	/** 消息推送的信息是否已经阅读 **/
	public static final String USER_KEY_MSGPUSH_MSG_READED = "USER_KEY_MSGPUSH_MSG_READED";
	/** 我的交易 --委托登录 **/
	public static final String USER_KEY_TRADE_LOGIN = "user_key_trade_login";
	/** 我的交易 --融资融券登录 **/
	public static final String USER_KEY_RZRQ_TRADE_LOGIN = "user_key_rzrq_trade_login";
	/**
	 * Values such as "user_key_setting_quote" are the stored keys, so two constants must never
	 * share a value.
	 */
	public static final String USER_KEY_SET_QUOTE = "user_key_setting_quote";
	
	/** 最后一次登陆的用户名,用户 */
	public static final String LOGIN_USERNAME_KEY = "LOGIN_USERNAME_KEY";
	/** 最后一次登陆的用户名的密码 */
	public static final String LOGIN_PASSWORD_KEY = "LOGIN_PASSWORD_KEY";
	
	// -- SharedPreferences --

	/** 存储布尔变量 */
	public static final int PREF_TYPE_BOOL = 0;
	/** 存储数字变量 */
	public static final int PREF_TYPE_INT = 1;
	/** 存储文本变量 */
	public static final int PREF_TYPE_STRING = 2;
	/** 存储ArrayList<String> */
	public static final int PREF_TYPE_ARRAYLIST = 3;
	/** 存储Long变量 */
	public static final int PREF_TYPE_LONG = 4;

	/**
	 * 设置偏好
	 * 
	 * @param key
	 *            键值
	 * @param value
	 *            值
	 */
	public static void setPreference(String preName, String key, Object value) {

		// Opens the named file in private mode through the current activity; a Boolean, Integer,
		// String or Long is written under key, and any other type, null included, writes nothing.
		SharedPreferences sp = CA.getActivity().getSharedPreferences(
				preName, android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, ((Boolean) value).booleanValue());
		} else if (value instanceof Integer) {
			editor.putInt(key, ((Integer) value).intValue());
		} else if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		}
		// commit() writes synchronously before returning, so a following getPreference sees the
		// value; it still runs when no put happened, which is then a no-op.
		editor.commit();

	}

	/**
	 * 获取偏好
	 * 
	 * @param keytype
	 *            类型 reserve
	 * @param key
	 *            键值
	 * @return
	 */
	public static Object getPreference(String pName, String key, int keytype) {
		String preName = pName;
		// Reads through the application context, so it works even when no activity is current,
		// unlike the four-argument overload.
		SharedPreferences sp = CA.getApplication()
				.getSharedPreferences(preName,
						android.content.Context.MODE_PRIVATE);
		Object o;
		switch (keytype) {
		case PREF_TYPE_BOOL:
			// Fixed defaults apply when the key is absent: true for booleans, 0 for ints and
			// longs, "" for strings; a stored value of a different type than keytype makes
			// SharedPreferences throw ClassCastException.
			o = sp.getBoolean(key, true);
			break;
		case PREF_TYPE_INT:
			o = sp.getInt(key, 0);
			break;
		case PREF_TYPE_STRING:
			o = sp.getString(key, "");
			break;
		case PREF_TYPE_LONG:
			o = sp.getLong(key, (long) 0);
			break;
		default:
			o = null;
			break;
		}
		return o;
	}

    /**
     * 获取偏好
     * @param keytype	类型 (使用Sys.PREF_TYPE_*指定的常量值)
     * @param key		键值
     * @param defaultValue		 默认值
     * @return
     */
    public static Object getPreference(String pName, String key, int keytype,
			Object defaultValue) {
		String preName = pName;
		// defaultValue must be the wrapper matching keytype; a null Boolean, Integer or Long
		// default throws NullPointerException on unboxing, while a null String default is replaced
		// by "".
		SharedPreferences sp = CA.getActivity()
				.getSharedPreferences(preName,
						android.content.Context.MODE_PRIVATE);
		Object o;
		switch (keytype) {
		case PREF_TYPE_BOOL:
			Boolean bDefault = (Boolean) defaultValue;
			o = sp.getBoolean(key, bDefault);
			break;
		case PREF_TYPE_INT:
			Integer iDefault = (Integer) defaultValue;
			o = sp.getInt(key, iDefault);
			break;
		case PREF_TYPE_STRING:
			String sDefault = (String) defaultValue;
			if (sDefault == null)
				sDefault = "";
			o = sp.getString(key, sDefault);
			break;
		case PREF_TYPE_LONG:
			Long lDefault = (Long) defaultValue;
			o = sp.getLong(key, lDefault);
			break;
		default:
			o = null;
			break;
		}
		return o;
	}
	
	/** 验证码 */
	public static String validateCode;
	
	/**
	 * 默认起始日期（六天前）
	 * @return 时间字符串数组
	 */
	public static String[] initSearchBeginDate() {
		// Moves back exactly six 24-hour spans from now, so together with today the range covers
		// seven calendar days.
		Calendar c = Calendar.getInstance();
		Date now = c.getTime();
		now.setTime(now.getTime() - 6 * 86400000L);
		c.setTime(now);
		return ininSearchDate(c);
	}
	/**
	 * 默认结束日期（今天）
	 * @return 时间字符串数组
	 */
	public static String[] initSearchEndDate() {
		return ininSearchDate(Calendar.getInstance());
	}
	
	/**
	 * 把年月日格式化为 yyyy/MM/dd，month 从0开始
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public static String initDate(int year, int month, int day) {
		// month is zero-based as in Calendar, so month < 9 is the same test as month + 1 < 10;
		// month 8 prints as "09", month 11 as "12", and day 5 as "05".
		String month_str = String.format((month < 9 ? "0%s" : "%s"), (month+1));
		String day_str = String.format((day < 10 ? "0%s" : "%s"), day);
		return String.format("%s/%s/%s", year, month_str, day_str );
	}
	
	/**
	 * 初始化查询条件的时间
	 * @param c
	 * @return
	 */
	public static String[] ininSearchDate(Calendar c) {
		// Returns four strings: the full "yyyy/MM/dd" text, then the year, the zero-padded month
		// and the zero-padded day separately.
		String[] result = new String[4];
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		String month_str = String.format((month < 9 ? "0%s" : "%s"), (month+1));
		String day_str = String.format((day < 10 ? "0%s" : "%s"), day);
		result[0] = String.format("%s/%s/%s", year, month_str, day_str );
		result[1] = String.valueOf(year);
		result[2] = month_str;
		result[3] = day_str;
		return result;
	}
	/**
     * 初始化时间
     */
    public static void initDate(EditText begin, EditText end, boolean isStyle) {
    	// isStyle picks the separator: '-' when true, '/' otherwise; the same choice applies to
    	// every init*Date helper.
    	String format = "/";
    	if(isStyle){
    		format = "-";
    	}
		Calendar rightNow = Calendar.getInstance();
		int year = rightNow.get(Calendar.YEAR);
		int month = rightNow.get(Calendar.MONTH) + 1;
		int day = rightNow.get(Calendar.DAY_OF_MONTH);
		String month_begin = String.format((month < 10 ? "0%s" : "%s"), month);
		String days = String.format((day < 10 ? "0%s" : "%s"), day);
		if (end != null) {
			end.setText(String.format("%s"+format+"%s"+format+"%s", year, month_begin,
					days));
		}
		// The begin field gets the same month and day one year earlier, built as text rather than
		// through Calendar arithmetic.
		year -= 1;
		if (begin != null) {
			begin.setText(String.format("%s"+format+"%s"+format+"%s", year, month_begin,
					days));
		}
    }
    
    /**
     * 初始化一月时间
     */
    public static void initMonthDate(EditText begin, EditText end, boolean isStyle) {
    	String format = "/";
    	if(isStyle){
    		format = "-";
    	}
    	Calendar rightNow = Calendar.getInstance();
		int year = rightNow.get(Calendar.YEAR);
		int month = rightNow.get(Calendar.MONTH) + 1;
		int day = rightNow.get(Calendar.DAY_OF_MONTH);
		String month_begin = String.format((month < 10 ? "0%s" : "%s"), month);
		String days = String.format((day < 10 ? "0%s" : "%s"), day);

		if (end != null) {
			end.setText(String.format("%s"+format+"%s"+format+"%s", year, month_begin,
					days));
		}

		// Today's text is parsed back and shifted 30 days earlier by getDate, then reformatted
		// with the same separator, so both fields share one pattern.
		Date before30Day = getDate(year+format+month_begin+format+days, format, 30);

		if (begin != null) {
			begin.setText(new SimpleDateFormat("yyyy"+format+"MM"+format+"dd").format(before30Day));
		}
    }
    /**
     * 初始化一周的时间
     */
    public static void initWeekDate(EditText begin, EditText end, boolean isStyle) {
    	String format = "/";
    	if(isStyle){
    		format = "-";
    	}
		Calendar rightNow = Calendar.getInstance();
		int year = rightNow.get(Calendar.YEAR);
		int month = rightNow.get(Calendar.MONTH) + 1;
		int day = rightNow.get(Calendar.DAY_OF_MONTH);
		String month_begin = String.format((month < 10 ? "0%s" : "%s"), month);
		String days = String.format((day < 10 ? "0%s" : "%s"), day);

		if (end != null) {
			end.setText(String.format("%s"+format+"%s"+format+"%s", year, month_begin,
					days));
		}
		// End is today and begin is seven days earlier, which spans eight calendar days when both
		// ends are counted.
		Date before7Day = getDate(year+format+month_begin+format+days, format,7);

		if (begin != null) {
			begin.setText(new SimpleDateFormat("yyyy"+format+"MM"+format+"dd").format(before7Day));
		}
    }
    /**
     * 初始化当天的时间
     */
    public static void initTodayDate(EditText begin, boolean isStyle) {
    	// Only a single field is filled, with today's date; the separator follows isStyle as in
    	// the other helpers.
    	String format = "/";
    	if(isStyle){
    		format = "-";
    	}
		Calendar rightNow = Calendar.getInstance();
		int year = rightNow.get(Calendar.YEAR);
		int month = rightNow.get(Calendar.MONTH) + 1;
		int day = rightNow.get(Calendar.DAY_OF_MONTH);
		String month_begin = String.format((month < 10 ? "0%s" : "%s"), month);
		String days = String.format((day < 10 ? "0%s" : "%s"), day);
		if (begin != null) {
			begin.setText(String.format("%s"+format+"%s"+format+"%s", year, month_begin,
					days));
		}
    }
    
    /**
     * 初始化下一周的的时间
     */
    public static void initNextWeekDate(EditText begin, EditText end, boolean isStyle) {
    	String format = "/";
    	if(isStyle){
    		format = "-";
    	}
		Calendar rightNow = Calendar.getInstance();
		int year = rightNow.get(Calendar.YEAR);
		int month = rightNow.get(Calendar.MONTH) + 1;
		int day = rightNow.get(Calendar.DAY_OF_MONTH);
		String month_begin = String.format((month < 10 ? "0%s" : "%s"), month);
		String days = String.format((day < 10 ? "0%s" : "%s"), day);
		if (begin != null) {
			begin.setText(String.format("%s"+format+"%s"+format+"%s", year, month_begin,
					days));
		}
		// A negative count moves forward, so -6 makes end six days after today and the range
		// covers seven days starting today.
		Date after7Day = getDate(year+format+month_begin+format+days, format,-6);
		if (end != null) {
			end.setText(new SimpleDateFormat("yyyy"+format+"MM"+format+"dd").format(after7Day));
		}
    }
    
    /**
     * 得到指定天数之前（负数为之后）的时间
     */
    private static Date getDate(String dateString,String format,int beforeDays){
    	Calendar cal = Calendar.getInstance();
		try {
			// Parses with the same separator used to build the string, so the result has its time
			// of day at midnight.
			SimpleDateFormat dateFormat = new SimpleDateFormat(("yyyy"+format+"MM"+format+"dd"));
			Date inputDate = dateFormat.parse(dateString);
			cal.setTime(inputDate);
			// Calendar is lenient by default, so going below day 1 rolls into the previous year:
			// day-of-year 10 minus 30 lands 20 days before the year started.
			cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR)  - beforeDays);
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	// On a parse failure the stack trace is printed and the unshifted current date and time is
    	// returned.
    	return cal.getTime();
    }
    
    /**
     * 
     * @param startDate   	起始日期（例如：2011-5-31）
     * @param endDate		结束日期
     * @param format		格式   /  ,-
     * @return
     */
    public static long getTimeIntervalDay(String startDate,String endDate,String format){
	    // The result is start minus end in whole days, so a start three days before the end gives
	    // -3; division truncates toward zero, and any parse error returns 0.
	    long l = 0;
	    try{ 
	         SimpleDateFormat f = new SimpleDateFormat ("yyyy"+format+"MM"+format+"dd");
	         Date mSDate = f.parse(startDate);
	         Date mEDate = f.parse(endDate);   
	         l = (mSDate.getTime() -mEDate.getTime()) / (1000 * 60 * 60 * 24);
	    }catch(Exception e){  
	         System.out.println(e.toString()); 
	    } 
	    return l; 
	}
    
    /**
     * 判断是否是闰年
     * @param year
     * @return
     */
    public static boolean isLeapYear(String year) {
        boolean flag;
        // Throws NumberFormatException for non-numeric text; the nested checks apply the Gregorian
        // rule, so 1900 gives false and 2000 gives true.
        int mYear=Integer.parseInt(year);
        if (mYear % 4 == 0) {
            if (mYear % 100 == 0) {
                if (mYear % 400 == 0) {
                    flag = true;
                } else {
                    flag = false;
                }
            } else {
                flag = true;
            }
        } else {
            flag = false;
        }
        return flag;
    }
    /**
     * 去掉日期中的分隔符，如 2100-08-08 转换为 21000808
     * @param inputDate 以 / 或 - 分隔的日期
     * @param isDetailStyle 为0时直接拼接，为1时在第一段后加空格
     * @return 没有分隔符时原样返回
     */
    public static String getInputDate(String inputDate,int isDetailStyle){
    	String date="";
    	String bds[]=null;
    	// The slash wins when both separators occur; with isDetailStyle 0, "yyyy-MM-dd" becomes
    	// "yyyyMMdd", and with 1 it becomes "yyyy MMdd" since only the second segment is prefixed
    	// with a space.
    	if(inputDate.indexOf("/")!=-1 || inputDate.indexOf("-")!=-1){
    		if(inputDate.indexOf("/")!=-1){
    			bds=inputDate.split("/");
    		}else{
    			bds=inputDate.split("-");
    		}
			for(int i=0;i<bds.length;i++){
				// For any isDetailStyle other than 0 or 1, neither branch runs, so the second
				// segment is left out of the result.
				if(i==1){
					if(isDetailStyle==0){
						date+=bds[i];
					}else if(isDetailStyle==1){
						date=date+" "+bds[i];
					}
				}else{
					date+=bds[i];
				}
			}
    	}
    	// Text with no separator produces an empty date, so the input is returned unchanged; the
    	// input must not be null.
    	if(StringUtils.isEmpty(date)){
    		date = inputDate;
    	}
    	return date;
    }
    
    /** 
     * 限制EditText小数点后的位数
     */  
    public static void setEditTextDecDigit(final EditText mEditText,int digit){
    	// Each call adds another watcher without removing earlier ones, so one EditText should
    	// receive this at most once.
    	final EditText mEdit = mEditText;
    	final int dg = digit;
    	mEdit.addTextChangedListener(new TextWatcher() {
    		@Override
    		public void onTextChanged(CharSequence s, int start, int before, int count) {}
    		@Override
    		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    		@Override
    		public void afterTextChanged(Editable s) {
    			// Reads the field's own text rather than s; with digit 2, "3.145" is rewritten to
    			// "3.14" and "3.14" is accepted as it is.
    			String etPriceText=mEditText.getText().toString().trim();
    			if(etPriceText.indexOf(".")!=-1){
    				String priceSplit[]=etPriceText.split("\\.");	
    				if(priceSplit.length>1){
    					if(priceSplit[1].length()>dg){
    						// setText fires afterTextChanged again, and that second pass finds the
    						// decimals within the limit and takes the branch that resets the
    						// filter.
    						mEditText.setText(priceSplit[0]+"."+priceSplit[1].substring(0, dg));
    					}else{
    						// In every branch that does not truncate, the filters are replaced by
    						// a single length cap of 100 characters.
    						mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
    					}
    				}else{
    					mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
    				}
    			}else{
    				mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
    			}
    		}
    	});
    } 	
    
    /**
	 * 首尾两项与中间各项取相反的风格值：type为true时首尾为0、中间为1，否则首尾为1、中间为0
	 * @param title
	 * @param type
	 * @return title为空时返回null
	 */
	public static int[] getLayouStyle(String[] title,boolean type){
		// For four titles with type true the result is {0, 1, 1, 0}; a single title is both first
		// and last, so it gets {0} or {1}; null or empty input returns null.
		int[] layoutStyle=null;
		if(title!=null && title.length>0){
			layoutStyle=new int[title.length];
			for (int i = 0; i < title.length; i++) {
				if(i==0 || i==title.length-1){
					if(type==true){
						layoutStyle[i]=0;
					}else{
						layoutStyle[i]=1;
					}
				}else{
					if(type==true){
						layoutStyle[i]=1;
					}else{
						layoutStyle[i]=0;
					}
				}
			}
		}
		return layoutStyle;
	}
	/**
	 *	根据成交表中的BS类型字段，判断所要显示的类型字符串及颜色。<br>
	 * 	typeInfo[0]为字符串，typeInfo[1]为颜色。
	 * @param type 当前行的BS类型
	 * @return String[] 两个字段，第一个是所要显示的字符串，第二个是 int 型的颜色。使用前要先将其转换为 int 型。
	 */
	public static String[] getStockBSType(String type){
		// For a non-empty code that matches none of the branches, the array is returned with both
		// slots still null.
		String[] typeInfo = new String[2];
		if(!StringUtils.isEmpty(type)){
			if(type.equalsIgnoreCase("B")){//买入
				typeInfo[0] = "买入";
				// The colour is stored as the decimal text of an ARGB int, which is negative for
				// opaque colours, so callers must parse it with Integer.parseInt.
				typeInfo[1] = String.valueOf(Color.RED);
			}else if(type.equalsIgnoreCase("S")){//卖出
				typeInfo[0] = "卖出";
				typeInfo[1] = String.valueOf(Color.GREEN);
			}else if(type.equalsIgnoreCase("Z")){//转托
				typeInfo[0] = "转托";
				typeInfo[1] = String.valueOf(Color.WHITE);
			}else if(type.equalsIgnoreCase("G")){//转股
				typeInfo[0] = "转股";
				typeInfo[1] = String.valueOf(Color.WHITE);
			}else if(type.equalsIgnoreCase("H")){//回售
				typeInfo[0] = "回售";
				typeInfo[1] = String.valueOf(Color.WHITE);
			}else if(type.equalsIgnoreCase("D")){//定向申购
				typeInfo[0] = "定向申购";
				typeInfo[1] = String.valueOf(Color.WHITE);
			}else if(type.equalsIgnoreCase("I")){//申购
				typeInfo[0] = "申购";
				typeInfo[1] = String.valueOf(Color.WHITE);
			}else if(type.equals("7")){//权证行权
				typeInfo[0] = "权证行权";
				typeInfo[1] = String.valueOf(Color.WHITE);
			}else if(type.equalsIgnoreCase("HB")){//意向委托买进
				typeInfo[0] = "意向委托买进";
				typeInfo[1] = String.valueOf(Color.RED);
			}else if(type.equalsIgnoreCase("HS")){//意向委托卖出
				typeInfo[0] = "意向委托卖出";
				typeInfo[1] = String.valueOf(Color.GREEN);
			}else if(type.equalsIgnoreCase("1B")){//成交确认买进
				typeInfo[0] = "成交确认买进";
				typeInfo[1] = String.valueOf(Color.RED);
			}else if(type.equalsIgnoreCase("1S")){//成交确认卖出
				typeInfo[0] = "成交确认卖出";
				typeInfo[1] = String.valueOf(Color.GREEN);
			}else if(type.equalsIgnoreCase("OB")){//定价买进
				typeInfo[0] = "定价买进";
				typeInfo[1] = String.valueOf(Color.RED);
			}else if(type.equalsIgnoreCase("OS")){//定价卖出
				typeInfo[0] = "定价卖出";
				typeInfo[1] = String.valueOf(Color.GREEN);
			}else if(type.equalsIgnoreCase("BR")){//融资买入
				typeInfo[0] = "融资买入";
				typeInfo[1] = String.valueOf(Color.RED);
			}else if(type.equalsIgnoreCase("SR")){//融券卖出
				typeInfo[0] = "融券卖出";
				typeInfo[1] = String.valueOf(Color.GREEN);
			}else if(type.equalsIgnoreCase("SQ")){//卖券还款
				typeInfo[0] = "卖券还款";
				typeInfo[1] = String.valueOf(Color.WHITE);
			}else if(type.equalsIgnoreCase("BQ")){//买券还券
				typeInfo[0] = "买券还券";
				typeInfo[1] = String.valueOf(Color.WHITE);
			}else if(type.equalsIgnoreCase("PQ")){//直接还券
				typeInfo[0] = "直接还券";
				typeInfo[1] = String.valueOf(Color.WHITE);
			}else if(type.equalsIgnoreCase("BZ")){//担保品转入
				typeInfo[0] = "担保品转入";
				typeInfo[1] = String.valueOf(Color.RED);
			}else if(type.equalsIgnoreCase("SZ")){//担保品转出
				typeInfo[0] = "担保品转出";
				typeInfo[1] = String.valueOf(Color.GREEN);
			}else if(type.equalsIgnoreCase("BD")){//担保品买入
				typeInfo[0] = "担保品买入";
				typeInfo[1] = String.valueOf(Color.RED);
			}else if(type.equalsIgnoreCase("SD")){//担保品卖出
				typeInfo[0] = "担保品卖出";
				typeInfo[1] = String.valueOf(Color.GREEN);
			}
		}else{
			typeInfo = null;
		}
		return typeInfo;
	}
    
	/**
	 * 退出交易
	 */
	public static void outTrade(Bundle bundle) {
		// Finds the menu frame by its name in the root view tree and simulates a click on its
		// first item; the bundle argument is not read.
		ViewInfo menuInfo = AViewInfoMgr.getViewInfoByFrameName(CA
				.getActivity().getViewProxy().getRootNodeViewInfo(),
				"base_frame_menu");
		BaseFrameMenuHandle menuHandle = (BaseFrameMenuHandle) menuInfo.getHandle();
		if (menuHandle != null) {
			menuHandle.performClick(0);
		}
	}
	
	
	/**
     * 过滤掉数组中重复的值
     */
    public static Object[] filterArrayData(Object []oldDatas){
    	 // Each element is stored as both key and value, so later duplicates by equals replace
    	 // earlier ones; the output order follows hash layout, not input order, and a null element
    	 // throws NullPointerException.
    	 Hashtable<Object,Object> hashtable = new Hashtable<Object,Object>();  
         for(int i=0;i<oldDatas.length;i++){  
        	 hashtable.put(oldDatas[i], oldDatas[i]);
         }  
         return hashtable.values().toArray();
    }
    
    /**根据Frame的name获得 传入的Frame在系统中定义的宽和高*/
	public static int[] getFrameWidthAndHeight(final String frameName) {
		int[] wh = null;
		if (!StringUtils.isEmpty(frameName)) {
			FrameLayout frameInfo = (FrameLayout) CA
					.getActivityView(frameName);
			if (frameInfo != null) {
				int frsW = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				int frsH = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				frameInfo.measure(frsW, frsH);
				int fWidth = frameInfo.getMeasuredWidth();// 获取宽度
				int fHeight = frameInfo.getMeasuredHeight();// 获取高度
				wh = new int[] { fWidth, fHeight };
			}
		}
		return wh;
	}
	
	/**
	 * 获得当前view组件在屏幕的左上角的x,y轴像素,返回[x,y]
	 * @param mView
	 * @return
	 */
	public static int[] getWidgetCoordinate(final View mView){
		int[] location = null;
		if(mView != null){
			// Both calls write into the same array, so the screen coordinates from the second call
			// are what is returned; a null view returns null.
			location = new int[2];
			mView.getLocationInWindow(location);//获得在当前窗口内的绝对坐标
			mView.getLocationOnScreen(location);//获得在整个屏幕内的绝对坐标
		}
		return location;
	}
	
	
}

/*
 * Synchronises the watchlist group with code "1" between the local KDSDao store and the server
 * through DLServices.rz_zxtb. dealVersion and dealVersion2 compare the server's version for group
 * 1 with the local one and then either request a download (type "0") or upload the local group
 * (type "1"). NetListener applies download replies to the database, refreshes MyStockCodesUtil and
 * may rebind the left view using the bundle stored by the last dealVersion call. When isAutoTongBu
 * is 1, periodUpdateLoadStockCode checks every 40 s on a main Handler and uploads only if the
 * local version is newer than pre_version.
 */
package com.fennovik.androidpad.utils;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.fennovik.androidpad.BaseNetReceiveListener;
import com.fennovik.androidpad.SysConfig;
import com.fennovik.androidpad.SysUserInfo;
import com.fennovik.androidpad.utils.dbutil.KDSDao;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.ViewGuide;
import com.fennovik.commons.lang.DateUtils;
import com.fennovik.commons.mobileprotocol.dl.DLRZZXTBMsg;
import com.fennovik.commons.netformwork.ANetMsg;
import com.fennovik.commons.netformwork.EMsgLevel;
import com.fennovik.commons.services.DLServices;

import org.json.JSONObject;

public class MyStockCodeTongBuUtil {
	private static MyStockCodeTongBuUtil instance = null;
	private NetListener listener = new NetListener();
	private KDSDao dao = KDSDao.getInstance();
	/**
	 * Seed codes stored as group 1 when isAutoTongBu is 0 and no local version exists yet.
	 */
	public static final String defaultCodes = "999999,399001";
	/**
	 * Used in place of a missing or "0" version so that it parses in the same YYYYMMDDHHMMSS form
	 * as real versions.
	 */
	public static final String initDate = "00000000000000";

	public MyStockCodeTongBuUtil() {
	}

	/**
	 * 单例模式
	 */
	public static synchronized MyStockCodeTongBuUtil getInstance() {
		if (instance == null) {
			instance = new MyStockCodeTongBuUtil();
		}
		return instance;
	}

	/**
	 * 登录刷新自选股同步时间
	 * 
	 * @param bundle
	 * @param groupCount
	 * @param dateTimeVersion
	 */
	public void dealVersion(Bundle bundle, String groupCount, String dateTimeVersion) {
		try {
			this.bundle = bundle;
			// When isAutoTongBu is 0 nothing is sent to the server, and only a default local group
			// is created if group 1 has no version.
			if (Res.getDimen("isAutoTongBu") == 0) {
				JSONObject object = dao.queryStockGroupByGroupCode("1");
				if (TextUtils.isEmpty(object.optString("version"))) {
					dao.addMyStockCodeGroup(defaultCodes, "", initDate, "1", "我的自选");
				}
			} else {
				// Synchronisation happens only when a user identifier is present.
				if (!TextUtils.isEmpty(SysUserInfo.getUserIdentifier())) {
					JSONObject object = dao.queryStockGroupByGroupCode("1");
					if (!TextUtils.isEmpty(dateTimeVersion)) {
						// dateTimeVersion is a comma list of groupCode=version pairs. For example,
						// "3=X,1=Y" gives serverV Y. An empty or "0" version for group 1 leaves
						// serverV at initDate, so any local version counts as newer.
						String[] serverVersions = dateTimeVersion.split(",");
						String serverV = initDate;
						for (int i = 0; i < serverVersions.length; i++) {
							String temp = serverVersions[i];
							if (!TextUtils.isEmpty(temp)) {
								String[] s = temp.split("=");
								if ("1".equals(s[0])) {
									if (!TextUtils.isEmpty(s[1]) && !TextUtils.equals("0", s[1])) {
										serverV = s[1];
									}
									break;
								}
							}
						}
						// With no local version, group 1 is downloaded with version "0".
						if (TextUtils.isEmpty(object.optString("version"))) {
							req("0", new String[]{""}, new String[]{""}, new String[]{"0"}, new String[]{"1"}, new String[]{"我的自选"});
						} else {
							long serverVersion = DateUtils.parse_YYYYMMDDHHMMSS(serverV).getTime();
							long localVersion = DateUtils.parse_YYYYMMDDHHMMSS(object.optString("version")).getTime();
							// If the server is newer, a download is requested with the local
							// version. If the local group is newer, it is uploaded. Equal versions
							// send nothing.
							if (serverVersion > localVersion) {
								req("0", new String[]{""}, new String[]{""}, new String[]{object.optString("version")}, new String[]{"1"}, new String[]{"我的自选"});
							} else if (serverVersion < localVersion) {
								String[] codes = new String[]{object.optString("codes")};
								String[] markets = new String[]{object.optString("markets")};
								String[] version = new String[]{object.optString("version")};
								String[] groupCode = new String[]{object.optString("group_code")};
								String[] groupName = new String[]{object.optString("group_name")};
								req("1", codes, markets, version, groupCode, groupName);
							}
						}
					} else {
						// With no server version list, a local group is uploaded and a missing one
						// is downloaded.
						if (TextUtils.isEmpty(object.optString("version"))) {
							req("0", new String[]{""}, new String[]{""}, new String[]{"0"}, new String[]{"1"}, new String[]{"我的自选"});
						} else {
							String[] codes = new String[]{object.optString("codes")};
							String[] markets = new String[]{object.optString("markets")};
							String[] version = new String[]{object.optString("version")};
							String[] groupCode = new String[]{object.optString("group_code")};
							String[] groupName = new String[]{object.optString("group_name")};
							req("1", codes, markets, version, groupCode, groupName);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 真正开始登录刷新自选股同步时间
	 * 
	 * @param bundle
	 * @param groupCount
	 * @param dateTimeVersion
	 */
	public void dealVersion2(Bundle bundle, String groupCount, String dateTimeVersion) {
		try {
			this.bundle = bundle;
			if (Res.getDimen("isAutoTongBu") == 0) {
				JSONObject object = dao.queryStockGroupByGroupCode("1");
				if (TextUtils.isEmpty(object.optString("version"))) {
					dao.addMyStockCodeGroup(defaultCodes, "", initDate, "1", "我的自选");
				}
			} else {
				if (!TextUtils.isEmpty(SysUserInfo.getUserIdentifier())) {
					JSONObject object = dao.queryStockGroupByGroupCode("1");
					if (!TextUtils.isEmpty(dateTimeVersion)) {
						String[] serverVersions = dateTimeVersion.split(",");
						String serverV = initDate;
						for (int i = 0; i < serverVersions.length; i++) {
							String temp = serverVersions[i];
							if (!TextUtils.isEmpty(temp)) {
								String[] s = temp.split("=");
								if ("1".equals(s[0])) {
									if (!TextUtils.isEmpty(s[1]) && !TextUtils.equals("0", s[1])) {
										serverV = s[1];
									}
									break;
								}
							}
						}
						if (TextUtils.isEmpty(object.optString("version"))) {
							req("0", new String[]{""}, new String[]{""}, new String[]{"0"}, new String[]{"1"}, new String[]{"我的自选"});
						} else {
							long serverVersion = DateUtils.parse_YYYYMMDDHHMMSS(serverV).getTime();
							long localVersion = DateUtils.parse_YYYYMMDDHHMMSS(object.optString("version")).getTime();
							if (serverVersion > localVersion) {
								req("0", new String[]{""}, new String[]{""}, new String[]{object.optString("version")}, new String[]{"1"}, new String[]{"我的自选"});
							} else if (serverVersion < localVersion) {
								String[] codes = new String[]{object.optString("codes")};
								String[] markets = new String[]{object.optString("markets")};
								String[] version = new String[]{object.optString("version")};
								String[] groupCode = new String[]{object.optString("group_code")};
								String[] groupName = new String[]{object.optString("group_name")};
								req("1", codes, markets, version, groupCode, groupName);
							}
						}
					} else {
						// Unlike dealVersion, a missing server version list always triggers a
						// download, even when a local version exists.
						req("0", new String[]{""}, new String[]{""}, new String[]{"0"}, new String[]{"1"}, new String[]{"我的自选"});
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Written by dealVersion and dealVersion2 and read in onSuccess, where its MAIN_FLAG decides
	 * whether the left content view is rebound.
	 */
	private Bundle bundle;

	private class NetListener extends BaseNetReceiveListener {

		@Override
		public void onSuccess(ANetMsg msg) {
			if (msg instanceof DLRZZXTBMsg) {
				DLRZZXTBMsg zxtbMsg = (DLRZZXTBMsg) msg;

				int cmdVersion = msg.getCmdVersion();
				// Only replies to download requests with command version 1 or higher are applied,
				// so upload replies change nothing here.
				if (cmdVersion >= 1 && TextUtils.equals(zxtbMsg.req_ReqType, "0")) {
					short groupCount = zxtbMsg.resp_wGroupCount;
					for (int i = 0; i < groupCount; i++) {
						// Groups without a version in the reply are skipped. A "0" version becomes
						// initDate for both a newly added group and an existing group.
						if (!TextUtils.isEmpty(zxtbMsg.resp_nDateTimeVersion[i])) {
							JSONObject obj = dao.queryStockGroupByGroupCode(zxtbMsg.resp_wGroupCode[i]);
							if (TextUtils.isEmpty(obj.optString("version"))) {
								String version = zxtbMsg.resp_nDateTimeVersion[i];
								if (TextUtils.equals("0", version)) {
									version = initDate;
								}
								dao.addMyStockCodeGroup(zxtbMsg.resp_codelist[i], zxtbMsg.resp_marketlist[i], version, zxtbMsg.resp_wGroupCode[i], zxtbMsg.resp_wGroupName[i]);
							} else {
								dao.updateMyStockCode(zxtbMsg.resp_wGroupCode[i], zxtbMsg.resp_codelist[i], zxtbMsg.resp_marketlist[i], TextUtils.equals("0", zxtbMsg.resp_nDateTimeVersion[i]) ? initDate : zxtbMsg.resp_nDateTimeVersion[i]);
							}
							// Runs after each stored group, as upLoadStockCode does after sending,
							// so the pre_version compared in zidongtongbuStockCode is refreshed.
							dao.updatePreVersion(zxtbMsg.resp_wGroupCode[i]);
						}
					}
					// 刷新内存中的自选股列表
					MyStockCodesUtil.getInstance().initStockCodes();
					// A MAIN_FLAG of 0 rebinds "base_frame_content_left" so the refreshed list is
					// shown.
					int flag = bundle.getInt("MAIN_FLAG");
					if (flag == 0) {
						ViewGuide.reBindView("base_frame_content_left", bundle);
					}
				}
			}
		}

		@Override
		public String onError(ANetMsg msg, boolean bShowSysMessage) {
			String string = super.onError(msg, bShowSysMessage);
			return string;
		}

	}

	/**
	 * As used here, pType "0" downloads and "1" uploads. The code, market, version, group code and
	 * name arrays are parallel, and each call in this class passes a single group. Replies arrive
	 * at listener.
	 */
	public void req(String pType, String[] codes, String[] markets, String[] dateTime, String[] groupCode, String[] groupName) {
		DLServices.rz_zxtb(SysUserInfo.getUserIdentifier(), "4", pType, SysConfig.cpid, new String(), new String(), (short) 1, codes, markets, dateTime, groupCode, groupName, new String[]{"S"}, new String[]{"0"}, listener,
				EMsgLevel.normal, "rz_zxtb", 1, false, null, null);
	}

	// 自动同步时检查自选股数据是否有变化，有就自动上传
	public void zidongtongbuStockCode() {
		// Uploads only when the local version is later than pre_version. A missing local version
		// skips the check, and any exception is only printed.
		try {
			if (!TextUtils.isEmpty(SysUserInfo.getUserIdentifier())) {
				JSONObject object = dao.queryStockGroupByGroupCode("1");
				if (!TextUtils.isEmpty(object.optString("version"))) {
					String versionStr = object.optString("version");
					String preVersionStr = object.optString("pre_version");
					long version = DateUtils.parse_YYYYMMDDHHMMSS(versionStr).getTime();
					long preVersion = DateUtils.parse_YYYYMMDDHHMMSS(preVersionStr).getTime();
					if (version > preVersion) {
						upLoadStockCode();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传自选股数据
	 */
	public void upLoadStockCode() {
		try {
			JSONObject object = dao.queryStockGroupByGroupCode("1");
			String[] codes = new String[]{object.optString("codes")};
			String[] markets = new String[]{object.optString("markets")};
			String[] version = new String[]{object.optString("version")};
			String[] groupCode = new String[]{object.optString("group_code")};
			String[] groupName = new String[]{object.optString("group_name")};
			req("1", codes, markets, version, groupCode, groupName);
			// pre_version is updated right after the request is sent, without waiting for the
			// reply.
			dao.updatePreVersion("1");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 下载自选股数据
	 */
	public void downLoadStockCode() {
		req("0", new String[]{""}, new String[]{""}, new String[]{"0"}, new String[]{"1"}, new String[]{"我的自选"});
	}

	/**
	 * A Handler built with no looper uses the looper of the thread that creates the instance, so
	 * the periodic check runs on that thread.
	 */
	private Handler mHandler = new Handler();

	/**
	 * 定时上传自选
	 */
	public void periodUpdateLoadStockCode() {
		try {
			// Removing any pending run first leaves at most one scheduled check, however often
			// this is called.
			cancelUpdateLoad();
			if (Res.getDimen("isAutoTongBu") == 1) {
				mHandler.postDelayed(mUpdateLoadRunnable, 40 * 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消定时上传任务
	 */
	public void cancelUpdateLoad() {
		mHandler.removeCallbacks(mUpdateLoadRunnable);
	}

	private Runnable mUpdateLoadRunnable = new Runnable() {

		@Override
		public void run() {
			getInstance().zidongtongbuStockCode();
			// Re-posting after each check repeats it every 40 s until cancelUpdateLoad runs or
			// isAutoTongBu is no longer 1.
			periodUpdateLoadStockCode();// 继续执行定时任务
		}

	};
}

package com.fennovik.androidpad;

import com.fennovik.androidpad.dialog.JJFXCPSTDialogHandle;
import com.fennovik.androidpad.handle.hq.HQDgtl4Handle;
import com.fennovik.androidpad.handle.hq.HQDgtlHandle;
import com.fennovik.androidpad.handle.jj.JJDSSQViewHandle;
import com.fennovik.androidpad.handle.jj.JJDSViewHandle;
import com.fennovik.androidpad.handle.jj.JJDTNewViewHandle;
import com.fennovik.androidpad.handle.jj.JJDTSQNewViewHandle;
import com.fennovik.androidpad.handle.jj.JJDTSQViewHandle;
import com.fennovik.androidpad.handle.jj.JJDTViewHandle;
import com.fennovik.androidpad.handle.jy.BjhgDYZYWCXViewHandle;
import com.fennovik.androidpad.handle.jy.BjhgTqghViewHandle;
import com.fennovik.androidpad.handle.jy.BjhgWDQXXCXViewHandle;
import com.fennovik.androidpad.handle.jy.BjhgXXCXViewHandle;
import com.fennovik.androidpad.handle.jy.JYDianZiHeTongCXHandle;
import com.fennovik.androidpad.handle.jy.JYDianZiHeTongQSHandle;
import com.fennovik.androidpad.handle.jy.JYFXJSSHandle;
import com.fennovik.androidpad.handle.jy.JYYZZZDBLSHandle;
import com.fennovik.androidpad.handle.jy.JYYZZZZJDBHandle;
import com.fennovik.androidpad.handle.jy.JYYZZZZJGJHandle;
import com.fennovik.androidpad.handle.jy.JYYZZZZJYEHandle;
import com.fennovik.androidpad.handle.jy.SJMLBangDingHandle;
import com.fennovik.androidpad.handle.jy.SJMLJieBangHandle;
import com.fennovik.androidpad.handle.systemset.SetQingChuHuanCunViewHandle;
import com.fennovik.androidpad.view.DgtlFenShiView;
import com.fennovik.androidpad.view.DgtlKXianView;
import com.fennovik.commons.android.base.AViewInfoMgr;
import com.fennovik.commons.android.base.IViewHandle;
import com.fennovik.commons.android.base.ViewInfo;

// Handle fields and the methods that build view infos for the JY, JJ, HQ, DGTL,
// system-set and ZRTCJ screens, and attach them to their parent views.
public class ViewInfoMgr extends AViewInfoMgr {

	//===================bjhg begin========================//

	protected ViewInfo getBjhgMrDetailView() {
		// No handle is attached, unlike the other bjhg views.
		ViewInfo BjhgMrDetailView = ViewInfo.newViewInfoXML("JYBjhgMrDetailView", "bjhg_mr_detail", "bjhg_mr_1_1");
		return BjhgMrDetailView;
	}

	IViewHandle bjhgXXCXViewHandle = null;
	IViewHandle bjhgWDQCXViewHandle = null;
	IViewHandle bjhgDYZYWCXViewHandle = null;
	IViewHandle bjhgTqghViewHandle = null;

	protected ViewInfo getBjhgXXCXView() {
		ViewInfo bjhgXXCXView = ViewInfo.newViewInfoXML("BjhgXXCXView", "bjhg_xxcx",
				"baseframe_content_jy_right");
		// The handle is created on the first call and kept in the field. Every ViewInfo this
		// method returns after that shares the one instance, so any state held by the handle
		// carries over from one view to the next.
		if (bjhgXXCXViewHandle == null) {
			bjhgXXCXViewHandle = new BjhgXXCXViewHandle();
		}
		bjhgXXCXView.setHandle(bjhgXXCXViewHandle);
		return bjhgXXCXView;
	}

	protected ViewInfo getBjhgWDQCXView() {
		ViewInfo bjhgXXCXView = ViewInfo.newViewInfoXML("BjhgWDQCXView", "bjhg_wdqxxcx",
				"baseframe_content_jy_right");
		// Created once and reused by every view this method returns, as in getBjhgXXCXView.
		if (bjhgWDQCXViewHandle == null) {
			bjhgWDQCXViewHandle = new BjhgWDQXXCXViewHandle();
		}
		bjhgXXCXView.setHandle(bjhgWDQCXViewHandle);
		return bjhgXXCXView;
	}

	protected ViewInfo getBjhgDYZYWCXView() {
		// This reuses the bjhg_xxcx layout of getBjhgXXCXView. Only the name passed in and the
		// handle differ.
		ViewInfo bjhgXXCXView = ViewInfo.newViewInfoXML("BjhgDYZYWCXView", "bjhg_xxcx",
				"baseframe_content_jy_right");
		// Created once and reused by every DYZYWCX view, even though that view shares its layout
		// with XXCX.
		if (bjhgDYZYWCXViewHandle == null) {
			bjhgDYZYWCXViewHandle = new BjhgDYZYWCXViewHandle();
		}
		bjhgXXCXView.setHandle(bjhgDYZYWCXViewHandle);
		return bjhgXXCXView;
	}

	protected ViewInfo getBjhgTqghView() {
		ViewInfo bjhgXXCXView = ViewInfo.newViewInfoXML("BjhgTqghView", "bjhg_tqgh",
				"baseframe_content_jy_right");
		// Created once and reused by every Tqgh view.
		if (bjhgTqghViewHandle == null) {
			bjhgTqghViewHandle = new BjhgTqghViewHandle();
		}
		bjhgXXCXView.setHandle(bjhgTqghViewHandle);
		return bjhgXXCXView;
	}
	
	
	//=========================jj begin=============================//
	IViewHandle jjDTHandle = null;
	protected void initJJDTView() {
		// Every init method in this class follows this pattern: take the JY right-hand container,
		// add one screen view as its child, and register the container under a view-flag key.
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJJDTView());
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_CHAXUN", rightContentAllViewInfo);
	}

	protected ViewInfo getJJDTView() {
		ViewInfo dtView = ViewInfo.newViewInfoXML("JJDTViewHandle", "jj_dt",
				"baseframe_content_jy_right");
		// Created once and reused. Every JJDT view built by this manager shares this handle.
		if (jjDTHandle == null) {
			jjDTHandle = new JJDTViewHandle();
		}
		dtView.setHandle(jjDTHandle);

		return dtView;
	}

	IViewHandle jjDTSQHandle = null;
	protected void initJJDTSQView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJJDTSQView());
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_SHENQING", rightContentAllViewInfo);
	}

	protected ViewInfo getJJDTSQView() {
		ViewInfo dtView = ViewInfo.newViewInfoXML("JJDTSQViewHandle", "jj_dt_sq",
				"baseframe_content_jy_right");
		// Created once and reused by every JJDTSQ view.
		if (jjDTSQHandle == null) {
			jjDTSQHandle = new JJDTSQViewHandle();
		}
		dtView.setHandle(jjDTSQHandle);

		return dtView;
	}

	IViewHandle jjDTNewHandle = null;
	protected void initJJDTNewView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJJDTNewView());
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_CHAXUN_NEW", rightContentAllViewInfo);
	}

	protected ViewInfo getJJDTNewView() {
		ViewInfo dtView = ViewInfo.newViewInfoXML("JJDTViewHandle", "jj_dt_new",
				"baseframe_content_jy_right");
		// Kept in its own field, separate from jjDTHandle, so the old and new JJDT screens never
		// share a handle.
		if (jjDTNewHandle == null) {
			jjDTNewHandle = new JJDTNewViewHandle();
		}
		dtView.setHandle(jjDTNewHandle);

		return dtView;
	}

	IViewHandle jjDTSQNewHandle = null;
	protected void initJJDTSQNewView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJJDTSQNewView());
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGTOU_SHENQING_NEW", rightContentAllViewInfo);
	}

	protected ViewInfo getJJDTSQNewView() {
		ViewInfo dtView = ViewInfo.newViewInfoXML("JJDTSQNewViewHandle", "jj_dt_sq_new",
				"baseframe_content_jy_right");
		// Kept separately from jjDTSQHandle, so the old and new application screens each keep
		// their own handle.
		if (jjDTSQNewHandle == null) {
			jjDTSQNewHandle = new JJDTSQNewViewHandle();
		}
		dtView.setHandle(jjDTSQNewHandle);

		return dtView;
	}

	IViewHandle jjDSHandle = null;
	protected void initJJDSView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJJDSView());
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGSHU_CHAXUN", rightContentAllViewInfo);
	}

	protected ViewInfo getJJDSView() {
		ViewInfo dsView = ViewInfo.newViewInfoXML("JJDSViewHandle", "jj_ds",
				"baseframe_content_jy_right");
		// Created once and reused by every JJDS view.
		if (jjDSHandle == null) {
			jjDSHandle = new JJDSViewHandle();
		}
		dsView.setHandle(jjDSHandle);

		return dsView;
	}

	IViewHandle jjDSSQHandle = null;
	protected void initJJDSSQView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJJDSSQView());
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_JJ_DINGSHU_SHENQING", rightContentAllViewInfo);
	}

	protected ViewInfo getJJDSSQView() {
		ViewInfo dsView = ViewInfo.newViewInfoXML("JJDSSQViewHandle", "jj_ds_sq",
				"baseframe_content_jy_right");
		// Created once and reused by every JJDSSQ view.
		if (jjDSSQHandle == null) {
			jjDSSQHandle = new JJDSSQViewHandle();
		}
		dsView.setHandle(jjDSSQHandle);

		return dsView;
	}

	
	IViewHandle jjFXCPSTDialogHandle = null;
	private void initDialogJJFXCPSTView() {
		// Built on the dialog root instead of the JY right-hand container, and registered under a
		// dialog key.
		ViewInfo dialogRootView = getDialogRootView();
		dialogRootView.addChild(getDialogJJFXCPSTView());
		putViewInfo("KEY_VIEW_FLAG_FUND_FXCPST_DIALOG", dialogRootView);
	}
	
	private ViewInfo getDialogJJFXCPSTView() {
		ViewInfo fxcpstDialogContent = ViewInfo.newViewInfoXML("JJFXCPSTDialogHandle", "dialog_jj_fxcpst", "dialog_frame_content");
		// Created once and reused each time the dialog content is rebuilt.
		if (jjFXCPSTDialogHandle == null) {
			jjFXCPSTDialogHandle = new JJFXCPSTDialogHandle();
		}
		fxcpstDialogContent.setHandle(jjFXCPSTDialogHandle);

		return fxcpstDialogContent;
	}

	
	//=========================jj end=============================//

	//=========================jy begin===========================//
	private static final String TAG_jyYZZZZJGJHandle = "JYYZZZZJGJHandle";
	IViewHandle jyYZZZZJGJHandle = null;
	protected ViewInfo getJYYZZZZJGJView() {
		ViewInfo jyYZZZZJGJView = ViewInfo.newViewInfoXML(TAG_jyYZZZZJGJHandle, "jy_yzzz_zjgj", "baseframe_content_jy_right");
		// Unlike most getters in this class, this one builds a new handle on every call and
		// overwrites the field. The field therefore holds only the handle of the most recently
		// built view, and earlier views keep their own instance.
		jyYZZZZJGJHandle = new JYYZZZZJGJHandle();
		jyYZZZZJGJView.setHandle(jyYZZZZJGJHandle);
		return jyYZZZZJGJView;
	}

	private static final String TAG_jyYZZZZJDBHandle = "jyYZZZZJDBHandle";
	IViewHandle jyYZZZZJDBHandle = null;
	protected ViewInfo getJYYZZZZJDBView() {
		ViewInfo jyYZZZZJGJView = ViewInfo.newViewInfoXML(TAG_jyYZZZZJDBHandle, "jy_yzzz_zjdb", "baseframe_content_jy_right");
		// Each call builds a new handle and replaces the field, as in getJYYZZZZJGJView. Any
		// ViewInfo returned earlier keeps the previous instance.
		jyYZZZZJDBHandle = new JYYZZZZJDBHandle();
		jyYZZZZJGJView.setHandle(jyYZZZZJDBHandle);
		return jyYZZZZJGJView;
	}

	private static final String TAG_jyYZZZZJYEHandle = "jyYZZZZJYEHandle";
	IViewHandle jyYZZZZJYEHandle = null;
	protected ViewInfo getJYYZZZZJYEView() {
		ViewInfo jyYZZZZJYEView = ViewInfo.newViewInfoXML(TAG_jyYZZZZJYEHandle, "jy_yzzz_zjye", "baseframe_content_jy_right");
		// Unlike the ZJGJ, ZJDB and DBLS getters, this one caches its handle and reuses it on
		// later calls.
		if (jyYZZZZJYEHandle == null) {
			jyYZZZZJYEHandle = new JYYZZZZJYEHandle();
		}
		jyYZZZZJYEView.setHandle(jyYZZZZJYEHandle);
		return jyYZZZZJYEView;
	}

	private static final String TAG_jyYZZZDBLSHandle = "JYYZZZDBLSHandle";
	IViewHandle jyYZZZDBLSHandle = null;
	protected ViewInfo getJYYZZZDBLSView() {
		ViewInfo jyYZZZDBLSView = ViewInfo.newViewInfoXML(TAG_jyYZZZDBLSHandle, "jy_yzzz_dbls", "baseframe_content_jy_right");
		// Each call replaces the field with a new handle rather than reusing one, the same as the
		// ZJGJ and ZJDB getters.
		jyYZZZDBLSHandle = new JYYZZZDBLSHandle();
		jyYZZZDBLSView.setHandle(jyYZZZDBLSHandle);
		return jyYZZZDBLSView;
	}

	protected void initJYYZZZZJGJView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJYYZZZZJGJView());
		putViewInfo("KEY_VIEW_FLAG_JY_ZJGJ", rightContentAllViewInfo);
	}

	protected void initJYYZZZZJYEView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJYYZZZZJYEView());
		putViewInfo("KEY_VIEW_FLAG_JY_ZJYE", rightContentAllViewInfo);
	}

	protected void initJYYZZZZJDBView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJYYZZZZJDBView());
		putViewInfo("KEY_VIEW_FLAG_JY_ZJDB", rightContentAllViewInfo);
	}

	protected void initJYYZZZDBLSView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJYYZZZDBLSView());
		putViewInfo("KEY_VIEW_FLAG_JY_DBLS", rightContentAllViewInfo);
	}

	private static final String TAG_jyEmptyViewHandle = "JYEmptyHandle";
	protected ViewInfo getJYEmptyView() {
		// No handle is set, so this view carries only its layout. Both initJYEmptyView and
		// initViewZRTCJ use it.
		ViewInfo jyEmptyView = ViewInfo.newViewInfoXML(TAG_jyEmptyViewHandle, "jy_empty", "baseframe_content_jy_right");
		return jyEmptyView;
	}
	protected void initJYEmptyView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJYEmptyView());
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_EMPTY", rightContentAllViewInfo);
	}
	

	
	//=========================jy end ============================//
	
	
	//=========================hq begin===========================//

	// =======================dgtl begin==========================//
	IViewHandle dgtlHandle = null;

	protected ViewInfo getViewContentDGTL() {
		ViewInfo viewContentDGTL = ViewInfo.newViewInfoXML("hq_dgtl", "hq_dgtl", "base_frame_content_all");
		// Only the outer DGTL handle is cached. The dgtl4 child added below builds new handles on
		// every call, so a second call shares HQDgtlHandle but gets fresh grid and cell handles.
		if (dgtlHandle == null) {
			dgtlHandle = new HQDgtlHandle();
		}
		viewContentDGTL.setHandle(dgtlHandle);
		// The dgtl4 grid is the only child attached here. It carries the eight chart cells.
		viewContentDGTL.addChild(getDgtl4View());
		return viewContentDGTL;
	}
	
	
	//===============dgtl1实例化begin==========================//
	
	public ViewInfo getViewDgtlFenShi_1_1() {
		// Both arguments are the same string. The matching kxian cell uses the same name with a
		// "_kxian" suffix.
		ViewInfo viewDgtlFenShi_1_1 = ViewInfo.newViewInfoView("hq_row1_1", "hq_row1_1");
		// Not cached. Each call gives the cell its own DgtlFenShiView, so no two cells share a
		// handle instance.
		IViewHandle viewDgtlFenShi_1_1_Handle = new DgtlFenShiView();
		viewDgtlFenShi_1_1.setHandle(viewDgtlFenShi_1_1_Handle);
		return viewDgtlFenShi_1_1;
	}

	public ViewInfo getViewDgtlFenShi_1_2() {
		ViewInfo viewDgtlFenShi_1_2 = ViewInfo.newViewInfoView("hq_row1_2", "hq_row1_2");
		IViewHandle viewDgtlFenShi_1_2_Handle = new DgtlFenShiView();
		viewDgtlFenShi_1_2.setHandle(viewDgtlFenShi_1_2_Handle);
		return viewDgtlFenShi_1_2;
	}
	
	public ViewInfo getViewDgtlFenShi_2_2() {
		ViewInfo viewDgtlFenShi_2_2 = ViewInfo.newViewInfoView("hq_row2_2", "hq_row2_2");
		IViewHandle viewDgtlFenShi_2_2_Handle = new DgtlFenShiView();
		viewDgtlFenShi_2_2.setHandle(viewDgtlFenShi_2_2_Handle);
		return viewDgtlFenShi_2_2;
	}
	
	public ViewInfo getViewDgtlFenShi_2_1() {
		ViewInfo viewDgtlFenShi_2_1 = ViewInfo.newViewInfoView("hq_row2_1", "hq_row2_1");
		IViewHandle viewDgtlFenShi_2_1_Handle = new DgtlFenShiView();
		viewDgtlFenShi_2_1.setHandle(viewDgtlFenShi_2_1_Handle);
		return viewDgtlFenShi_2_1;
	}
	
	
	public ViewInfo getViewDgtlKXian_1_1() {
		ViewInfo viewDgtlKXian_1_1 = ViewInfo.newViewInfoView("hq_row1_1_kxian", "hq_row1_1_kxian");
		// Not cached. Each kxian cell gets its own DgtlKXianView instance.
		IViewHandle viewDgtlKXian_1_1_Handle = new DgtlKXianView();
		viewDgtlKXian_1_1.setHandle(viewDgtlKXian_1_1_Handle);
		return viewDgtlKXian_1_1;
	}

	public ViewInfo getViewDgtlKXian_1_2() {
		ViewInfo viewDgtlKXian_1_2 = ViewInfo.newViewInfoView("hq_row1_2_kxian", "hq_row1_2_kxian");
		IViewHandle viewDgtlKXian_1_2_Handle = new DgtlKXianView();
		viewDgtlKXian_1_2.setHandle(viewDgtlKXian_1_2_Handle);
		return viewDgtlKXian_1_2;
	}
	
	public ViewInfo getViewDgtlKXian_2_2() {
		ViewInfo viewDgtlKXian_2_2 = ViewInfo.newViewInfoView("hq_row2_2_kxian", "hq_row2_2_kxian");
		IViewHandle viewDgtlKXian_2_2_Handle = new DgtlKXianView();
		viewDgtlKXian_2_2.setHandle(viewDgtlKXian_2_2_Handle);
		return viewDgtlKXian_2_2;
	}
	
	public ViewInfo getViewDgtlKXian_2_1() {
		ViewInfo viewDgtlKXian_2_1 = ViewInfo.newViewInfoView("hq_row2_1_kxian", "hq_row2_1_kxian");
		IViewHandle viewDgtlKXian_2_1_Handle = new DgtlKXianView();
		viewDgtlKXian_2_1.setHandle(viewDgtlKXian_2_1_Handle);
		return viewDgtlKXian_2_1;
	}
	
	//===============dgtl1实例化end==========================//
	
	
	//===============dgtl4实例化begin==========================//

	protected ViewInfo getDgtl4View() {
		ViewInfo dgtl4ContetView = ViewInfo.newViewInfoXML("hq_dgtl4", "hq_dgtl_4", "hq_dgtl4_layout");
		// Built anew on every call, not kept in a field like dgtlHandle.
		IViewHandle dgtl4Handle = new HQDgtl4Handle();
		dgtl4ContetView.setHandle(dgtl4Handle);

		// Eight children in this order: four DgtlFenShiView cells (1_1, 1_2, 2_1, 2_2), then four
		// DgtlKXianView cells in the same order. The 2_1 getters are called before 2_2, even
		// though they are declared after them.
		dgtl4ContetView.addChild(getViewDgtlFenShi_1_1());
		dgtl4ContetView.addChild(getViewDgtlFenShi_1_2());
		dgtl4ContetView.addChild(getViewDgtlFenShi_2_1());
		dgtl4ContetView.addChild(getViewDgtlFenShi_2_2());
		
		dgtl4ContetView.addChild(getViewDgtlKXian_1_1());
		dgtl4ContetView.addChild(getViewDgtlKXian_1_2());
		dgtl4ContetView.addChild(getViewDgtlKXian_2_1());
		dgtl4ContetView.addChild(getViewDgtlKXian_2_2());
		return dgtl4ContetView;
	}
	
	//===============dgtl4实例化end==========================//
	
	//=====================dgtl end==========================//
	
	// =====================系统设置 begin===========================//

	private static final String KEY_SETTING_QCHCVIEW = "KEY_VIEW_FLAG_SET_QCHC";

	IViewHandle qingchuhuancunHandle = null;

	protected void initViewQingChuHuanCun() {
		// Uses the system-set right-hand container, not the JY one. The child view below names the
		// matching system-set content in its third argument.
		ViewInfo contentRight = getViewContentSystemSetRight();
		contentRight.addChild(getQingChuHuanCunView());
		putViewInfo(KEY_SETTING_QCHCVIEW, contentRight);
	}

	protected ViewInfo getQingChuHuanCunView() {
		ViewInfo view = ViewInfo.newViewInfoXML("system_set_qingchuhuancun", "system_set_qingchuhuancun", "baseframe_content_system_set_right");
		// Created once and reused by every clear-cache view that is built.
		if (qingchuhuancunHandle == null) {
			qingchuhuancunHandle = new SetQingChuHuanCunViewHandle();
		}
		view.setHandle(qingchuhuancunHandle);
		return view;
	}
	// =====================系统设置 end===========================//
	
	//=====================jy  电子合同签署 ========================//
	
	IViewHandle jyDZHTQSHandle = null;
	protected ViewInfo getJYDZHTQSView() {
		ViewInfo jyDZHTQSView = ViewInfo.newViewInfoXML("jy_dzhtqs", "jy_dzhtqs", "baseframe_content_jy_right");
		// Created once and reused. Every contract-signing view shares this handle.
		if (jyDZHTQSHandle == null) {
			jyDZHTQSHandle = new JYDianZiHeTongQSHandle();
		}
		jyDZHTQSView.setHandle(jyDZHTQSHandle);
		return jyDZHTQSView;
	}
	
	//=====================jy end===================================//
	

	//=====================jy  电子合同查询 ========================//
	
	IViewHandle jyDZHTCXHandle = null;
	protected ViewInfo getJYDZHTCXView() {
		ViewInfo jyDZHTCXView = ViewInfo.newViewInfoXML("jy_dzhtcx", "jy_dzhtcx", "baseframe_content_jy_right");
		// Created once and reused. Every contract-query view shares this handle.
		if (jyDZHTCXHandle == null) {
			jyDZHTCXHandle = new JYDianZiHeTongCXHandle();
		}
		jyDZHTCXView.setHandle(jyDZHTCXHandle);
		return jyDZHTCXView;
	}
	
	//=====================jy end===================================//
	
	//=====================jy sjml 绑定begin ========================//
	
	IViewHandle sjmlbdHandle = null;
	protected ViewInfo getSJMLBDView() {
		ViewInfo sjmlbdView = ViewInfo.newViewInfoXML("sjml_bangding", "sjml_bangding", "baseframe_content_jy_right");
		// Created once and reused by every bind view.
		if (sjmlbdHandle == null) {
			sjmlbdHandle = new SJMLBangDingHandle();
		}
		sjmlbdView.setHandle(sjmlbdHandle);
		return sjmlbdView;
	}
	
	//=====================jy sjml 绑定 end===================================//
	
	//=====================jy sjml 解绑begin========================//
	IViewHandle sjmljbHandle = null;
	protected ViewInfo getSJMLJBView() {
		ViewInfo sjmljbView = ViewInfo.newViewInfoXML("sjml_jiebang", "sjml_jiebang", "baseframe_content_jy_right");
		// Created once and reused by every unbind view.
		if (sjmljbHandle == null) {
			sjmljbHandle = new SJMLJieBangHandle();
		}
		sjmljbView.setHandle(sjmljbHandle);
		return sjmljbView;
	}
	//=====================jy sjml 解绑end===================================//
	
	//=====================jy 电子合同签署begin========================//
	
	protected void initJYDZHTQSView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJYDZHTQSView());
		putViewInfo("KEY_VIEW_FLAG_JY_DZHTQS", rightContentAllViewInfo);
	}
	
	//=====================jy 电子合同签署end===================================//
	
	//=====================jy 电子合同查询begin========================//
	
	protected void initJYDZHTCXView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJYDZHTCXView());
		putViewInfo("KEY_VIEW_FLAG_JY_DZHTCX", rightContentAllViewInfo);
	}
	
	//=====================jy 电子合同查询end===================================//
	
	//=====================jy 手机密令绑定begin========================//
	
	protected void initSJMLBDView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getSJMLBDView());
		putViewInfo("KEY_VIEW_FLAG_JY_SJMLBD", rightContentAllViewInfo);
	}
	
	//=====================jy 手机密令绑定end===================================//
	
	//=====================jy 手机密令解绑 begin========================//
	
	protected void initSJMLJBView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getSJMLJBView());
		putViewInfo("KEY_VIEW_FLAG_JY_SJMLJB", rightContentAllViewInfo);
	}
	
	//=====================jy 手机密令解绑 end===================================//
	
	//=====================jy 风险警示书begin========================//
	IViewHandle jyFXJSSHandle = null;
	protected ViewInfo getJYFXJSSView() {
		ViewInfo jyFXJSSView = ViewInfo.newViewInfoXML("jy_fxjss", "jy_fxjss", "baseframe_content_jy_right");
		// Created once and reused by every risk-warning view.
		if (jyFXJSSHandle == null) {
			jyFXJSSHandle = new JYFXJSSHandle();
		}
		jyFXJSSView.setHandle(jyFXJSSHandle);
		return jyFXJSSView;
	}
	
	protected void initJYFXJSSView() {
		ViewInfo rightContentAllViewInfo = getViewContentJYRight();
		rightContentAllViewInfo.addChild(getJYFXJSSView());
		putViewInfo("KEY_VIEW_FLAG_RIGHT_FRAME_JY_FXJSS", rightContentAllViewInfo);
	}
	//=====================jy 风险警示书end===================================//
	
	//=====================jy end ============================//
	
	// =====================zrtcj begin===========================//
	protected void initViewZRTCJ() {
		/*********************** 顶部 按钮 *************************************************************************/
		ViewInfo topViewInfo = getViewBaseFrameTop();
		ViewInfo topLeftViewInfo = getZRTLeftTop();
		ViewInfo topRightViewInfo = getViewTopRight();

		topViewInfo.addChild(topLeftViewInfo);
		topViewInfo.addChild(topRightViewInfo);

		/*********************** 下面按钮 *************************************************************************/
		ViewInfo contentViewInfo = getViewBaseFrameContent();
		ViewInfo jijinViewInfo = getViewContentZRT();
		contentViewInfo.addChild(jijinViewInfo);

		// The top bar is added after the ZRT content view, which makes it the second child of
		// contentViewInfo.
		contentViewInfo.addChild(topViewInfo);

		ViewInfo contentRight = getViewContentZRTRight();
		
		// getJYEmptyView builds a new ViewInfo on each call. The instance placed here is therefore
		// separate from the one that initJYEmptyView registers.
		contentRight.addChild(getJYEmptyView());

		// The left view is added before contentRight, so it is the first child of jijinViewInfo.
		jijinViewInfo.addChild(getViewContentZRTCJLeft());
		jijinViewInfo.addChild(contentRight);

		// The whole tree, both the top bar and the content, is registered under this single key.
		putViewInfo("KEY_VIEW_FLAG_ZRTCJ", contentViewInfo);
	}

	// =====================zrtcj end ============================//
}

/*
 * Drives a news screen with a loading overlay, a paged main list and a detail pager, switching
 * among them by visibility changes and slide animations. onBind calls init to look up views, load
 * animations and attach listeners, then after a 5-second delay hides the overlay and fills the
 * main pager through testData. Tapping any main page opens the detail pager through
 * testDetailData, which shows one entry of the static data array with its neighbours. Swiping
 * there lets detailScreenChangeListener add the next neighbour on demand and update the page
 * number. Reaching the last main page or pressing refresh schedules another batch of pages on the
 * shared Handler.
 */
package com.fennovik.androidpad.handle.hq;

import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.androidpad.R;
import com.fennovik.androidpad.constant.Const;
import com.fennovik.androidpad.view.widgets.info.LoadImageView;
import com.fennovik.androidpad.view.widgets.info.PageControlView;
import com.fennovik.androidpad.view.widgets.info.ScrollLayout;
import com.fennovik.androidpad.view.widgets.info.ScrollLayoutDetail;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯界面 子首页单个item的点击事件、界面逻辑、刷新、资讯详情逻辑、动画逻辑
 */
public class BaseFrameContentInfoZZHandle extends
		ADefaultViewHandle {
	protected LayoutInflater inflater = CA.getActivity().getLayoutInflater();
	// 主资讯VIew
	protected LinearLayout info_zz_layout;
	// 资讯详情主view
	protected LinearLayout info_zz_detail_layout;
	// 悬浮layout
	protected LinearLayout info_loading_layout;
	// 主资讯内的滚动view
	protected ScrollLayout info_sv;
	// 滚动指示器
	protected PageControlView info_pagecontrol;
	// 刷新图标
	protected LoadImageView info_refresh;
	// 点击详情后的滚动view
	protected ScrollLayoutDetail info_detail_sv;
	// 详情后的关闭按钮
	protected Button info_close_btn;
	// 收藏按钮
	protected Button info_love_btn;
	// 页码
	protected TextView page_no_tv;

	/**
	 * Created when this object is constructed, so it posts to that thread's looper; every delayed
	 * load and refresh-icon change in this class goes through it.
	 */
	protected Handler handler = new Handler();
	// 动画time
	public static final int AniTime = 600;

	// 几个动画
	Animation up_enter = null;
	Animation up_out = null;
	Animation down_enter = null;
	Animation down_out = null;

	/**
	 * Must run before any other method here, because every view and animation field starts null
	 * and is only assigned here; onBind calls it first.
	 */
	protected void init() {
		// 初始化几个动画
		up_enter = AnimationUtils.loadAnimation(CA.getActivity(),
				R.anim.up_enter);
		// Each of the four animations gets the same 600 ms duration, overriding whatever duration
		// the resource declares.
		up_enter.setDuration(AniTime);
		up_out = AnimationUtils.loadAnimation(CA.getActivity(), R.anim.up_out);
		up_out.setDuration(AniTime);
		down_enter = AnimationUtils.loadAnimation(CA.getActivity(),
				R.anim.down_enter);
		down_enter.setDuration(AniTime);
		down_out = AnimationUtils.loadAnimation(CA.getActivity(),
				R.anim.down_out);
		down_out.setDuration(AniTime);
		info_zz_layout = (LinearLayout) CA.getView(R.id.info_zz_layout);
		info_loading_layout = (LinearLayout) CA.getView(R.id.info_loading_layout);
		info_zz_detail_layout = (LinearLayout) CA
				.getView(R.id.info_zz_detail_layout);
		// 显示loading 加载
		info_loading_layout.setVisibility(View.VISIBLE);
		// 隐藏主资讯内容。隐藏详情内容
		info_zz_layout.setVisibility(View.GONE);
		// The overlay stays visible and both content layouts stay gone until the delayed task in
		// onBind swaps them.
		info_zz_detail_layout.setVisibility(View.GONE);
		info_sv = (ScrollLayout) CA.getView(R.id.info_sv);
		info_pagecontrol = (PageControlView) CA.getView(R.id.info_pagecontrol);
		info_refresh = (LoadImageView) CA.getView(R.id.info_refresh);
		info_refresh.setOnClickListener(clickLis);
		info_detail_sv = (ScrollLayoutDetail) CA.getView(R.id.info_detail_sv);
		info_close_btn = (Button) CA.getView(R.id.info_close_btn);
		page_no_tv = (TextView) CA.getView(R.id.page_no_tv);
		info_love_btn = (Button) CA.getView(R.id.info_love_btn);
		info_close_btn.setOnClickListener(clickLis);
		info_love_btn.setOnClickListener(clickLis);
		// The detail pager's listener is what adds neighbouring pages one at a time as the user
		// swipes.
		info_detail_sv.setOnScreenChangeListener(detailScreenChangeListener);
		
	}

	@Override
	public void onBind(IContext context, Bundle savedInstanceState,
			ViewInfo viewInfo) {
		super.onBind(context, savedInstanceState, viewInfo);
		init();
		//测试数据，模拟异步加载显示loading效果
		handler.postDelayed(new Runnable() {
			// Fires 5000 ms after binding: the overlay is hidden, the main pager is shown, and the
			// pager is filled with its first four pages.
			public void run() {
				// 隐藏loading
				info_loading_layout.setVisibility(View.GONE);
				// 显示主资讯内容。隐藏详情内容
				info_zz_layout.setVisibility(View.VISIBLE);
				info_zz_detail_layout.setVisibility(View.GONE);
				// 数据加载
				testData();
			}
		}, 5000);
	}
	/**
	 * Static, so it is shared by every instance: seven objects where index i holds id i + 1,
	 * giving ids 1 to 7. The detail lookups map ids back to positions in this array.
	 */
	static JSONArray data = new JSONArray();
	static {
		for (int i = 0; i < 7; i++) {
			JSONObject o = new JSONObject();
			try {
				o.put("id", i+1);
				data.put(o);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/***
	 * 测试数据
	 */
	public void testData() {
		// Appends four pages per call without clearing info_sv, so repeated calls from
		// generatePageControl grow the pager to 4, 8, 12 pages; only the refresh path clears it
		// first.
		for (int i = 0; i < 4; i++) {
			Random random = new Random();
			// nextInt(3) yields 0, 1 or 2, which picks one of three item layouts at random for
			// each page.
			int index = random.nextInt(3);
			LinearLayout temp = null;
			switch (index) {
			case 0:
				temp = (LinearLayout) inflater.inflate(
						R.layout.info_content_layout_1, null);
				break;
			case 1:
				temp = (LinearLayout) inflater.inflate(
						R.layout.info_content_layout_2, null);
				break;
			case 2:
				temp = (LinearLayout) inflater.inflate(
						R.layout.info_content_layout_3, null);
				break;
			default:
				temp = (LinearLayout) inflater.inflate(
						R.layout.info_content_layout_1, null);
			}
			// Every page's tap runs the same slide-up pair and opens detail id 3, whichever layout
			// was picked.
			temp.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// -1 is Animation.START_ON_FIRST_FRAME, so the reused animation objects
					// restart on their next drawn frame instead of staying finished from an
					// earlier run. setAnimation comes before the visibility change so the slide
					// plays as the layouts swap.
					up_enter.setStartTime(-1);
					up_out.setStartTime(-1);
					info_zz_layout.setAnimation(up_out);
					info_zz_detail_layout.setAnimation(up_enter);
					// 隐藏主资讯内容。显示详情内容
					info_zz_layout.setVisibility(View.GONE);
					info_zz_detail_layout.setVisibility(View.VISIBLE);
					testDetailData(3);
				}
			});
			info_sv.addView(temp);
		}
		// Both the indicator and the screen-change listener are re-attached after every batch,
		// once the new pages are in place; the refresh icon is then stopped.
		info_pagecontrol.setScrollLayout(info_sv);
		setScrollLayout(info_sv);
		// 停止动画
		info_refresh.setIsRunning(false);
	}

	public void setScrollLayout(ScrollLayout scrollLayout) {
		scrollLayout
				.setOnScreenChangeListenerDataLoad(onScreenChangeListenerDataLoad);

	}

	public ScrollLayout.OnScreenChangeListenerDataLoad onScreenChangeListenerDataLoad = new ScrollLayout.OnScreenChangeListenerDataLoad() {
		public void onScreenChange(int currentIndex) {
			generatePageControl(currentIndex);
		}
	};

	/***
	 * 主资讯页面的页码点 变化
	 * 
	 * @param currentIndex
	 *            当前的位置
	 */
	public void generatePageControl(int currentIndex) {
		// Loads more only when the user lands on the last page. With 4 children, index 3 gives
		// count == 3 + 1 and schedules a batch, while indices 0 to 2 do nothing.
		int count = info_sv.getChildCount();
		if (count == currentIndex + 1) {
			// The icon start is posted rather than set directly. The batch arrives 5000 ms later
			// through testData, which also stops the icon.
			handler.post(new Runnable() {
				public void run() {
					info_refresh.setIsRunning(true);
				}
			});
			// 新数据请求
			handler.postDelayed(new Runnable() {
				public void run() {
					testData();
				}
			}, 5000);
		}
	}

	/**
	 * One listener serves the close, love and refresh buttons, telling them apart by view id.
	 */
	public View.OnClickListener clickLis = new View.OnClickListener() {
		public void onClick(View v) {
			// 退出
			if (v.getId() == R.id.info_close_btn) {
				// Close mirrors the detail-opening path, using the down pair: the main layout
				// slides in and the detail layout slides out.
				down_enter.setStartTime(-1);
				down_out.setStartTime(-1);
				info_zz_layout.setAnimation(down_enter);
				info_zz_detail_layout.setAnimation(down_out);
				// 显示主资讯内容。隐藏详情内容
				info_zz_layout.setVisibility(View.VISIBLE);
				info_zz_detail_layout.setVisibility(View.GONE);

			} else if (v.getId() == R.id.info_love_btn) {
				// 收藏
				if (info_love_btn.isSelected()) {
					info_love_btn.setSelected(false);
				} else {
					info_love_btn.setSelected(true);
				}
			} else if (v.getId() == R.id.info_refresh) {
				// 刷新
				if (!info_refresh.getRunningState()) {
					handler.post(new Runnable() {
						public void run() {
							info_refresh.setIsRunning(true);
						}
					});
					// 新数据请求
					handler.postDelayed(new Runnable() {
						public void run() {
							// resetView runs before testData because testData only appends pages;
							// this way a refresh replaces the batch.
							info_sv.resetView();
							testData();
						}
					}, 5000);

				}
			}
		}
	};

	/**
	 * Keeps at most one unloaded neighbour ahead of the swipe direction and updates the page
	 * number after each screen change.
	 */
	public ScrollLayout.OnScreenChangeListener detailScreenChangeListener = new ScrollLayout.OnScreenChangeListener() {
		public void onScreenChange(int currentIndex, Const.FangXiangType fangXiang) {
			/***
			 * 移动时动态加载前一个或者后一个
			 */
			int id = (Integer) info_detail_sv.getChildAt(currentIndex).getTag();
			int position=-1;
			// Linear search from id to array position; position stays -1 if the id is absent.
			for (int i = 0; i < data.length(); i++) {
				JSONObject json = data.optJSONObject(i);
				int tempId = json.optInt("id");
				if (tempId==id) {
					position=i;
					break;
				}
			}

			// Inserting at index 0 shifts every existing page right by one, so the snap goes to
			// currentIndex + 1 to keep the same page on screen. For example, at index 0 showing id
			// 2, id 1 is inserted and the view snaps to 1. Nothing is added at position 0 or when
			// a page already exists before the current one.
			if (fangXiang == Const.FangXiangType.LEFT) {
				if ((position - 1) != -1) {
					if (info_detail_sv.getChildAt(currentIndex - 1) == null) {
						LinearLayout neirongLayout = (LinearLayout) inflater.inflate(
								R.layout.info_content_detail_layout, null);
						neirongLayout.setTag(data.optJSONObject(position - 1)
								.optInt("id"));
						TextView info_detail_neirong = (TextView) neirongLayout
								.findViewById(R.id.info_detail_neirong);
						info_detail_neirong
								.setMovementMethod(ScrollingMovementMethod
										.getInstance());
						info_detail_neirong.scrollTo(0, 0);
						info_detail_sv.addView(neirongLayout, 0);
						info_detail_sv.snapToScreen2(currentIndex + 1);
					}

				}

			} else if (fangXiang == Const.FangXiangType.RIGHT) {
				// Appending at the end leaves existing indices unchanged, so the snap stays on
				// currentIndex. Nothing is added past the last entry, which is position 6 of 7.
				if ((position+1)!=-1&&(position+1)<data.length()) {
					if (info_detail_sv.getChildAt(currentIndex + 1) == null) {
						LinearLayout neirongLayout = (LinearLayout) inflater.inflate(
								R.layout.info_content_detail_layout, null);
						neirongLayout.setTag(data.optJSONObject(position + 1)
								.optInt("id"));
						TextView info_detail_neirong = (TextView) neirongLayout
								.findViewById(R.id.info_detail_neirong);
						info_detail_neirong
								.setMovementMethod(ScrollingMovementMethod
										.getInstance());
						info_detail_neirong.scrollTo(0, 0);
						info_detail_sv.addView(neirongLayout);
						info_detail_sv.snapToScreen2(currentIndex);
					}

				}

			}
			// Converts the 0-based position to a 1-based page: position 2 shows "3 / 7".
			setPageNo(position+1);

		}
	};

	/***
	 * 设置页码
	 * 
	 * @param position
	 */
	public void setPageNo(int position) {
		// The denominator is always the full data length, e.g. "3 / 7".
		page_no_tv.setText(position+" / "+data.length());
	}

	/***
	 * 详情数据加载
	 */
	public void testDetailData(int cId) {
		//位置
		int index = -1;
		// Clears the pager, then rebuilds it as the chosen entry plus whichever neighbours exist.
		info_detail_sv.resetView();
		for (int i = 0; i < data.length(); i++) {
			JSONObject json = data.optJSONObject(i);
			int tempId = json.optInt("id");
			if (tempId==cId) {
				index=i;
				break;
			}
		}
		// An id not in data leaves the pager empty and the page number unchanged.
		if(index!=-1){

		

		LinearLayout temp = (LinearLayout) inflater.inflate(
				R.layout.info_content_detail_layout, null);
		temp.setTag(cId);
		TextView info_detail_bt = (TextView) temp
				.findViewById(R.id.info_detail_bt);
		TextView info_detail_time = (TextView) temp
				.findViewById(R.id.info_detail_time);
		TextView info_detail_ly = (TextView) temp
				.findViewById(R.id.info_detail_ly);
		TextView info_detail_neirong = (TextView) temp
				.findViewById(R.id.info_detail_neirong);
		info_detail_neirong.setMovementMethod(ScrollingMovementMethod
				.getInstance());
		info_detail_neirong.scrollTo(0, 0);
		// The current page is added first; the branches below place its neighbours around it and
		// choose the final screen.
		info_detail_sv.addView(temp);
		info_detail_sv.snapToScreen2(0);
		// Both neighbours exist here: for id 3 (index 2) the pages become ids 2, 3, 4, and
		// snapping to 1 shows id 3.
		if ((index - 1) != -1 && (index+1) != -1 && (index+1) < data.length()) {
			// 前一个
			LinearLayout neirongLayout = (LinearLayout) inflater.inflate(
					R.layout.info_content_detail_layout, null);
			neirongLayout.setTag(data.optJSONObject(index - 1)
					.optInt("id"));
			TextView info_detail_neirong_prev = (TextView) neirongLayout
					.findViewById(R.id.info_detail_neirong);
			info_detail_neirong_prev.setMovementMethod(ScrollingMovementMethod
					.getInstance());
			info_detail_neirong_prev.scrollTo(0, 0);
			info_detail_sv.addView(neirongLayout, 0);
			// 后一个
			LinearLayout neirongLayoutNext = (LinearLayout) inflater.inflate(
					R.layout.info_content_detail_layout, null);
			neirongLayoutNext.setTag(data.optJSONObject(index + 1)
					.optInt("id"));
			TextView info_detail_neirong_next = (TextView) neirongLayoutNext
					.findViewById(R.id.info_detail_neirong);
			info_detail_neirong_next
					.setMovementMethod(ScrollingMovementMethod
							.getInstance());
			info_detail_neirong_next.scrollTo(0, 0);
			info_detail_sv.addView(neirongLayoutNext);
			info_detail_sv.snapToScreen2(1);
		} else if ((index - 1) == -1 && (index+1) != -1 && (index+1) < data.length()) {
			LinearLayout neirongLayoutNext = (LinearLayout) inflater.inflate(
					R.layout.info_content_detail_layout, null);
			neirongLayoutNext.setTag(data.optJSONObject(index + 1)
					.optInt("id"));
			TextView info_detail_neirong_next = (TextView) neirongLayoutNext
					.findViewById(R.id.info_detail_neirong);
			info_detail_neirong_next
					.setMovementMethod(ScrollingMovementMethod
							.getInstance());
			info_detail_neirong_next.scrollTo(0, 0);
			info_detail_sv.addView(neirongLayoutNext);
			info_detail_sv.snapToScreen2(0);
		} else if ((index - 1) != -1 && ((index+1) == -1 || (index+1) >= data.length())) {
			LinearLayout neirongLayoutPrev = (LinearLayout) inflater
					.inflate(R.layout.info_content_detail_layout, null);
			neirongLayoutPrev.setTag(data.optJSONObject(index - 1)
					.optInt("id"));
			TextView info_detail_neirong_prev = (TextView) neirongLayoutPrev
					.findViewById(R.id.info_detail_neirong);
			info_detail_neirong_prev
					.setMovementMethod(ScrollingMovementMethod
							.getInstance());
			info_detail_neirong_prev.scrollTo(0, 0);
			info_detail_sv.addView(neirongLayoutPrev, 0);
			info_detail_sv.snapToScreen2(1);

		}else if((index - 1) == -1&&((index+1) == -1 || (index+1) >= data.length())){
			info_detail_sv.snapToScreen2(0);
		}
			// Shows index + 1, e.g. "3 / 7" for id 3.
			setPageNo(index + 1);

	}
	}
}

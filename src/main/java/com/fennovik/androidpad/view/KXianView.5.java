package com.fennovik.androidpad.view;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.GestureDetector;
import com.fennovik.androidpad.utils.CommonUtil;
import com.fennovik.androidpad.view.config.Colors;
import com.fennovik.androidpad.view.config.Paints;
import com.fennovik.androidpad.view.config.ViewConfig;
import com.fennovik.commons.android.base.Res;
import com.fennovik.commons.android.base.draw.DrawItem;
import com.fennovik.commons.android.base.draw.DrawUtils;
import com.fennovik.commons.lang.ArrayUtils;
import com.fennovik.commons.mobileprotocol.util.KFloat;
import com.fennovik.commons.mobileprotocol.util.KFloatUtils;

public class KXianView extends BaseMinuteKLineView implements
	GestureDetector.OnGestureListener {

	private boolean isHaveKLineData = false;
	private int m_nCursorIndex;// 游标所对应的时间数组下标
	private float cursorY;// 游标的y坐标
	/** K线最大值 */
	private KFloat mMaxPrice = new KFloat();
	/** K线最小值 */
	private KFloat mMinPrice = new KFloat();
	/** 成交量最大值 */
	private KFloat mMaxVol = new KFloat();
	private short m_kxType;// 周期类型
	private Path[] maPaths;// 均线数据路径
	private Path[] techPaths;// 指标数据路径
	private Path[] lbRectTechPaths;// 技术指标折线图路径

	// 画图框的x,y,width，高
	private Rect amRect;// 成交量框
	private Rect avRect;// k线框
	private Rect techRect;// 技术指标框
	private Rect timeRect;// 时间框

	// 画图框标题
	private Rect amTitleRect;// 成交量框标题
	private Rect avTitleRect;// k线框标题
	private Rect techTitleRect;// 技术指标标题框

	int left_interval;// 画布左边所需宽度
	private int m_chartType;// k线类型
	private short m_zbType_CJL;// 成交量指标类型
	private short m_zbType;// 技术指标类型

	private int beyondLength;// 超画图框右边界数量
	private int startIndex;// K线开始的下标，从左边进行排序，由左向右
	private int screenCount;// 屏幕显示的K线数量
	private int klineBarWidth;// K线宽度
	private int newX;// 当前绘制点的x坐标
	private int[] nTime_s;// 交易时间.
	private int[] nClose_s;// 现价
	private int[] nZdcj_s;// 最低价
	private int[] nZgcj_s;// 最高价
	private int[] nOpen_s;// 开盘价
	private int[] nCjss_s;// 交易量数据线
	private int[] nMA1_s;// 第一条均线数据
	private CornerPathEffect pathEffect;
	private final int[] maColors;// 均线颜色
	private final int[] techColors;// 指标颜色
	private DrawItem[] xxdl_flags;// 信息地雷
	private String[] xxdl_times;// 信息地雷时间数组
	private KFloat startKFloat;
	private KFloat endKFloat;
	private KFloat m_maxTech;// 技术指标最大值
	private KFloat m_minTech;// 技术指标最小值

	String[] fsLeft;// K线框左侧刻度

	private KFloat OBV;// 能量潮计算

	private KFloat P1;// 多方强度累计
	private KFloat P2;// 空方强度累计
	private KFloat YM;// 前一日中间价

	private KFloat CR;// 计算人气意愿技术指标
	private DrawItem[] diAVRectLeft;// k线图坐标系刻度
	private DrawItem[] diAMRectLeft;// 成交量坐标系刻度

	private DrawItem[] diTechRectLeft;// 技术指标坐标系刻度

	private final int[] lineType;// k线形状
	private final int[] lineGap;// k线之间的间隔

	private Paint paint;// 画笔
	private int dataLength;// K线数据长度
	private int startOffetIndex;// 拖动图像的偏移量

	private int maxCount;// 画布上最大的K线数量

	/**
	 * 计算能量潮(OBV)指标.
	 */
	private int CalculateOBV(int index) {
		int[] KClose = nClose_s;// 收盘
		int[] KCjss = nCjss_s;
		KFloat temKFloat = new KFloat();
		if (OBV == null) {
			OBV = new KFloat();
		}
		// Starting at startIndex, OBV is rebuilt from bar 0 up to index. Any other index only adds
		// its own step to the stored OBV, so calls must run in rising order from startIndex. An
		// unchanged close leaves OBV as it was, and missing entries read as 0.
		if (startIndex == index) {
			for (int k = 0; k <= index; k++) {
				if (k == 0) {
					OBV.init(ArrayUtils.getValue(KCjss, k, 0));
				} else {
					if (ArrayUtils.getValue(KClose, k, 0) > ArrayUtils.getValue(KClose,
						k - 1, 0)) {
						temKFloat.init(ArrayUtils.getValue(KCjss, k, 0));
						KFloatUtils.add(OBV, temKFloat);
					} else if (ArrayUtils.getValue(KClose, k, 0) < ArrayUtils.getValue(
						KClose, k - 1, 0)) {
						temKFloat.init(ArrayUtils.getValue(KCjss, k, 0));
						KFloatUtils.sub(OBV, temKFloat);
					}
				}
			}
		} else {
			if (index == 0) {
				OBV.init(ArrayUtils.getValue(KCjss, index, 0));
			} else {
				if (ArrayUtils.getValue(KClose, index, 0) > ArrayUtils.getValue(KClose,
					index - 1, 0)) {
					temKFloat.init(ArrayUtils.getValue(KCjss, index, 0));
					KFloatUtils.add(OBV, temKFloat);
				} else if (ArrayUtils.getValue(KClose, index, 0) < ArrayUtils.getValue(
					KClose, index - 1, 0)) {
					temKFloat.init(ArrayUtils.getValue(KCjss, index, 0));
					KFloatUtils.sub(OBV, temKFloat);
				}
			}
		}
		return OBV.float2int();
	}

	/**
	 * 根据NCycle周期算人气意愿指标.
	 *
	 * @param k
	 *            当前索引
	 * @param nCycle
	 *            所求周期
	 * @return 返回CR指标值
	 */
	private int CalculateCR(int k, int nCycle) {
		if (P1 == null) {
			P1 = new KFloat();
			P2 = new KFloat();
			YM = new KFloat();
			CR = new KFloat();
		}
		int[] KZdcj = nZdcj_s;// 最低
		int[] KZgcj = nZgcj_s;// 最高
		int[] KClose = nClose_s;// 收盘

		int[] nCjss_s = this.nCjss_s;
		KFloat temKFloat = new KFloat();
		int count = 0;
		int nowIndex = 0;
		int lastIndex = 0;

		P1.init(0);
		P2.init(0);
		// This walks back from k over at most nCycle bars. Each bar's high and low are compared
		// with the previous bar's middle price.
		for (int day = k; day >= 0; day--) {

			if (day > 0) {
				nowIndex = day;
				lastIndex = day - 1;
			}
			// 前一日中间价 = (2 * 收盘 + 最高 + 最低) / 4
			YM.init(KClose[lastIndex]);
			KFloatUtils.mul(YM, 2);
			temKFloat.init(KZgcj[lastIndex]);
			KFloatUtils.add(YM, temKFloat);
			temKFloat.init(KZdcj[lastIndex]);
			KFloatUtils.add(YM, temKFloat);
			KFloatUtils.div(YM, 4);
			temKFloat.init(KZgcj[nowIndex]);
			KFloatUtils.sub(temKFloat, YM);
			temKFloat.nValue = Math.max(0, temKFloat.nValue);
			KFloatUtils.add(P1, temKFloat);

			temKFloat.init(KZdcj[nowIndex]);
			KFloatUtils.sub(YM, temKFloat);
			YM.nValue = Math.max(0, YM.nValue);
			KFloatUtils.add(P2, YM);
			count++;
			if (count >= nCycle) {// 已达到周期数
				break;
			}

		}

		// When P2 is 0, CR keeps the value from the previous call instead of dividing by zero.
		if (P2.nValue > 0) {
			CR.init(P1.float2int());
			KFloatUtils.mul(CR, 100);
			KFloatUtils.div(CR, P2);
		}
		return CR.float2int();
	}

	private void uniteData(int[] data, KFloat end) {
		if (data != null) {
			KFloat s = new KFloat();
			for (int i = 0; i < data.length; i++) {
				// Each value is rewritten in place into the digit and unit form of end, so the
				// stored ints can be compared directly.
				s.init(data[i]);
				KFloatUtils.keepSame(s, end);
				data[i] = s.float2int();
			}

		}
	}

	/**
	 * 绘制K线.
	 *
	 * @param c
	 *            画布
	 * @param p
	 *            画笔
	 * @param index
	 *            开始绘制的K线下标
	 * @param f_maxKx
	 *            K线最大值
	 * @param f_minKx
	 *            K线最小值
	 */
	private void drawKChart(Canvas c, Paint p, int index, KFloat f_maxKx, KFloat f_minKx) {
		int[] indexColor = new int[] { 0xFF03EFEF,//
			0xFFFFFFFF,//
			0xFFFF0000, };// 1：红色；0：白色；-1绿色

		int oldX = 0;
		int oldY = 0;
		newX = 0;

		int nWidth = avRect.width();// 获取画图框宽度
		int nBottom = avRect.height();// 获取画图框高度

		int nBottom_tem = 0;
		nBottom_tem = nBottom;

		int nItemWidth = klineBarWidth;// K线实体的宽度
		int nItemHalfWidth = nItemWidth / 2;
		int nBottom_kx = avRect.bottom;
		int newY_c = 0;// 画线所开始的y坐标
		int newY_l = 0;
		int newY_d = 0;// 最低
		int newY_g = 0;// 最高
		int newY_o = 0;// 开盘
		int nPrice = f_maxKx.nValue - f_minKx.nValue;

		int color = indexColor[1];

		// With a zero price range, nothing is drawn, including the average and indicator paths,
		// because the y mapping would divide by it.
		if (nPrice != 0) {
			int itemWidth = klineBarWidth
				+ lineGap[m_chartType];// 宽度：K线实体宽度加左侧留白
			int maxcount = (avRect.width() - 2) / itemWidth;// 计算画图框可以放下的K线数量

			int i = 0;

			for (i = index; i < nTime_s.length; i++) {// 从index下标开始绘制(K线宽度 +between）
				// Bars are spread over the full width by position. For example, width 402 with an
				// item width of 8 gives maxcount 50, and bar 3 starts 1 + 3*402/50 = 25 px from
				// the left.
				newX = avRect.left + 1 + ((i - index) * nWidth / maxcount);// 绘制点起始是x坐标$

				// 收盘大于开盘报红,小于则绿,持平报白

				newY_d = (nBottom_kx - ((startKFloat.init(nZdcj_s[i]).nValue - f_minKx.nValue)
					* nBottom_tem / nPrice));// 最低
				newY_g = (nBottom_kx - ((startKFloat.init(nZgcj_s[i]).nValue - f_minKx.nValue)
					* nBottom_tem / nPrice));// 最高
				newY_o = (nBottom_kx - ((startKFloat.init(nOpen_s[i]).nValue - f_minKx.nValue)
					* nBottom_tem / nPrice));// 开盘
				newY_c = (nBottom_kx - ((startKFloat.init(nClose_s[i]).nValue - f_minKx.nValue)
					* nBottom_tem / nPrice));// 收盘

				// compare() returns -1, 0 or 1, so adding 1 gives an index into indexColor.
				color = indexColor[KFloatUtils.compare(startKFloat.init(nClose_s[i]),
					endKFloat.init(nOpen_s[i])) + 1];
				if (KFloatUtils.compare(startKFloat.init(nClose_s[i]),
					endKFloat.init(nOpen_s[i])) == 0) {
					// 收盘=开盘
					if (i == 0) {
						color = indexColor[2];// 涨
					} else {
						color = indexColor[KFloatUtils.compare(startKFloat.init(nOpen_s[i]),
							endKFloat.init(nClose_s[i - 1])) + 1];// 平盘：开盘-昨收
					}
				}

				p.setColor(color);
				p.setStrokeWidth(1);
				switch (lineType[m_chartType]) {
				// Types 0 and 1 both draw candles. A falling bar is filled, a rising bar is
				// outlined, and a flat bar is a horizontal line.
				case 0:
				case 1:
				{// 蜡烛线
					if (newX <= amRect.right) {// 越界则不画
						/** 收盘价小于开盘价 **/
						if (KFloatUtils.compare(startKFloat.init(nClose_s[i]),
							endKFloat.init(nOpen_s[i])) < 0) {

							p.setStyle(Paint.Style.FILL);
							c.drawRect(newX, newY_o, newX + nItemWidth,
								newY_c, p);

							if (KFloatUtils.compare(
								startKFloat.init(nZdcj_s[i]),
								endKFloat.init(nClose_s[i])) < 0) {
								c.drawLine(newX + nItemHalfWidth, newY_d,
									newX + nItemHalfWidth, newY_c, p);
							}
							if (KFloatUtils.compare(
								startKFloat.init(nZgcj_s[i]),
								endKFloat.init(nOpen_s[i])) > 0) {
								c.drawLine(newX + nItemHalfWidth, newY_g,
									newX + nItemHalfWidth, newY_o, p);
							}
						}
						/** 收盘价大于开盘价 **/
						else if (KFloatUtils.compare(
							startKFloat.init(nClose_s[i]),
							endKFloat.init(nOpen_s[i])) > 0) {
							p.setStyle(Paint.Style.STROKE);
							c.drawRect(newX, newY_c, newX + nItemWidth,
								newY_o, p);
							if (KFloatUtils.compare(
								startKFloat.init(nZdcj_s[i]),
								endKFloat.init(nOpen_s[i])) < 0) {
								c.drawLine(newX + nItemHalfWidth, newY_d,
									newX + nItemHalfWidth, newY_o, p);
							}
							if (KFloatUtils.compare(
								startKFloat.init(nZgcj_s[i]),
								endKFloat.init(nClose_s[i])) > 0) {
								c.drawLine(newX + nItemHalfWidth, newY_g,
									newX + nItemHalfWidth, newY_c, p);
							}

						} else {
							c.drawLine(newX, newY_o, newX + nItemWidth,
								newY_o, p);
							if (KFloatUtils.compare(
								startKFloat.init(nZgcj_s[i]),
								endKFloat.init(nZdcj_s[i])) > 0) {
								c.drawLine(newX + nItemHalfWidth, newY_g,
									newX + nItemHalfWidth, newY_d, p);
							}
						}
					}
					break;
				}

				case 2:// 美式
					// 越界则不画
					if (newX <= amRect.right) {
						c.drawLine(newX + nItemHalfWidth, newY_c, newX + nItemWidth, newY_c, p);
						if (KFloatUtils.compare(startKFloat.init(nZgcj_s[i]),
							endKFloat.init(nZdcj_s[i])) > 0) {
							c.drawLine(newX + nItemHalfWidth, newY_g,
								newX + nItemHalfWidth, newY_d, p);
						}
					}
					break;
				default:// 收盘价折线
					if (i > 0) {
						if ((newX <= amRect.right))
							c.drawLine(oldX, oldY, newX, newY_c, p);
					}
					oldX = newX;
					oldY = newY_c;
					break;
				}
				// This happens after the candle is drawn, so only the volume bar of a flat bar
				// turns red.
				if (color == indexColor[1])// 平盘时成交量柱改用红色
					p.setColor(indexColor[2]);

				if (mMaxVol.nValue != 0 && m_zbType_CJL == 0) {
					int nBottom_tech = amRect.bottom;
					// Volume is scaled to amRect height against mMaxVol. The check above keeps the
					// divisor non-zero.
					newY_l = (nBottom_tech - (startKFloat.init(nCjss_s[i]).nValue * amRect.height() / mMaxVol.nValue))+1;
					if (nItemWidth > 1) {// 大于1
						if (newX <= amRect.right) {
							if (KFloatUtils.compare(startKFloat.init(nClose_s[i]),
								endKFloat.init(nOpen_s[i])) < 0) {
								p.setStyle(Paint.Style.FILL);
								c.drawRect(newX, newY_l, newX + nItemWidth, (float) nBottom_tech, p);
							} else {
								p.setStyle(Paint.Style.STROKE);
								c.drawRect(newX, newY_l, newX + nItemWidth, (float) nBottom_tech, p);
							}
						}
					} else {// 等于1
						c.drawLine(newX, newY_l, newX + nItemWidth,
							(float) nBottom_tech, p);
					}
				}
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			paint.setStrokeWidth(1.1f);// 内部线粗
			paint.setAlpha(127);// 透明
			paint.setPathEffect(new CornerPathEffect(5)/** 指标圆角 **/
			);
			paint.setAntiAlias(true);
			for (i = 0; i < maPaths.length; i++) {// PATH
				paint.setColor(maColors[i]);
				c.drawPath(maPaths[i], paint);// 绘制均线
			}

			if (m_zbType == 2) {
				drawMACD(c, paint);
			}
			for (i = 0; i < techPaths.length; i++) {// 指标数据路径
				if (techPaths[i] != null) {
					paint.setColor(techColors[i]);
					paint.setAntiAlias(true);
					c.drawPath(techPaths[i], paint);
				}
			}
			for (i = 0; i < lbRectTechPaths.length; i++) {// 技术指标折线图路径
				if (lbRectTechPaths[i] != null) {
					paint.setColor(techColors[i]);
					paint.setAntiAlias(true);
					c.drawPath(lbRectTechPaths[i], paint);
				}
			}

			// The shared paint's path effect is restored so that later drawing is not rounded.
			paint.setPathEffect(pathEffect);
		}
	}

	/**
	 * 根据传入索引获取X坐标.
	 *
	 * @param index
	 *            X坐标所对应的时间数组下标
	 */

	private int getLineX(int index) {
		// This uses the same x formula as drawKChart so that markers line up with the bars. It
		// returns the bar's centre, and the gap defaults to 1 when m_chartType is out of range.
		int nWidth = avRect.width();// 获取画图框宽度
		int itemWidth = klineBarWidth
			+ ArrayUtils.getValue(lineGap, m_chartType, 1);// 宽度：K线实体宽度加左侧留白
		int nItemWidth = klineBarWidth;// K线实体的宽度
		int nItemHalfWidth = nItemWidth / 2;
		int maxcount = (nWidth - 2) / itemWidth;// 计算画图框可以放下的K线数量
		int lineX = 0;// 画线所开始的x坐标
		lineX = avRect.left + 1
			+ ((index - startIndex) * nWidth / maxcount);// 绘制点起始是x坐标$
		return lineX + nItemHalfWidth;
	}

	/**
	 * 初始化K线各图框及其标题框.
	 *
	 * @param leftPadding
	 * 			K线左侧间距
	 */
	private void initKXFrameRect(Rect mainRect, int leftPadding, int rightPadding) {

		mainRect.left += leftPadding;
		mainRect.right -= rightPadding;

		avTitleRect = new Rect(mainRect);
		avTitleRect.bottom = mainRect.top + ViewConfig.HEIGHT_ITEM
			+ Res.getDimen("fskx_top_item_spacing");
		avRect = new Rect(mainRect);
		avRect.top = avTitleRect.bottom;

		// The height left after four title rows is split into five shares, and each share loses 2
		// px. The K box gets three shares; volume and indicator get one each. For example, height
		// 560 with HEIGHT_ITEM 20 gives (560-80)/5-2 = 94, so the boxes are 282, 94 and 94.
		int height_tmp = (mainRect.bottom - mainRect.top - ViewConfig.HEIGHT_ITEM * 4)
			/ 5;// 画布减掉标题栏4个高度，剩余空间均分为5份
		height_tmp -= 2;
		avRect.bottom = avTitleRect.bottom + (height_tmp) * 3;

		amTitleRect = new Rect(mainRect);
		amTitleRect.top = avRect.bottom;
		amTitleRect.bottom = avRect.bottom + ViewConfig.HEIGHT_ITEM;

		amRect = new Rect(mainRect);
		amRect.top = amTitleRect.bottom;
		amRect.bottom = amTitleRect.bottom + height_tmp;

		techTitleRect = new Rect(mainRect);
		techTitleRect.top = amRect.bottom;
		techTitleRect.bottom = amRect.bottom + ViewConfig.HEIGHT_ITEM;

		techRect = new Rect(mainRect);
		techRect.top = techTitleRect.bottom;
		techRect.bottom = techTitleRect.bottom + height_tmp;

		timeRect = new Rect(mainRect);
		timeRect.top = techRect.bottom;
		timeRect.bottom = techRect.bottom + ViewConfig.HEIGHT_ITEM;
	}

	private void initKXData(Rect mainRect, KFloat nZrspX) {
		if (isHaveKLineData) {
			// The widths here come from the avRect of the previous layout, so avRect must already
			// exist. It is rebuilt further down by initKXFrameRect.
			int itemWidth = klineBarWidth
				+ ArrayUtils.getValue(lineGap, m_chartType, 0);// 宽度：K线实体宽度加左侧留白
			dataLength = nTime_s.length;
			screenCount = (avRect.width() - 2) / itemWidth;

			// This is the number of bars that do not fit. For example, 120 bars with 50 fitting
			// give 70. A drag offset of 10 then starts the view at bar 60.
			beyondLength = dataLength - (avRect.width() - 2) / itemWidth;// 超出

			startIndex = beyondLength;
			if (beyondLength < 0) {
				// 数据不够，也需要画留白
				beyondLength = 0;
			}
			// 拖动到最左
			if (startOffetIndex < 0) {
				// 当前拖动位置，为起始位置
				startOffetIndex = 0;
			} else if ((startOffetIndex + maxCount) > nTime_s.length
				&& startOffetIndex > beyondLength) {
				// 赋值起始位置
				startOffetIndex = beyondLength;
			}

			// Dragging moves the start left of the newest page. It is clamped at 0 when there are
			// fewer bars than fit.
			startIndex = startIndex - startOffetIndex;
			if (startIndex < 0) {
				startIndex = 0;
			}

			mMaxPrice = getMax(startIndex, nZgcj_s);// 求最大
			mMinPrice = getMin(startIndex, nZdcj_s);// 求最小
			mMaxVol = getMax(startIndex, nCjss_s);// 求最大

			KFloat f_maxPrice = mMaxPrice;
			KFloat f_minPrice = mMinPrice;

			int i = (avRect.width() - 2) / itemWidth;
			// With no volume the price range is set to 110% and 90% of nZrspX. This also keeps the
			// later volume scaling from dividing by zero.
			if (mMaxVol.nValue == 0) {// 防除0
				// 成交量是0时，价格范围取昨收的上下10%
				startKFloat.init(nZrspX.nValue, nZrspX.nDigit, nZrspX.nUnit);
				KFloat maxp = new KFloat(110, 2, 0);
				KFloatUtils.mul(startKFloat, maxp);
				f_maxPrice = new KFloat(startKFloat);

				startKFloat.init(nZrspX.nValue, nZrspX.nDigit, nZrspX.nUnit);
				KFloat minp = new KFloat(90, 2, 0);
				KFloatUtils.mul(startKFloat, minp);
				f_minPrice = new KFloat(startKFloat);
			}
			Paint p = Paints.getPaint(11);
			KFloat middle = CommonUtil.getMiddleValue(f_maxPrice, f_minPrice);

			KFloat[] kfFSLeft1 = DrawUtils.initIntervalData(f_maxPrice, middle, 1);
			KFloat[] kfFSLeft2 = DrawUtils.initIntervalData(middle, f_minPrice, 1);
			// Five price labels are laid out as max, one step, middle, one step, min. The slots 1
			// and 3 assume each initIntervalData call returns a single value.
			fsLeft = new String[5];// K线图左边坐标轴

			fsLeft[0] = f_maxPrice.toString();

			for (int index = 0; index < kfFSLeft1.length; index++) {
				fsLeft[index + 1] = kfFSLeft1[index].toString();
			}
			fsLeft[2] = middle.toString();
			for (int index = 0; index < kfFSLeft2.length; index++) {
				fsLeft[index + 3] = kfFSLeft2[index].toString();
			}
			fsLeft[4] = f_minPrice.toString();

			KFloat[] kfAMLeft = DrawUtils.initIntervalData(mMaxVol, new KFloat(0), 2);
			String[] amLeft = new String[3];
			amLeft[0] = mMaxVol.toString();
			for (int index = 0; index < kfAMLeft.length; index++) {
				amLeft[index + 1] = kfAMLeft[index].toString();
			}
			String[] lbLeft = new String[] { m_maxTech.toString(), m_minTech.toString() };

			// 取左侧刻度文字的最大宽度
			String[] sLeft = new String[fsLeft.length + amLeft.length + lbLeft.length];
			System.arraycopy(fsLeft, 0, sLeft, 0, fsLeft.length);
			System.arraycopy(amLeft, 0, sLeft, fsLeft.length, amLeft.length);
			System.arraycopy(lbLeft, 0, sLeft, fsLeft.length + amLeft.length, lbLeft.length);
			int left_dis = DrawUtils.getMaxWidth(p, sLeft);
			// The left margin only ever grows, so the axis does not jump narrower when the labels
			// shrink.
			if (left_interval < left_dis) {
				left_interval = left_dis;
			}
			int[] colors = new int[] { Colors.COLOR_RED, Colors.COLOR_RED,
				Colors.COLOR_WHITE, Colors.COLOR_GREEN, Colors.COLOR_GREEN, };

			diAVRectLeft = initLeftDrawItem(fsLeft, colors, 5,
				left_interval, avRect, p, false);

			int[] colors1 = new int[] { Colors.COLOR_YELLOW, Colors.COLOR_YELLOW,
				Colors.COLOR_YELLOW, };
			diAMRectLeft = initLeftDrawItem(amLeft, colors1, 4,
				left_interval, amRect, p, false);
			int colors2[] = new int[]{
				Colors.COLOR_RED,
				Colors.COLOR_RED,
				Colors.COLOR_WHITE,
				Colors.COLOR_GREEN,
				Colors.COLOR_GREEN
			};
			diTechRectLeft = initLeftDrawItem(lbLeft, colors2, 2, left_interval,
				techRect, p, false);

			initKXFrameRect(mainRect, left_interval, 5);

			initKLine();

			cursorY = DrawUtils.getCursorY(m_nCursorIndex, avRect, f_maxPrice, f_minPrice,
				nMA1_s);
			if ((xxdl_times != null) && (xxdl_times.length > 0)) {// 信息地雷
				xxdl_flags = new DrawItem[xxdl_times.length];
				Paint xxdl_p = Paints.getPaint(11);
				for (int index = 0; index < xxdl_flags.length; index++) {
					String time = xxdl_times[index];
					for (int index_ = 0; index_ < nTime_s.length; index_++) {
						switch (m_kxType) {
						// For period type 513 only the first 8 characters of the marker time are
						// compared.
						case 513:
							// 只取时间的前8位比较
							if (time.length() > 8) {
								time = time.substring(0, 8);
							}
							break;
						default:
							break;
						}

						// The time is compared as text against each bar time. When several bars
						// match, the last match wins, and markers with no match stay null.
						if ((time + "T").equalsIgnoreCase(nTime_s[index_] + "T")) {
							xxdl_flags[index] = new DrawItem();
							xxdl_flags[index].value = "*";
							xxdl_flags[index].color = ViewConfig.COLOR_XXDL;
							xxdl_flags[index].hPadding = 3;
							xxdl_flags[index].vPadding = 3;
							int xxdl_x = getLineX(index_);
							xxdl_flags[index].initText(xxdl_x, avRect.top
								+ ViewConfig.HEIGHT_ITEM / 2, xxdl_p);

							// Markers that would overflow past amRect.right + 5 are set to null
							// and are not drawn.
							if (xxdl_flags[index].rect.right > amRect.right + 5) {
								// 超出边界，则不画
								xxdl_flags[index] = null;
							}
						}
					}
				}
			}
		} else {
			// Without data only the frames are laid out, with fixed 5 px margins.
			initKXFrameRect(mainRect, 5, 5);
		}
	}

}

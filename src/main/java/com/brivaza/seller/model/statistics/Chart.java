/*
 * Builds achartengine line-chart views from a ShopStatistics$ChartData. The constructor creates
 * one dataset and one multi-series renderer and configures the renderer once. Each create...View
 * call then sets the y bounds from the data, makes the GraphicalView from those shared objects,
 * gets a fresh series from createSeries and fills it from changeXY2(). The month view labels only
 * every seventh x key, while the week view labels every key. Because the dataset and renderer are
 * fields, a further call on the same Chart passes another series to the same objects.
 */
package com.brivaza.seller.model.statistics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.brivaza.seller.R;

import java.util.HashMap;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class Chart {

	private Context mContext;

	private XYMultipleSeriesRenderer mRenderer;

	private XYMultipleSeriesDataset mDataset;

	private GraphicalView mChartView;

	public Chart(Context context) {
		mDataset = new XYMultipleSeriesDataset();
		mRenderer = new XYMultipleSeriesRenderer();
		this.mContext = context;
		// mContext is assigned before initRenderer because that method reads colour resources
		// through it.
		initRenderer();
	}

	/**
	 * 初始化设置渲染器
	 */
	private void initRenderer() {
		mRenderer.a(true); // 是否显示网格
		mRenderer.b(Color.argb(255, 255, 250, 250));// 图的背景色
		mRenderer.a((float) 30); // 轴上的字体的字体大小
		mRenderer.b((float) 17); // 水平轴文本上的字体的字体大小
		mRenderer.c((float) 17); // 水平刻度线上的字体的字体大小
		mRenderer.e(0); // 网格颜色
		mRenderer.a(new int[] { 20, 30, 15, 20 });// 上左下右
		mRenderer.d(false);
		mRenderer.a(false, false);
		mRenderer.q(0); // 标签与轴的颜色
		mRenderer.c(true);
		int color = mContext.getResources().getColor(R.color.white);
		mRenderer.s(color);
		mRenderer.e(5f);
		mRenderer.e(true);
		mRenderer.d(10);
		mRenderer.b(true); // 可以设置是否显示横线
		// 坐标轴的颜色
		int axesColor = mContext.getResources().getColor(R.color.axes_color);
		mRenderer.c(axesColor);
		mRenderer.w(axesColor);
		mRenderer.a(0, axesColor);
		// 设置y轴显示在右侧
		mRenderer.a(Paint.Align.LEFT, 0);
	}

	/**
	 * 月曲线视图
	 * 
	 * @param chartData
	 * @param lableKey
	 * @return
	 */
	public GraphicalView createMonthLineChartView(
	        ShopStatistics$ChartData chartData, String lableKey) {
		mRenderer.d(chartData.getMaxY());// y轴最大值
		mRenderer.c(chartData.getMinY());// y轴最小值
		mChartView = ChartFactory.a(mContext, mDataset, mRenderer);// 得到LineChartView
		XYSeries series = createSeries(lableKey);// 点的显示图
		HashMap<Integer, ShopStatistics$XY> mInteger_XY = chartData
		        .changeXY2();
		mRenderer.b(false, false);
		mRenderer.a(-1.0);
		// Passes the entry count plus one, paired with -1.0 above; for example, 30 entries gives
		// 31.0.
		mRenderer.b((double) (mInteger_XY.size() + 1));

		for (Integer key : mInteger_XY.keySet()) {
			ShopStatistics$XY xy = mInteger_XY.get(key);
			// Every key gets a point, but for keys 0 to 30 only 0, 7, 14, 21 and 28 get an x
			// label.
			series.a(key, xy.getY());
			/**
			 * 这里只添加%7为0的x_label标签
			 */
			if (key % 7 == 0)
				mRenderer.a(key, xy.getXLable());
		}
		mChartView.d();
		return mChartView;
	}

	/**
	 * 增加一个序列采用默认的序列渲染器
	 * 
	 * @param lableKey
	 * @return
	 */
	public XYSeries createSeries(String lableKey) {
		// Each call makes a new XYSeries named lableKey and a new XYSeriesRenderer with fixed
		// colour and sizes, then passes both to the shared dataset and renderer.
		XYSeries series = new XYSeries(lableKey);
		mDataset.a(series);
		XYSeriesRenderer r = new XYSeriesRenderer();
		r.a(Color.rgb(251, 199, 161));// 设置点的颜色
		r.a(0f); // 折点处显示的数字大小
		r.c(3f); // 点的大小
		r.b(3f); // 线宽
		r.a(PointStyle.CIRCLE);// 加在折点处的点样式
		r.b(false);// 是否使用折点处显示数字的不同背景
		r.a(false);// 第一个点是否从XY轴开始
		r.b(10);
		mRenderer.a(r);
		return series;
	}

	/**
	 * 周曲线视图
	 * 
	 * @param chartData
	 * @param lableKey
	 * 
	 * @return
	 */
	public GraphicalView createWeekLineChartView(
	        ShopStatistics$ChartData chartData, String lableKey) {
		mRenderer.d(chartData.getMaxY());// y轴最大值
		mRenderer.c(chartData.getMinY());// y轴最小值
		mRenderer.b(false, false);// 是否显示垂直
		mChartView = ChartFactory.a(mContext, mDataset, mRenderer);// 得到LineChartView
		XYSeries series = createSeries(lableKey);
		HashMap<Integer, ShopStatistics$XY> mInteger_XY = chartData
		        .changeXY2();
		mRenderer.a(-1.0);
		// Unlike the month view, the bound here is fixed at 7.0 and every key is labelled, so a
		// map with keys 0 to 6 labels all seven points.
		mRenderer.b(7.0);
		for (Integer key : mInteger_XY.keySet()) {
			// 因为是周曲线界面，所以数量应该小于7
			ShopStatistics$XY xy = mInteger_XY.get(key);
			series.a(key, xy.getY());
			mRenderer.a(key, xy.getXLable());
		}
		mChartView.d();
		return mChartView;
	}

}

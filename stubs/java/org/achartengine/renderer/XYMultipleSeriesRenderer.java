// Stands in for: AChartEngine's XYMultipleSeriesRenderer (how the chart looks). Kind: small working replacement.
// The settings for touch (click, pan, zoom, zoom buttons), the legend and automatic labels are kept,
// not acted on: the view draws only the text labels given.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {

    private final List<XYSeriesRenderer> mRenderers = new ArrayList<>();
    private final List<Double> mXTextValues = new ArrayList<>();
    private final List<String> mXTextLabels = new ArrayList<>();
    private final List<Double> mYTextValues = new ArrayList<>();
    private final List<String> mYTextLabels = new ArrayList<>();
    private int[] mMargins = {20, 30, 10, 20};
    private boolean mApplyBackgroundColor;
    private int mBackgroundColor = Color.BLACK;
    private int mMarginsColor = Color.TRANSPARENT;
    private int mAxesColor = Color.LTGRAY;
    private float mLabelsTextSize = 10;
    private int mXLabelsColor = Color.LTGRAY;
    private int mYLabelsColor = Color.LTGRAY;
    private float mPointSize = 3;
    private Paint.Align mYLabelsAlign = Paint.Align.CENTER;
    private float mYLabelsPadding;
    /**
     * The X range defaults to 0 to 1 and is never computed from the series. Unlike AChartEngine,
     * an unset range here does not fit the data, so the caller must set both minimum and maximum.
     */
    private double mXAxisMin;
    private double mXAxisMax = 1;
    /**
     * As with X, the Y range stays 0 to 1 unless it is set, and it is not fitted to the data.
     */
    private double mYAxisMin;
    private double mYAxisMax = 1;
    private int mXLabels = 5;
    private int mYLabels = 5;
    private boolean mShowLegend = true;
    private boolean mClickEnabled;
    private boolean mPanEnabled = true;
    private boolean mZoomEnabled = true;
    private boolean mZoomButtonsVisible;
    private boolean mFitLegend;

    /** The n-th renderer draws the n-th series. */
    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        mRenderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return mRenderers.size();
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return mRenderers.get(index);
    }

    public void addXTextLabel(double x, String text) {
        mXTextValues.add(x);
        mXTextLabels.add(text);
    }

    public void addYTextLabel(double y, String text) {
        mYTextValues.add(y);
        mYTextLabels.add(text);
    }

    public int getXTextLabelCount() {
        return mXTextLabels.size();
    }

    public double getXTextLabelValue(int index) {
        return mXTextValues.get(index);
    }

    public String getXTextLabel(int index) {
        return mXTextLabels.get(index);
    }

    public int getYTextLabelCount() {
        return mYTextLabels.size();
    }

    public double getYTextLabelValue(int index) {
        return mYTextValues.get(index);
    }

    public String getYTextLabel(int index) {
        return mYTextLabels.get(index);
    }

    /** {top, left, bottom, right} in pixels. */
    public int[] getMargins() {
        return mMargins;
    }

    public void setMargins(int[] margins) {
        mMargins = margins;
    }

    /** When true the plot area is filled with the background colour and the rest with the margins colour. */
    public void setApplyBackgroundColor(boolean apply) {
        mApplyBackgroundColor = apply;
    }

    public boolean isApplyBackgroundColor() {
        return mApplyBackgroundColor;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setMarginsColor(int color) {
        mMarginsColor = color;
    }

    public int getMarginsColor() {
        return mMarginsColor;
    }

    public void setAxesColor(int color) {
        mAxesColor = color;
    }

    public int getAxesColor() {
        return mAxesColor;
    }

    public void setLabelsTextSize(float textSize) {
        mLabelsTextSize = textSize;
    }

    public float getLabelsTextSize() {
        return mLabelsTextSize;
    }

    public void setXLabelsColor(int color) {
        mXLabelsColor = color;
    }

    public int getXLabelsColor() {
        return mXLabelsColor;
    }

    /** This chart has one Y axis (index 0). */
    public void setYLabelsColor(int axis, int color) {
        // The axis argument is ignored. AChartEngine keeps a separate label colour for each Y
        // scale.
        mYLabelsColor = color;
    }

    public int getYLabelsColor() {
        return mYLabelsColor;
    }

    public void setPointSize(float size) {
        mPointSize = size;
    }

    public float getPointSize() {
        return mPointSize;
    }

    public void setYLabelsAlign(Paint.Align align) {
        mYLabelsAlign = align;
    }

    public Paint.Align getYLabelsAlign() {
        return mYLabelsAlign;
    }

    public void setYLabelsPadding(float padding) {
        mYLabelsPadding = padding;
    }

    public float getYLabelsPadding() {
        return mYLabelsPadding;
    }

    public void setXAxisMin(double min) {
        mXAxisMin = min;
    }

    public double getXAxisMin() {
        return mXAxisMin;
    }

    public void setXAxisMax(double max) {
        mXAxisMax = max;
    }

    public double getXAxisMax() {
        return mXAxisMax;
    }

    public void setYAxisMin(double min) {
        mYAxisMin = min;
    }

    public double getYAxisMin() {
        return mYAxisMin;
    }

    public void setYAxisMax(double max) {
        mYAxisMax = max;
    }

    public double getYAxisMax() {
        return mYAxisMax;
    }

    /**
     * The count is stored only. No numeric X labels are drawn from it, while AChartEngine spaces
     * roughly this many automatic labels along the axis.
     */
    public void setXLabels(int count) {
        mXLabels = count;
    }

    public void setYLabels(int count) {
        mYLabels = count;
    }

    /**
     * The legend flag and the fit-legend flag below it have no effect, because this view draws no
     * legend at all.
     */
    public void setShowLegend(boolean show) {
        mShowLegend = show;
    }

    public void setClickEnabled(boolean enabled) {
        mClickEnabled = enabled;
    }

    public void setPanEnabled(boolean enabled) {
        mPanEnabled = enabled;
    }

    public void setZoomEnabled(boolean enabled) {
        mZoomEnabled = enabled;
    }

    public void setZoomButtonsVisible(boolean visible) {
        mZoomButtonsVisible = visible;
    }

    public void setFitLegend(boolean fit) {
        mFitLegend = fit;
    }
}

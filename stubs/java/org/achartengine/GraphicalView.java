// Stands in for: AChartEngine's GraphicalView. Kind: small working replacement (chart library not served).
// Draws a line chart: the plot area inside the margins (X labels get a row below it), the axes, the
// text labels given, and each series as a line through its points in its renderer's colour, with
// points and values as the renderer asks.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Unlike AChartEngine's GraphicalView, this view handles no touch, so there is no click, pan or
 * zoom. It draws no legend, title, axis titles, grid or automatic numeric labels, only the text
 * labels added to the renderer. It maps data to pixels straight from the renderer's axis minimum
 * and maximum, which AChartEngine would fit to the data when they are left unset.
 */
public class GraphicalView extends View {

    private final XYMultipleSeriesDataset mDataset;
    private final XYMultipleSeriesRenderer mRenderer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLeft;
    private float mTop;
    private float mRight;
    private float mBottom;

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        mDataset = dataset;
        mRenderer = renderer;
    }

    private float toX(double x) {
        double range = mRenderer.getXAxisMax() - mRenderer.getXAxisMin();
        return (float) (mLeft + (x - mRenderer.getXAxisMin()) / range * (mRight - mLeft));
    }

    private float toY(double y) {
        double range = mRenderer.getYAxisMax() - mRenderer.getYAxisMin();
        return (float) (mBottom - (y - mRenderer.getYAxisMin()) / range * (mBottom - mTop));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] margins = mRenderer.getMargins();
        float textSize = mRenderer.getLabelsTextSize();
        mLeft = margins[1];
        mTop = margins[0];
        mRight = getWidth() - margins[3];
        mBottom = getHeight() - margins[2] - textSize * 1.5f;
        if (mRight <= mLeft || mBottom <= mTop) {
            return;
        }

        mPaint.setStyle(Paint.Style.FILL);
        if (mRenderer.isApplyBackgroundColor()) {
            canvas.drawColor(mRenderer.getMarginsColor());
            mPaint.setColor(mRenderer.getBackgroundColor());
            canvas.drawRect(mLeft, mTop, mRight, mBottom, mPaint);
        }

        mPaint.setColor(mRenderer.getAxesColor());
        mPaint.setStrokeWidth(1);
        canvas.drawLine(mLeft, mTop, mLeft, mBottom, mPaint);
        canvas.drawLine(mLeft, mBottom, mRight, mBottom, mPaint);

        mPaint.setTextSize(textSize);
        mPaint.setColor(mRenderer.getXLabelsColor());
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mRenderer.getXTextLabelCount(); i++) {
            canvas.drawText(mRenderer.getXTextLabel(i), toX(mRenderer.getXTextLabelValue(i)), mBottom + textSize * 1.2f, mPaint);
        }
        mPaint.setColor(mRenderer.getYLabelsColor());
        mPaint.setTextAlign(mRenderer.getYLabelsAlign());
        for (int i = 0; i < mRenderer.getYTextLabelCount(); i++) {
            canvas.drawText(mRenderer.getYTextLabel(i), mLeft - mRenderer.getYLabelsPadding(),
                    toY(mRenderer.getYTextLabelValue(i)) + textSize / 3, mPaint);
        }

        int renderers = mRenderer.getSeriesRendererCount();
        // When there are fewer renderers than series, the extra series reuse the last renderer,
        // and with no renderers nothing is drawn. AChartEngine's ChartFactory instead rejects a
        // dataset and renderer whose series counts differ.
        for (int s = 0; s < mDataset.getSeriesCount() && renderers > 0; s++) {
            drawSeries(canvas, mDataset.getSeriesAt(s), mRenderer.getSeriesRendererAt(Math.min(s, renderers - 1)));
        }
    }

    private void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer r) {
        int count = series.getItemCount();
        if (count == 0) {
            return;
        }
        mPaint.setColor(r.getColor());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(r.getLineWidth());
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float x = toX(series.getX(i));
            float y = toY(series.getY(i));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, mPaint);

        float pointSize = mRenderer.getPointSize();
        if (r.getPointStyle() == PointStyle.CIRCLE) {
            mPaint.setStyle(r.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
            for (int i = 0; i < count; i++) {
                canvas.drawCircle(toX(series.getX(i)), toY(series.getY(i)), pointSize, mPaint);
            }
        }

        if (r.isDisplayChartValues()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(r.getChartValuesTextSize());
            mPaint.setTextAlign(Paint.Align.CENTER);
            float lastX = Float.NEGATIVE_INFINITY;
            for (int i = 0; i < count; i++) {
                float x = toX(series.getX(i));
                if (x - lastX < r.getDisplayChartValuesDistance()) {
                    continue;
                }
                lastX = x;
                canvas.drawText(format(series.getY(i)), x,
                        toY(series.getY(i)) - pointSize - r.getChartValuesSpacing(), mPaint);
            }
        }
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}

// Stand-in for MPAndroidChart, which the registry does not serve: BarChart, a plain View that
// keeps the data, axes and selection it is given and draws them simply: the bars through its
// renderer, the selected bar, the limit lines of the left axis and the x labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Keeps its data, axes and selection and draws them on a plain View. Each draw and each touch
 * lookup first maps the value range onto the content rectangle through both transformers. The
 * library's chart draws more than this stub does, and it reads its settings while drawing.
 */
public class BarChart extends View {

    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();

    private final ChartAnimator mAnimator = new ChartAnimator(animation -> postInvalidate());

    private final XAxis mXAxis = new XAxis();

    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);

    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);

    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);

    private final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);

    private final Description mDescription = new Description();

    private final Legend mLegend = new Legend();

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private BarChartRenderer mRenderer;

    private BarData mData;

    private Highlight[] mIndicesToHighlight;

    private OnChartValueSelectedListener mSelectionListener;

    private boolean mDoubleTapToZoomEnabled = true;

    /**
     * This stub stores the flag but never reads it, and the same goes for mDrawBorders. The
     * library paints the grid background or the border when these are enabled.
     */
    private boolean mDrawGridBackground = false;

    private boolean mDrawBorders = false;

    private boolean mFitBars = false;

    private float mOffsetLeft = 0f;

    private float mOffsetTop = 0f;

    private float mOffsetRight = 0f;

    private float mOffsetBottom = 0f;

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public BarData getData() {
        return mData;
    }

    /**
     * New data clears the selection.
     */
    public void setData(BarData data) {
        mData = data;
        mIndicesToHighlight = null;
        mRenderer.initBuffers();
        invalidate();
    }

    public BarData getBarData() {
        return mData;
    }

    public BarChartRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(BarChartRenderer renderer) {
        mRenderer = renderer;
        mRenderer.initBuffers();
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public boolean isInverted(YAxis.AxisDependency axis) {
        return (axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight).isInverted();
    }

    public RectF getContentRect() {
        return mViewPortHandler.getContentRect();
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /**
     * Whether the x range is widened by half a bar on each side, so the outer bars are whole.
     */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    /**
     * Fixed offsets of the content area inside the view, in pixels.
     */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimator.animateXY(durationMillisX, durationMillisY);
    }

    /**
     * Selects the given values, or none for null, without telling the listener.
     */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    /**
     * Selects one value, or none for null (or a value the data does not hold); with callListener
     * the listener is told.
     */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high != null && mData != null) {
            e = mData.getEntryForHighlight(high);
        }
        if (e == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{high};
        }
        if (callListener && mSelectionListener != null) {
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    /**
     * The bar whose slot (its x plus or minus half a bar width) holds the pixel x, or null.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSetCount() == 0) {
            return null;
        }
        prepareValuePxMatrix();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            float value = getTransformer(set.getAxisDependency()).pixelToValueX(x);
            BarEntry e = set.getEntryForXValue(value, Float.NaN);
            if (e != null && Math.abs(e.getX() - value) <= mData.getBarWidth() / 2f) {
                return new Highlight(e.getX(), i, -1);
            }
        }
        return null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        mViewPortHandler.restrainViewPort(mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the bars, the selection, the left limit lines and the x labels are drawn. The
        // library also draws grid lines, axis lines, y labels, value texts, the legend and the
        // description by default.
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        prepareValuePxMatrix();
        mRenderer.drawData(canvas);
        if (mIndicesToHighlight != null) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        // Only the left axis's limit lines are drawn here, while the library draws the limit lines
        // of the right axis too.
        drawLimitLines(canvas, mAxisLeft);
        drawXLabels(canvas);
    }

    /**
     * Sets both transformers to the value range: x over all bars, y over each axis.
     */
    private void prepareValuePxMatrix() {
        float extra = mFitBars ? mData.getBarWidth() / 2f : 0f;
        float xMin = mData.getXMin() - extra;
        float xRange = mData.getXMax() + extra - xMin;
        // The range comes straight from the data, with its floor held at 0 or below. The library's
        // YAxis adds a margin above and below a range it takes from the data, 10 percent at each
        // end by default.
        mAxisLeft.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
        mAxisRight.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
        mLeftAxisTransformer.prepareMatrixValuePx(xMin, xRange, mAxisLeft.getAxisMinimum(),
                mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum(), mAxisLeft.isInverted());
        mRightAxisTransformer.prepareMatrixValuePx(xMin, xRange, mAxisRight.getAxisMinimum(),
                mAxisRight.getAxisMaximum() - mAxisRight.getAxisMinimum(), mAxisRight.isInverted());
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        RectF content = getContentRect();
        for (LimitLine line : axis.getLimitLines()) {
            float[] pts = {0f, line.getLimit()};
            getTransformer(axis.getAxisDependency()).pointValuesToPixel(pts);
            mLinePaint.setColor(line.getLineColor());
            mLinePaint.setPathEffect(line.getDashPathEffect());
            canvas.drawLine(content.left, pts[1], content.right, pts[1], mLinePaint);
        }
    }

    private void drawXLabels(Canvas canvas) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled() || mData.getDataSetCount() == 0) {
            return;
        }
        RectF content = getContentRect();
        ValueFormatter formatter = mXAxis.getValueFormatter();
        mLabelPaint.setTextSize(mXAxis.getTextSize());
        mLabelPaint.setColor(mXAxis.getTextColor());
        IBarDataSet set = mData.getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float x = set.getEntryForIndex(i).getX();
            String label = formatter == null ? String.valueOf(x) : formatter.getFormattedValue(x);
            float[] pts = {x, 0f};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
            // Labels always sit under the content, whatever getPosition says, with one label for
            // each entry of the first set. The library follows the axis position, which is top by
            // default, and spaces its labels by granularity and label count.
            canvas.drawText(label, pts[0], content.bottom + mXAxis.getYOffset() + mXAxis.getTextSize(), mLabelPaint);
        }
    }
}

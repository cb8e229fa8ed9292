// Stands in for: Baidu map's MapView. Kind: plain stand-in of a renderer (map).
// A plain view: no tiles, just a ground colour with the markers and the my-location point placed
// around the status centre (256 dp per 360 degrees at zoom 0). A tap hits a marker or the map; a drag
// moves the centre and reports the new status.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends View {

    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private boolean mZoomControls = true;
    private boolean mScaleControl = true;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /** Kept; this plain map draws no controls. */
    public void showZoomControls(boolean show) {
        mZoomControls = show;
    }

    public void showScaleControl(boolean show) {
        mScaleControl = show;
    }

    /**
     * Empty here, as are onPause and onDestroy, while Baidu's MapView uses these lifecycle calls
     * to resume, pause and release its rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * A linear scale used for both axes, unlike Baidu's Mercator projection, so points far north
     * or south of the centre sit off from where Baidu would draw them.
     */
    private double pixelsPerDegree() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, mMap.mStatus.zoom) / 360;
    }

    private float toX(LatLng p) {
        return (float) (getWidth() / 2f + (p.longitude - mMap.mStatus.target.longitude) * pixelsPerDegree());
    }

    private float toY(LatLng p) {
        return (float) (getHeight() / 2f - (p.latitude - mMap.mStatus.target.latitude) * pixelsPerDegree());
    }

    private LatLng toLatLng(float x, float y) {
        double ppd = pixelsPerDegree();
        return new LatLng(mMap.mStatus.target.latitude - (y - getHeight() / 2f) / ppd,
                mMap.mStatus.target.longitude + (x - getWidth() / 2f) / ppd);
    }

    /** Markers by z-index, lowest first (drawing order). */
    private List<Marker> markers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : mMap.mOverlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return a.mZIndex - b.mZIndex;
            }
        });
        return markers;
    }

    /** Where a marker's image lies: its point is the image's bottom centre (a small dot without an image). */
    private RectF bounds(Marker marker) {
        float x = toX(marker.mPosition);
        float y = toY(marker.mPosition);
        Bitmap icon = marker.mIcon == null ? null : marker.mIcon.getBitmap(getContext());
        if (icon == null || icon.isRecycled()) {
            float r = 6 * getResources().getDisplayMetrics().density;
            return new RectF(x - r, y - r, x + r, y + r);
        }
        return new RectF(x - icon.getWidth() / 2f, y - icon.getHeight(), x + icon.getWidth() / 2f, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xf2, 0xef, 0xe9));
        for (Marker marker : markers()) {
            Bitmap icon = marker.mIcon == null ? null : marker.mIcon.getBitmap(getContext());
            RectF r = bounds(marker);
            if (icon != null && !icon.isRecycled()) {
                canvas.drawBitmap(icon, r.left, r.top, null);
            } else {
                mPaint.setColor(Color.RED);
                canvas.drawOval(r, mPaint);
            }
        }
        if (mMap.mMyLocationEnabled && mMap.mLocationData != null) {
            LatLng me = new LatLng(mMap.mLocationData.mLatitude, mMap.mLocationData.mLongitude);
            Bitmap icon = mMap.mLocationConfig == null || mMap.mLocationConfig.mCustomMarker == null
                    ? null : mMap.mLocationConfig.mCustomMarker.getBitmap(getContext());
            if (icon != null && !icon.isRecycled()) {
                canvas.drawBitmap(icon, toX(me) - icon.getWidth() / 2f, toY(me) - icon.getHeight() / 2f, null);
            } else {
                mPaint.setColor(Color.BLUE);
                canvas.drawCircle(toX(me), toY(me), 6 * getResources().getDisplayMetrics().density, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    drag(event.getX() - mDownX, event.getY() - mDownY);
                } else {
                    tap(event.getX(), event.getY());
                }
                return true;
            // Pinch and other multi-touch events fall through here, so this stub never zooms by
            // gesture as Baidu's MapView does.
            default:
                return true;
        }
    }

    /**
     * Baidu's MapView moves with the finger and reports onMapStatusChange throughout a drag, but
     * this stub moves the centre once on release and fires start, change and finish back to back.
     */
    private void drag(float dx, float dy) {
        double ppd = pixelsPerDegree();
        LatLng old = mMap.mStatus.target;
        MapStatus start = mMap.mStatus;
        mMap.mStatus = new MapStatus(new LatLng(old.latitude + dy / ppd, old.longitude - dx / ppd), start.zoom);
        invalidate();
        BaiduMap.OnMapStatusChangeListener l = mMap.mStatusListener;
        if (l != null) {
            l.onMapStatusChangeStart(start);
            l.onMapStatusChangeStart(start, BaiduMap.OnMapStatusChangeListener.REASON_GESTURE);
            l.onMapStatusChange(mMap.mStatus);
            l.onMapStatusChangeFinish(mMap.mStatus);
        }
    }

    private void tap(float x, float y) {
        if (mMap.mMarkerClickListener != null) {
            List<Marker> markers = markers();
            // The topmost marker under the finger takes the tap.
            for (int i = markers.size() - 1; i >= 0; i--) {
                if (bounds(markers.get(i)).contains(x, y)) {
                    if (mMap.mMarkerClickListener.onMarkerClick(markers.get(i))) {
                        return;
                    }
                    break;
                }
            }
        }
        if (mMap.mMapClickListener != null) {
            mMap.mMapClickListener.onMapClick(toLatLng(x, y));
        }
    }
}

/*
 * Replaces ZXing's ViewfinderView drawing with four white corner brackets around the camera
 * framing rectangle, plus dots for candidate result points. setCameraPreview stores the preview
 * and listens for previewSized, which re-reads the framing rectangles; onDraw also re-reads them
 * before each draw. Points are collected by addPossibleResultPoint, and each draw moves that list
 * into lastResultPoints and starts a new one. As a result, a point is drawn once as a large dot
 * and on the next draw as a small one, then dropped. While both rectangles are known, every draw
 * schedules another one 80 ms later over the frame area.
 */
package in.lorvitor.app.aeps.zxing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.CameraPreview;

import com.google.zxing.client.android.R;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomViewFinderView extends ViewfinderView{

    public CameraPreview cameraPreview;
    /**
     * Framing rectangle in this view's coordinates; previewFramingRect is the same area in preview
     * coordinates, and the ratio of the two scales result points onto the screen.
     */
    public Rect framingRect;
    public Rect previewFramingRect;
    public final Paint paint;
    public final int resultPointColor;
    public List<ResultPoint> possibleResultPoints;
    /**
     * Points drawn as large dots on the previous draw, redrawn small on the next one; null when
     * there were none.
     */
    public List<ResultPoint> lastResultPoints;

    public CustomViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.paint = new Paint(1);

        paint.setColor(getResources().getColor(android.R.color.white));
        Resources resources = this.getResources();

        TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.zxing_finder);
        a.getColor(R.styleable.zxing_finder_zxing_viewfinder_mask, resources.getColor(R.color.zxing_viewfinder_mask));
        a.getColor(R.styleable.zxing_finder_zxing_result_view, resources.getColor(R.color.zxing_result_view));
        a.getColor(R.styleable.zxing_finder_zxing_viewfinder_laser, resources.getColor(R.color.zxing_transparent));
        // Of the styled colors read here, only the result point color is stored; it falls back to
        // the library's zxing_possible_result_points color when the XML attribute is absent.
        this.resultPointColor = a.getColor(R.styleable.zxing_finder_zxing_possible_result_points, resources.getColor(R.color.zxing_possible_result_points));
        // The TypedArray must be recycled after the last read and cannot be used afterwards.
        a.recycle();

        possibleResultPoints = new ArrayList<>(5);
        lastResultPoints = null;
    }

    /**
     * The list is trimmed once it passes 20 entries, keeping only the newest 10. Example: the 21st
     * add gives size 21, subList(0, 11) is cleared, and 10 points remain.
     */
    @Override
    public void addPossibleResultPoint(ResultPoint point) {
        List<ResultPoint> points = this.possibleResultPoints;
        points.add(point);
        int size = points.size();
        if (size > 20)
            points.subList(0, size - 10).clear();
    }

    /**
     * Does nothing without a preview. Both rectangles are replaced together only when both are
     * non-null, so a null from the preview keeps the last matching pair instead of mixing old and
     * new.
     */
    @Override
    public void refreshSizes() {

        if (cameraPreview == null) {
            return;
        } else {
            Rect framingRect = cameraPreview.getFramingRect();
            Rect previewFramingRect = cameraPreview.getPreviewFramingRect();
            if (framingRect != null && previewFramingRect != null) {
                this.framingRect = framingRect;
                this.previewFramingRect = previewFramingRect;
            }
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        refreshSizes();

        if(framingRect!=null && previewFramingRect!=null) {
            // Each corner is two bars 15 px thick drawn just outside the frame, each reaching a
            // quarter of the frame height along its edge. Example: top 100, bottom 500 gives
            // cornerLength 100, so the top-left horizontal bar spans left-15 to left+100 between y
            // 85 and 100.
            int cornerLength = (framingRect.bottom-framingRect.top)/4;
            int margin = 15;

            //Top left corner
            canvas.drawRect(framingRect.left-margin, framingRect.top-margin, framingRect.left+cornerLength, framingRect.top, this.paint);
            canvas.drawRect(framingRect.left-margin, framingRect.top, framingRect.left, framingRect.top+cornerLength, this.paint);

            //Top right corner
            canvas.drawRect(framingRect.right-cornerLength, framingRect.top-margin, framingRect.right+margin, framingRect.top, this.paint);
            canvas.drawRect(framingRect.right, framingRect.top, framingRect.right+margin, framingRect.top+cornerLength, this.paint);

            //Bottom left corner
            canvas.drawRect(framingRect.left-margin, framingRect.bottom, framingRect.left+cornerLength, framingRect.bottom+margin, this.paint);
            canvas.drawRect(framingRect.left-margin, framingRect.bottom-cornerLength, framingRect.left, framingRect.bottom, this.paint);

            //Bottom right corner
            canvas.drawRect(framingRect.right-cornerLength, framingRect.bottom, framingRect.right+margin, framingRect.bottom+margin, this.paint);
            canvas.drawRect(framingRect.right, framingRect.bottom-cornerLength, framingRect.right+margin, framingRect.bottom, this.paint);

            // Example: a frame 600 px wide over a preview rect 300 px wide gives scaleX 2, so a
            // point at x 50 is drawn at 100 + frameLeft; the scaled value is truncated to int
            // before the offset is added.
            float scaleX = (float)this.framingRect.width() / (float)this.previewFramingRect.width();
            float scaleY = (float)this.framingRect.height() / (float)this.previewFramingRect.height();
            List<ResultPoint> currentPossible = this.possibleResultPoints;
            List<ResultPoint> currentLast = this.lastResultPoints;
            int frameLeft = this.framingRect.left;
            int frameTop = this.framingRect.top;
            if (currentPossible.isEmpty()) {
                this.lastResultPoints = null;
            } else {
                // A fresh list takes points that arrive after this draw, while the current batch
                // becomes lastResultPoints for the next one.
                this.possibleResultPoints = new ArrayList<>(5);
                this.lastResultPoints = currentPossible;
                this.paint.setAlpha(160);
                this.paint.setColor(this.resultPointColor);
                Iterator<ResultPoint> resultPoint = currentPossible.iterator();

                while(resultPoint.hasNext()) {
                    ResultPoint current = resultPoint.next();
                    canvas.drawCircle((float)((int)(current.getX() * scaleX) + frameLeft), (float)((int)(current.getY() * scaleY) + frameTop), 6.0F, this.paint);
                }
            }

            // currentLast was captured before the swap above, so this draws the previous batch
            // small even when lastResultPoints was just set to null.
            if (currentLast != null) {
                this.paint.setAlpha(80);
                this.paint.setColor(this.resultPointColor);
                Iterator<ResultPoint> resultPoint = currentLast.iterator();

                while(resultPoint.hasNext()) {
                    ResultPoint current = resultPoint.next();
                    canvas.drawCircle((float)((int)(current.getX() * scaleX) + frameLeft), (float)((int)(current.getY() * scaleY) + frameTop), 3.0F, this.paint);
                }
            }

            // The delayed redraw covers the frame grown by 6 px, the radius of the large dots,
            // which keeps the dots updating without redrawing the whole view.
            this.postInvalidateDelayed(80L, framingRect.left - 6, framingRect.top - 6, framingRect.right + 6, framingRect.bottom + 6);
        }
    }

    @Override
    public void setCameraPreview(CameraPreview cameraPreview) {
        // The preview is stored before the listener is added, so refreshSizes inside previewSized
        // can read it.
        this.cameraPreview = cameraPreview;
        // previewSized re-reads the rects and redraws. The other callbacks are no-ops.
        CameraPreview.StateListener listener = new CameraPreview.StateListener() {
            @Override
            public void previewSized() {
                CustomViewFinderView.this.refreshSizes();
                CustomViewFinderView.this.invalidate();
            }

            @Override
            public void cameraError(Exception error) {
            }

            @Override
            public void previewStarted() {
            }

            @Override
            public void previewStopped() {
            }

            @Override
            public void cameraClosed() {
            }
        };
        cameraPreview.addStateListener(listener);
    }
}

/*
 * Draws a four-segment strength bar whose filled part follows the drawable's level, 0 to 10000.
 * Each level change picks the fill color by quarter bands and redraws. Segments below the level
 * use the fill color, the segment containing the level is split at a point from
 * UiHelpers.scaleOffsetFloat, and later segments use the fixed inactive color.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.ui.UiHelpers;

public class PasswordStrengthDrawable extends Drawable {
    public final Paint paint = new Paint();
    public final RectF segmentRect = new RectF();
    public final int inactiveColor;
    public int color;
    public PasswordStrengthDrawable(int color) {
        this.color = color;
        inactiveColor = Color.parseColor("#b5b6b8");
    }

    @Override
    public void draw(Canvas canvas) {

        float level = getLevel() / 10000f;
        Rect b = getBounds();
        // There are three gaps, each half the bar height; for example, 220 by 20 bounds give space
        // 10 and segments (220 - 30) / 4 = 47.5 wide.
        float space = b.height() / 2.0f;
        float segWidth = (b.width() - space * 3) / 4.0f;

        segmentRect.set(0, 0, segWidth, b.height());
        paint.setColor(color);

        for (int i = 0; i < 4; i++) {

            float startX, endX, x;

            startX = i / 4.0f;
            endX = (i + 1) / 4.0f;

            // Both ends are inclusive, so a level exactly on a quarter boundary matches two
            // segments.
            if (startX <= level && level <= endX) {
                x = UiHelpers.scaleOffsetFloat(level, startX, segWidth * 4, segmentRect.left);
                canvas.drawRect(segmentRect.left, segmentRect.top, x, segmentRect.bottom, paint);
                // Switching the paint here leaves it on the inactive color for every later segment
                // in this pass.
                paint.setColor(inactiveColor);
                canvas.drawRect(x, segmentRect.top, segmentRect.right, segmentRect.bottom, paint);
            }
            else {
                canvas.drawRect(segmentRect, paint);
            }

            // Moves right by one segment width plus one gap.
            segmentRect.offset(segmentRect.width() + space, 0);

        }

    }

    @Override
    public boolean onLevelChange(int level) {

        Log.e("Password Strength", "onLevelChange: "+level);
        // Reads getLevel rather than the argument and scales it to 0 to 100; for example, level
        // 6000 gives 60, which falls in the third band.
        float lvl = getLevel() / 100f;

        if(lvl <= 25) {
            color = Color.parseColor("#EA4335");
        }
        else if(lvl > 25 && lvl <= 50) {
            color = Color.parseColor("#FBBC05");
        }
        else if(lvl > 50 && lvl <= 75) {
            color = Color.parseColor("#4285F4");
        }
        else if(lvl > 75 && lvl <= 100) {
            color = Color.parseColor("#34A853");
        }
        invalidateSelf();
        // Returning true reports that the drawable's appearance changed.
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}

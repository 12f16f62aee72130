/*
 * Draws an avatar's text centered on a background shape, reading the text, paints, shape,
 * rectangle and corner radius live from the AvatarView it was built with. Nothing is drawn while
 * that view's text is null, and alpha and color filter calls are ignored.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import in.lorvitor.app.ui.AvatarView;

public class AvatarDrawable extends Drawable {
    public final AvatarView avatarView;
    public AvatarDrawable(AvatarView avatarView) {
        this.avatarView = avatarView;
    }

    @Override
    public void draw(Canvas canvas) {
        int cx, cy;

        // cx and cy are the rounded canvas center; for example, a 101 by 60 canvas gives 51 (50.5
        // rounded up) and 30.
        cx = Math.round(canvas.getWidth() * 0.5f);
        cy = Math.round(canvas.getHeight() * 0.5f);

        if (avatarView.text != null) {

            float width = avatarView.textPaint.measureText(avatarView.text);
            float width2 = width * 0.5f;
            // The ascent is negative, so this is a positive shift of 40% of the ascent that lowers
            // the baseline below the center to roughly center the glyphs vertically.
            float extraHeight = avatarView.textPaint.getFontMetrics().ascent * -0.4f;

            // shape 1 is a rounded rectangle, anything else a circle
            if (avatarView.shape == 1) {
                canvas.drawRoundRect(avatarView.rect, avatarView.cornerRadius, avatarView.cornerRadius, avatarView.backgroundPaint);
            } else {
                // The radius is the larger of half the canvas height, using integer division, and
                // a quarter of the text width.
                canvas.drawCircle(cx, cy, Math.max(canvas.getHeight()/2, width2/2), avatarView.backgroundPaint);
            }

            // Starting at cx minus half the measured width centers the text horizontally.
            canvas.drawText(avatarView.text, cx - width2, cy + extraHeight, avatarView.textPaint);

        }

    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}

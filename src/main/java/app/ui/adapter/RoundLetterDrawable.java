package app.ui.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import java.util.Random;

/**
 * A filled circle with a letter in its middle, used as the avatar of a reminder row (the
 * round-letter drawable of the TextDrawable library, which is not served).
 */
public class RoundLetterDrawable extends ShapeDrawable {
    /** Material colours the avatars are picked from. */
    public static final int[] COLORS = {
            0xffe57373, 0xfff06292, 0xffba68c8, 0xff9575cd, 0xff7986cb, 0xff64b5f6, 0xff4fc3f7,
            0xff4dd0e1, 0xff4db6ac, 0xff81c784, 0xffaed581, 0xffff8a65, 0xffd4e157, 0xffffd54f,
            0xffffb74d, 0xffa1887f, 0xff90a4ae};
    private static final Random RANDOM = new Random();

    public final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundLetterDrawable(String text, int color) {
        super(new OvalShape());
        this.text = text;
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /** One of COLORS, chosen at random. */
    public static int randomColor() {
        return COLORS[RANDOM.nextInt(COLORS.length)];
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        float y = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, bounds.centerX(), y, textPaint);
    }
}

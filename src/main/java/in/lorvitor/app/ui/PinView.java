package in.lorvitor.app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.drawable.PinAnimatorListener;

/**
 * OTP / PIN entry: one box per digit, the typed digits drawn centred in their boxes. A newly typed
 * digit grows in (PinAnimatorListener scales the text paint).
 */
public class PinView extends AppCompatEditText {
    public int itemCount = 6;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF itemRect = new RectF();
    public ValueAnimator defaultAddAnimator;
    public boolean animating;
    public int lineColor = Color.GRAY;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        boxPaint.setColor(Color.GRAY);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setItemCount(itemCount);
        setCursorVisible(false);
        setBackground(null);
        defaultAddAnimator = ValueAnimator.ofFloat(0.5f, 1f);
        defaultAddAnimator.setDuration(150);
        defaultAddAnimator.setInterpolator(new DecelerateInterpolator());
        defaultAddAnimator.addUpdateListener(new PinAnimatorListener(this));
    }

    public void setItemCount(int count) {
        itemCount = count;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        invalidate();
    }

    /** Colour of the box outlines. */
    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    public int getItemCount() {
        return itemCount;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (defaultAddAnimator == null) {
            return;
        }
        animating = lengthAfter > lengthBefore && start + lengthAfter == text.length();
        if (animating) {
            defaultAddAnimator.end();
            defaultAddAnimator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = 8 * getResources().getDisplayMetrics().density;
        float size = Math.min(height, (width - gap * (itemCount - 1)) / itemCount);
        CharSequence text = getText() == null ? "" : getText();
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        for (int i = 0; i < itemCount; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            float top = getPaddingTop() + (height - size) / 2f;
            itemRect.set(left, top, left + size, top + size);
            boxPaint.setColor(i == text.length() && isFocused() ? getCurrentTextColor() : lineColor);
            canvas.drawRoundRect(itemRect, size / 8f, size / 8f, boxPaint);
            if (i < text.length()) {
                // The last digit is drawn with the animated paint while it grows in.
                Paint digitPaint = paint;
                if (animating && i == text.length() - 1) {
                    textPaint.setColor(getCurrentTextColor());
                    textPaint.setTypeface(paint.getTypeface());
                    digitPaint = textPaint;
                }
                String digit = String.valueOf(text.charAt(i));
                float x = itemRect.centerX() - digitPaint.measureText(digit) / 2f;
                float y = itemRect.centerY() - (digitPaint.descent() + digitPaint.ascent()) / 2f;
                canvas.drawText(digit, x, y, digitPaint);
            }
        }
    }
}

package in.lorvitor.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.model.AvatarUser;
import app.ui.drawable.AvatarDrawable;

/**
 * Round avatar showing a user's initials on a coloured background, drawn by AvatarDrawable from
 * the paints, rect and corner radius held here.
 */
public class AvatarView extends AppCompatImageView {
    /** 0 = circle, 1 = rounded rectangle. */
    public int shape = 0;
    public String text;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public float cornerRadius;
    public AvatarUser user;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        backgroundPaint.setStyle(Paint.Style.FILL);
        cornerRadius = 8 * getResources().getDisplayMetrics().density;
        setImageDrawable(new AvatarDrawable(this));
    }

    /** Shows the initials (first letters of the first two words) of the user's name. */
    public void setUser(AvatarUser user) {
        this.user = user;
        StringBuilder initials = new StringBuilder();
        if (user != null && user.name != null) {
            for (String part : user.name.trim().split("\\s+")) {
                if (!part.isEmpty() && !"null".equals(part) && initials.length() < 2) {
                    initials.append(Character.toUpperCase(part.charAt(0)));
                }
            }
            backgroundPaint.setColor(user.color);
        }
        text = initials.toString();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.set(0, 0, w, h);
        textPaint.setTextSize(h * 0.4f);
    }
}

// Stand-in for the ColorPickerView library, which no registry serves: a hue wheel. Touching it
// picks the colour under the finger (hue from the angle, saturation from the distance to the
// centre) and reports it, on every move or only when the finger lifts.
package com.skydoves.colorpickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    private static final int[] HUES = {Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN,
            Color.YELLOW, Color.RED};
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorListener colorListener;
    private boolean actionUp;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorListener(ColorListener colorListener) {
        this.colorListener = colorListener;
    }

    /**
     * True reports the colour only when the finger lifts; false on every touch event.
     */
    public void setACTON_UP(boolean actionUp) {
        this.actionUp = actionUp;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float cx = w / 2f, cy = h / 2f;
        huePaint.setShader(new SweepGradient(cx, cy, HUES, null));
        whitePaint.setShader(new RadialGradient(cx, cy, Math.max(1f, Math.min(cx, cy)),
                Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, huePaint);
        canvas.drawCircle(cx, cy, radius, whitePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colorListener != null && (!actionUp || event.getAction() == MotionEvent.ACTION_UP)) {
            colorListener.onColorSelected(colorAt(event.getX(), event.getY()));
        }
        return true;
    }

    private int colorAt(float x, float y) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.max(1f, Math.min(cx, cy));
        double dx = x - cx, dy = y - cy;
        float hue = (float) ((Math.toDegrees(Math.atan2(-dy, dx)) + 360) % 360);
        float saturation = (float) Math.min(1, Math.hypot(dx, dy) / radius);
        return Color.HSVToColor(new float[]{hue, saturation, 1f});
    }
}

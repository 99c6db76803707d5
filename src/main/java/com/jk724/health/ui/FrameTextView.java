/*
 * A TextView that draws a one-pixel rectangle border over its normal content; setFrameColor sets
 * both the border color and the text color.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class FrameTextView extends TextView {

    private int color = Color.BLACK;

    public FrameTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FrameTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FrameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameTextView(Context context) {
        super(context);
    }


    public void setFrameColor(int color) {
        this.color = color;
        setTextColor(this.color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The border lines are drawn after the text so they sit on top of it.
        super.onDraw(canvas);

        // 加个边框
        Paint p = new Paint();
        p.setColor(color);
        //上边线
        canvas.drawLine(0, 0, getWidth()-1, 0, p);
        //左边线
        canvas.drawLine(0, 0, 0, getHeight()-1, p);
        //右边线
        canvas.drawLine(getWidth()-1, 0, getWidth()-1, getHeight()-1, p);
        //下边线
        canvas.drawLine(0, getHeight()-1, getWidth()-1, getHeight()-1, p);
    }


}

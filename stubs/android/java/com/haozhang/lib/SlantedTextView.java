/*
 * Stand-in for com.haozhang.lib.SlantedTextView (the SlantedTextView library, not served here):
 * a corner tag that draws its text on a band slanted at 45 degrees across the view's top-right
 * corner. Only what the app uses: XML inflation, setText(String), setText(int resId) and
 * setSlantedBackgroundColor(int).
 */
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SlantedTextView extends View {

    private final Paint mBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private String mText = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBandPaint.setColor(Color.GRAY);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public SlantedTextView setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
        return this;
    }

    public SlantedTextView setText(int resId) {
        return setText(getResources().getString(resId));
    }

    public SlantedTextView setSlantedBackgroundColor(int color) {
        mBandPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float size = Math.min(w, getHeight());
        // The band lies between the diagonals cutting the corner at size/4 and 3*size/4.
        float near = size / 4;
        float far = size * 3 / 4;
        mPath.reset();
        mPath.moveTo(w - far, 0);
        mPath.lineTo(w - near, 0);
        mPath.lineTo(w, near);
        mPath.lineTo(w, far);
        mPath.close();
        canvas.drawPath(mPath, mBandPaint);

        float thickness = (far - near) / (float) Math.sqrt(2);
        mTextPaint.setTextSize(thickness * 0.6f);
        float middle = (near + far) / 2;
        float cx = w - middle / 2;
        float cy = middle / 2;
        canvas.save();
        canvas.rotate(45, cx, cy);
        canvas.drawText(mText, cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        canvas.restore();
    }
}

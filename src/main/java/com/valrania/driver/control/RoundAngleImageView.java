/*
 * Clips an ImageView's drawing to a rounded rectangle whose corner radii come from XML attributes.
 */
package com.valrania.driver.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valrania.driver.R;

/**
 * 圆角图片，圆角大小由属性 roundWidth、roundHeight 指定
 */
public class RoundAngleImageView extends ImageView {
    private float roundWidth = 5;//圆角的横向半径
    private float roundHeight = 5;//圆角的纵向半径
    private Path path = new Path();
    private RectF rect = new RectF();

    /**
     * This is the only constructor, so the view is built from XML attributes.
     */
    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 未设置属性时默认为5dp
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
        // Missing attributes default to 5 dp in pixels; for example, at density 3 an unset
        // roundWidth becomes 15 px.
        roundWidth = a.getDimension(R.styleable.RoundAngleImageView_roundWidth, roundWidth * density);
        roundHeight = a.getDimension(R.styleable.RoundAngleImageView_roundHeight, roundHeight * density);
        // Recycled once both values are read; the TypedArray must not be used after this.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 只在圆角矩形内绘制图片
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, roundWidth, roundHeight, Path.Direction.CW);
        // The clip must be set before super.onDraw so the image is drawn inside it; the rect is
        // rebuilt on every draw so it follows size changes.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}

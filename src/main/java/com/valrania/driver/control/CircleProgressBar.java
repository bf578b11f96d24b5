/*
 * A ring-shaped progress view drawn by hand on the canvas. onDraw strokes a full gradient ring,
 * covers the unfinished part with a dark arc, then draws the progress number and a percent sign
 * near the centre. The setProgress methods store the new value, put a rotation animation on a
 * separate view passed in, and ask for a redraw. Both onDraw and the rotation angle read
 * maxProgress and progress, so they should change together.
 */
package com.valrania.driver.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class CircleProgressBar extends View {
    private int maxProgress = 100;//最大进度
    private int progress = 15;//当前进度
    private int progressStrokeWidth = 20;// 一个是进度条的宽度
    /**
     * The covering arc is one pixel wider than the gradient ring, so it hides the ring's edges
     * completely. Half of it (21 / 2 = 10 in integer division) is also used as the oval's inset.
     */
    private int marxArcStorkeWidth = 21;

    RectF oval = new RectF();
    Paint paint = new Paint();

    public CircleProgressBar(Context context, AttributeSet atters) {
        super(context, atters);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        // After these two checks both sides equal the smaller one, e.g. a 300x400 view draws in a
        // 300x300 square anchored at the top left.
        if (width > height) {
            width = height;
        }
        if (width <= height) {
            height = width;
        }

        paint.setAntiAlias(true); // 消除锯齿
        paint.setColor(Color.WHITE); //设置白色画笔
        canvas.drawColor(Color.TRANSPARENT); // 透明背景
        paint.setStrokeWidth(progressStrokeWidth); // 设置圆环的宽度
        paint.setStyle(Paint.Style.STROKE);  // 设置空心
        // The oval is inset by half the cover stroke so the stroke stays inside the view bounds.
        oval.left = marxArcStorkeWidth / 2; // 左上角x
        oval.top = marxArcStorkeWidth / 2; // 左上角y
        oval.right = width - marxArcStorkeWidth / 2; // 右下角x
        oval.bottom = height - marxArcStorkeWidth / 2; // 右下角y

        //线性渐变
        Shader shader = new LinearGradient(
                oval.left,
                oval.top,
                oval.right,
                oval.bottom,
                new int[]{Color.rgb(108, 229, 237),Color.rgb(13, 134, 184),Color.rgb(79, 73, 201)},
                null,
                Shader.TileMode.CLAMP
        );
        paint.setShader(shader);
        // A start angle of -90 is the top of the circle, and a 360 sweep draws the whole gradient
        // ring before any part is covered.
        canvas.drawArc(oval, -90, 360, false, paint); //画完整的渐变圆环
        // A negative sweep runs counter-clockwise from the top, so only the clockwise share
        // matching progress stays visible, e.g. max 100 and progress 15 give -360 * 0.85 = -306,
        // leaving 54 degrees of gradient.
        paint.setColor(Color.rgb(53,56,65));
        paint.setStrokeWidth(marxArcStorkeWidth);
        // The shader is removed so the cover arc uses the flat colour set above instead of the
        // gradient.
        paint.setShader(null);
        // 用底色覆盖未完成的部分
        canvas.drawArc(
                oval,
                -90,
                -360 * ((float) (maxProgress-progress) / maxProgress) ,
                false,
                paint
        );
        paint.setStrokeWidth(0.4f); // 设置文字描边宽度
        String progressStr = String.valueOf(progress);

        //画出中间数字
        int textHigh = height / 4 + 22;
        // The number's size grows with the square's side, e.g. side 400 gives 400 / 4 + 22 = 122.
        paint.setTextSize(textHigh);
        // The measured width centres the number horizontally in drawText below.
        int textLenght = (int) paint.measureText(progressStr, 0, progressStr.length());
        Shader progressShader = new LinearGradient(
                0,
                oval.top / 2 - 80,
                0,
                oval.bottom / 2 + 80,
                new int[]{Color.rgb(181,205,249),Color.rgb(94, 82, 216)},
                null,
                Shader.TileMode.CLAMP
        );
        paint.setShader(progressShader);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(progressStr, width / 2 - textLenght / 2 - 10, height / 2 + textHigh / 2 -30, paint);

        //画进度百分比
        String baiStr = "%";
        paint.setStrokeWidth(0.2f);
        // For side 400 the percent sign is 400 / 4 - 65 = 35.
        int baiHigh = height / 4 - 65;
        // 宽度按设置新字号之前的字号测量
        int baiLen = (int) paint.measureText(baiStr, 0, baiStr.length());
        paint.setTextSize(baiHigh);
        // baiLen was measured at the number's size, and the sign is then pushed 150 pixels right
        // of centre.
        float baiX = width / 2 - baiLen / 2 + 150;
        int centerY = height / 2;
        canvas.drawText(baiStr, baiX, baiHigh / 2 + centerY + 15, paint);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    //当前进度1-100，view:当前要设置动画的view
    public void setProgress(int progress, View view) {
        this.progress = progress;
        if (view != null) {
            // The angle is the progress share of a full turn, e.g. max 100 and progress 15 give
            // 3.6 * 15 = 54 degrees.
            view.setAnimation(pointRotationAnima(0, (int) ((360.0f / maxProgress) * (progress))));
        }
        invalidate();
    }

    /**
     * Not Ui Thread
     */
    public void setProgressNotInUiThread(int progress, View view) {
        this.progress = progress;
        view.setAnimation(pointRotationAnima(0, (int) ((360.0f / maxProgress) * (progress))));
        // postInvalidate schedules the redraw from a thread other than the UI thread, where
        // invalidate cannot be called.
        this.postInvalidate();
    }

    private Animation pointRotationAnima(float start_degree, float end_degree) {
        // The end angle adds 306 to the computed value, e.g. 54 becomes 360. The pivot is the
        // centre of the animated view.
        RotateAnimation anim = new RotateAnimation(start_degree, end_degree + 306,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f); // indicator rotate by itself
        // The duration of 1 ms makes the rotation effectively instant, and fillAfter keeps the
        // view at the final angle once it ends.
        anim.setDuration(1);
        anim.setRepeatCount(1);
        anim.setFillAfter(true);
        return anim;
    }
}

/*
 * Draws a half-circle gauge from 350 to 800. It draws three gradient arcs, nine labels set along
 * an arc, a rotated arrow bitmap, the counting number and a level word. onMeasure has to run
 * before drawing or animating, because it sets the centre, the radius and every rectangle that
 * onDraw and the animators read. setCurrentCount maps a count onto 0 to 180 degrees in four
 * 45-degree bands, startAnimation moves the pointer and counts the number up over the same
 * duration, and a delayed task sets the level word when both finish. Angles are in degrees,
 * clockwise from the positive x-axis in screen coordinates.
 */
package com.wx.weilidai.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.wx.weilidai.R;

import java.text.DecimalFormat;

public class DashboardView extends View {
    private DecimalFormat format;
    private int padding;       // set padding values
    private int radius;        //大的圆的半径
    private int strokeWidth;   //分割线的粗细
    private int arcWidth;      //粗渐变圆环的粗细
    private int startAngle = 180;       //开始角度；仪表盘开始角度
    private int sweepAngle = 180;       //扫掠角度；仪表盘经过的角度
    private RectF outerRect;  //大的圆
    private RectF innerRect;  //粗渐变圆环
    private RectF progressRect; //空心圆
    private RectF boundsRect;     //边界 rectf
    private String[] levelLabels; //刻度
    private float centerX;    //x轴中心点
    private float centerY;    //y轴中心点
    private float totalAngle = 180;  //总角度
    private int margin;        //间距
    private PointF pointerPosition;
    private Bitmap arrowBitmap;
    //外侧分割线的颜色渐变
    private int[] beginColors;
    //粗渐变圆环的颜色渐变
    private int[] middleColors;
    //空心的颜色渐变
    private int[] endColors;
    private RectF labelRect;
    /**
     * Ends of the scale; setCurrentCount caps counts at maxValue, and a count below minValue
     * leaves the angle at 0.
     */
    private int minValue = 350;
    private int maxValue = 800;
    private Paint arcPaint;
    private Paint labelPaint;
    private String valueText=" ";    //中间显示的数值
    final int gravity = Gravity.CENTER;
    private Rect textBounds;   // bound value
    private int labelOffset = 10;
    float labelSpacing = 14.117647f;

    int currentCount = minValue;

    float arcOffset = 0.0f; //偏移
    private Path labelPath;  //刻度路径

    /**
     * Degrees past startAngle, from 0 to 180; onDraw adds startAngle + 90 to it to rotate the
     * arrow.
     */
    private float currentAngle = 0;
    private int animDuration=3000;
    /**
     * Used only in startAnimation, where half of it is turned into a small angle that is taken off
     * the drawn rotation.
     */
    private float pointerWidth=38;
    Paint valuePaint;
    Paint unitPaint;
    String levelText=" ";

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The pattern ##0 prints whole numbers only, so the animated float shows as an integer.
        format=new DecimalFormat("##0");
        initView(context, attrs);
    }

    /**
     * @param dp dp 转换到px
     */
    private int dpToPx(int dp) {
        // Truncates toward zero, so at density 3, dpToPx(3) gives 9; it reads the system display
        // metrics, not this view's resources.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    private SweepGradient createGradient(int[] colors) {
        // Three colours at 0, 0.25 and sweepAngle/360 = 0.5 of a full turn, so the gradient runs
        // once across half a circle.
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, colors, new float[]{0, .25f, sweepAngle / 360f});
        Matrix matrix = new Matrix();
        // A SweepGradient starts at 0 degrees; rotating it by startAngle - 3 = 177 moves its start
        // to 3 degrees before the arcs begin at 180.
        matrix.setRotate(startAngle - 3, centerX, centerY);
        sweepGradient.setLocalMatrix(matrix);

        return sweepGradient;
    }


    // 开始动画
    private void startAnimation(float fromDegrees, float degrees, int duration,int count) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromDegrees, degrees);
        valueAnimator.setDuration(duration);
        valueAnimator.setTarget(currentAngle);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngle = (float) animation.getAnimatedValue();
                // The arrow centre moves on a circle inset 26dp plus the bitmap height from the
                // edge; e.g. centerX 390, 26dp = 78 and height 30 give radius 282.
                float pointerRaduis=centerX-dpToPx(26)-arrowBitmap.getHeight();
                pointerPosition.x=(float)(centerX+pointerRaduis*Math.cos((startAngle+currentAngle)*Math.PI/180));
                // centerX is used for the y offset as well; onMeasure sets centerX and centerY to
                // the same value, so this is still the centre row.
                pointerPosition.y=(float)(centerX+pointerRaduis*Math.sin((startAngle+currentAngle)*Math.PI/180));

                // Half the pointer width over the circumference 2π·centerX, times totalAngle: with
                // centerX 390, 19 / 2450.4 * 180 ≈ 1.40 degrees. The position above is already
                // set, so only the rotation in onDraw uses the reduced angle.
                double pos=(pointerWidth/2)/(2*centerX*Math.PI)*totalAngle;
                // Below the threshold the angle is left as it is, so the first frames never go
                // negative.
                if(currentAngle>pos){
                    currentAngle=(float)(currentAngle-pos);
                }
            }
        });

        // Counts the shown number from 0, not from minValue, up to the capped count.
        ValueAnimator animator = ValueAnimator.ofFloat(0, count);
        // Same duration as the pointer, so the text and the pointer finish together.
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is a Float; its text parses back to the same float, which
                // format rounds to a whole number.
                setValueText(format.format(Float.parseFloat(animator.getAnimatedValue().toString())));
            }
        });


        valueAnimator.start();
        animator.start();
        // This asks for one frame only; the pointer listener does not invalidate, so later frames
        // come from postInvalidate in setValueText on each update of the number animator.
        invalidate();
    }


    private void initView(Context context, AttributeSet attrs) {
        strokeWidth = dpToPx(3); //分割线的粗细
        arcWidth = dpToPx(40);   //粗渐变圆环的粗细
        margin = dpToPx(15);     //间距

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);//圆的形状

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);

        outerRect = new RectF();
        innerRect = new RectF();
        progressRect = new RectF();
        boundsRect = new RectF();
        labelRect = new RectF();
        textBounds = new Rect();
        labelPath = new Path();
        // Nine entries alternate scale numbers and level words; onDraw places entry i at
        // startAngle + i * 21 degrees.
        levelLabels = new String[]{"350", "较差", "500", "中等", "600", "良好", "700", "优秀", "800"};
        beginColors = new int[]{
                ContextCompat.getColor(getContext(),R.color.color_begin),
                ContextCompat.getColor(getContext(),R.color.color_middle),
                ContextCompat.getColor(getContext(),R.color.color_end)
        };
        middleColors = new int[]{
                ContextCompat.getColor(getContext(),R.color.color_middle_begin),
                ContextCompat.getColor(getContext(),R.color.color_middle_middle),
                ContextCompat.getColor(getContext(),R.color.color_middle_end)
        };
        endColors = new int[]{
                ContextCompat.getColor(getContext(),R.color.color_end_begin),
                ContextCompat.getColor(getContext(),R.color.color_end_middle),
                ContextCompat.getColor(getContext(),R.color.color_end_end)
        };

        pointerPosition = new PointF();
        // Its height sets the pointer radius in startAnimation, and onDraw draws a rotated copy of
        // it on every frame.
        arrowBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.jiantou);
        //上方数值文字设置
        valuePaint=new Paint();
        valuePaint.setTextSize(spToPx(18));
        valuePaint.setColor(Color.WHITE);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        // textBounds is shared scratch space; these results are overwritten in onMeasure and
        // onDraw before anything reads them.
        valuePaint.getTextBounds(" ", 0, 1, textBounds);

        //分数文字设置
        unitPaint=new Paint();
        unitPaint.setTextSize(spToPx(12));
        unitPaint.setColor(Color.WHITE);
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.getTextBounds(" ", 0, 1, textBounds);

    }

    private void setValueText(String text) {
        valueText=text;
        // postInvalidate can be called from any thread, so this works from the animator callback.
        postInvalidate(); //非ui线程刷新
    }


    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 根据半径和角度获取圆弧上的点
     */
    public float[] getPointOnArc(int arcRadius, float angle) {
        // Each branch equals (centerX + r·cos a, centerY + r·sin a) with y growing downward; e.g.
        // angle 200 gives rad = 20°, x = centerX − r·cos20°, y = centerY − r·sin20°, up and to the
        // left of the centre. Angles from 270 upward, 360 included, fall into the last branch.
        float[] result = new float[2];
        double rad = Math.toRadians(angle);
        if (angle < 90) {
            result[0] = (float) (centerX + arcRadius * Math.cos(rad));
            result[1] = (float) (centerY + arcRadius * Math.sin(rad));
        } else if (angle == 90) {
            result[0] = centerX;
            result[1] = centerY + arcRadius;
        } else if (angle > 90 && angle < 180) {
            rad = (180 - angle) * Math.PI / (180);
            result[0] = (float) (centerX - arcRadius * Math.cos(rad));
            result[1] = (float) (centerY + arcRadius * Math.sin(rad));
        } else if (angle == 180) {
            result[0] = centerX - arcRadius;
            result[1] = centerY;
        } else if (angle > 180 && angle < 270) {
            rad = (angle - 180) * Math.PI / (180);
            result[0] = (float) (centerX - arcRadius * Math.cos(rad));
            result[1] = (float) (centerY - arcRadius * Math.sin(rad));
        } else if (angle == 270) {
            result[0] = centerX;
            result[1] = centerY - arcRadius;
        } else {
            rad = (360 - angle) * Math.PI / (180);
            result[0] = (float) (centerX + arcRadius * Math.cos(rad));
            result[1] = (float) (centerY - arcRadius * Math.sin(rad));
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //外侧渐变色分割线
        arcPaint.setStrokeCap(Paint.Cap.SQUARE);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setShader(createGradient(beginColors));
        canvas.save();
        // Runs from 181 to 359 degrees, one degree short of each end; square caps then extend each
        // end by half the stroke width.
        canvas.drawArc(outerRect, startAngle + 1, sweepAngle - 2, false, arcPaint);
        canvas.restore();
        //粗渐变色圆环
        arcPaint.setStrokeCap(Paint.Cap.BUTT);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setShader(createGradient(middleColors));
        canvas.save();
        // The 40dp stroke is centred on innerRect, which is inset eight stroke widths from the
        // padded edge.
        canvas.drawArc(innerRect, startAngle, sweepAngle, false, arcPaint);
        canvas.restore();
        //中间渐变色圆环
        arcPaint.setStrokeCap(Paint.Cap.BUTT);
        // FILL with useCenter false fills between the arc and its chord; from 180 to 360 that
        // chord is the diameter, so this paints a solid half disc.
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setStrokeWidth(radius - strokeWidth - arcWidth);
        arcPaint.setShader(createGradient(endColors));
        canvas.save();
        canvas.drawArc(progressRect, startAngle, sweepAngle, false, arcPaint);
        canvas.restore();
        //刻度数字及路径
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(spToPx(10));
        labelPaint.setAlpha(255);
        for (int i = 0; i < levelLabels.length; i++) {
            canvas.save();
            labelPaint.getTextBounds(levelLabels[i], 0, levelLabels[i].length(), textBounds);
            labelPath.reset();
            //刻度数字路径
            labelPath.addArc(labelRect, startAngle + i * 21, sweepAngle);
            //画刻度数字
            canvas.drawTextOnPath(levelLabels[i], labelPath, 4, 0, labelPaint);
            canvas.restore();
            //画指针
            Matrix matrix=new Matrix();
            // Rotates by the pointer direction startAngle + currentAngle plus 90; at currentAngle
            // 0 that is 270 degrees.
            matrix.postRotate(startAngle+currentAngle+90);
            Bitmap b=Bitmap.createBitmap(arrowBitmap,0,0,arrowBitmap.getWidth(),arrowBitmap.getHeight(),matrix,true);
            Paint firstPaint=new Paint(Paint.DITHER_FLAG);
            // Rotating with a matrix enlarges the bitmap, so half of the rotated size is taken off
            // to centre it on pointerPosition. This and the texts below sit inside the label loop,
            // so they are painted once per label at the same spot.
            canvas.drawBitmap(b, pointerPosition.x-b.getWidth()/2, pointerPosition.y-b.getHeight()/2, firstPaint);
            // valueText stays blank until the first animator update after setCurrentCount.
            canvas.drawText(valueText, centerX-spToPx(5), centerY-dpToPx(30), valuePaint);
            // The unit sits to the right of the number, both 30dp above the centre; the level word
            // sits 10dp above the centre.
            canvas.drawText("分", centerX+spToPx(15), centerY-dpToPx(30), unitPaint);
            canvas.drawText(levelText, centerX, centerY-dpToPx(10), unitPaint);

        }
    }


    /**
     * 此处就是最大的个圆了
     *
     * @param widthMeasureSpec  建议的宽度
     * @param heightMeasureSpec 建议的 height 重测
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The largest of the four paddings is used on every side, so the square drawing area stays
        // centred.
        padding = Math.max(
                Math.max(getPaddingLeft(), getPaddingTop()),
                Math.max(getPaddingRight(), getPaddingBottom()));
        setPadding(padding, padding, padding, padding);

        int defaultWidth = dpToPx(260);

        //最终的尺寸
        int width = resolveSize(defaultWidth, widthMeasureSpec);

        // Example: width 780, padding 0 and strokeWidth 9 give radius (780 − 18) / 2 = 381 and
        // centre 390.
        radius = (width - padding * 2 - strokeWidth * 2) / 2;   //大的圆的半径

        centerX = centerY = width / 2.0f;

        // 以便我们考虑第一和最后一个点
        // 获取起点及终点所在位置
        float[] startPointF = getPointOnArc(radius, startAngle);
        // Start 180 and end 360 both fall on the centre row, at (9, 390) and (771, 390) in the
        // example, so the height is 390 plus padding and only the top half is shown.
        float[] endPointF = getPointOnArc(radius, startAngle + sweepAngle);

        // 设置测量值并确保圆弧始终显示
        setMeasuredDimension(width, (int) Math.max(startPointF[1], endPointF[1]) +
                getPaddingTop() + getPaddingBottom());

        //外侧分割线
        outerRect.set(getPaddingLeft() + strokeWidth, getPaddingTop() + strokeWidth,
                getMeasuredWidth() - getPaddingRight() - strokeWidth,
                getMeasuredWidth() - getPaddingBottom() - strokeWidth);
        //粗渐变圆环
        innerRect.set(getPaddingLeft() + strokeWidth*8, getPaddingTop() + strokeWidth*8,
                getMeasuredWidth() - getPaddingRight() - strokeWidth*8,
                getMeasuredWidth() - getPaddingBottom() - strokeWidth*8 );

        //中间渐变
        progressRect.set(getPaddingLeft() + strokeWidth + arcWidth, getPaddingTop() + strokeWidth + arcWidth,
                getMeasuredWidth() - getPaddingRight() - strokeWidth - arcWidth,
                getMeasuredWidth() - getPaddingBottom() - strokeWidth - arcWidth);


        // arcPaint's text size is set only to measure a digit; that height pushes the label arc
        // further in than margin alone.
        arcPaint.setTextSize(spToPx(16));
        arcPaint.getTextBounds("0", 0, 1, textBounds);
        //刻度
        labelRect.set(margin + textBounds.height(), margin + textBounds.height(),
                getMeasuredWidth() - margin - textBounds.height(),
                getMeasuredWidth() - margin - textBounds.height());

    }

    public void setCurrentCount(final int count) {
        float result=0;
        // Values above maxValue are capped, but values below minValue leave result at 0, so the pointer
        // stays at the start.
        int capped=count>maxValue?maxValue:count;
        // Four 45-degree bands: 350 to 500 spans 150 points, the others 100 each. Example: 650
        // gives (50/100) * 45 + 90 = 112.5 degrees; 900 is capped to 800 and gives 180.
        if (capped >= minValue && capped < 500) {
            result = ((capped-minValue)/150f )*45;
        } else if (capped >= 500 && capped < 600) {
            result = ((capped-500)/100f )*45+45;
        } else if (capped >= 600 && capped < 700) {
            result = ((capped-600)/100f )*45+90;
        }else if (capped >= 700 && capped <= maxValue) {
            result = ((capped-700)/100f )*45+135;
        }
        // The level word appears when the animation ends. Like the pointer
        // and the number, it uses the capped count.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same bands as the angle; below minValue none match, so levelText keeps its
                // previous value.
                if(capped>=minValue&&capped<500){
                    levelText="较差";
                }else if(capped>=500&&capped<600){
                    levelText="中等";
                }else if(capped>=600&&capped<700){
                    levelText="良好";
                }else if(capped>=700&&capped<=maxValue){
                    levelText="优秀";
                }
                postInvalidate();
            }
        },animDuration);
        // The capped count is passed on, so the number counts up to 800 at most.
        startAnimation(0, result, animDuration,capped);

    }
}

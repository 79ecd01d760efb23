package app.ui.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class DotsSpinnerDrawable extends BaseSpinnerDrawable implements Animatable,ValueAnimator.AnimatorUpdateListener{
    protected int lastWidth = 0;
    protected int lastHeight = 0;
    protected int rotationAngle = 0;

    protected Path dotPath = new Path();

    protected ValueAnimator animator;

    public DotsSpinnerDrawable(){
        super();
        // 3600 degrees in 10 seconds is one turn per second, taken in 30-degree steps.
        animator = ValueAnimator.ofInt(30,3600);
        animator.setDuration(10000L);
        animator.setInterpolator(null);// interpolator = LinearInterpolator
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas){
        Rect bounds = this.getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // dot radius, scaled to the drawable width
        float dotLight=Math.max(1F,width/22F);
        if(lastWidth != width || lastHeight != height){
            dotPath.reset();
            // Width 220 gives radius 10: a capsule with circle centers at x 170 and 210.
            dotPath.addCircle(width-dotLight,height/2F,dotLight,Path.Direction.CW);
            dotPath.addRect(width-(dotLight*5F),height/2F-dotLight,width-dotLight,height/2F+dotLight,Path.Direction.CW);
            dotPath.addCircle(width-(dotLight*5F),height/2F,dotLight,Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        canvas.rotate(rotationAngle,width/2F,height/2F);
        for(int i = 0;i < 12;i++){
            paint.setAlpha(Math.min((5 + i)*17,255));
            // Rotating before each draw spaces the twelve copies 30 degrees apart.
            canvas.rotate(30F,width/2F, height/2F);
            canvas.drawPath(dotPath,paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning(){
        return this.animator.isRunning();
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator){
        // Integer division snaps the angle down to a multiple of 30, so the spinner steps one dot
        // at a time; 47 gives 30.
        rotationAngle = (Integer)valueAnimator.getAnimatedValue()/30*30;
        invalidateSelf();
    }

    public void start(){
        if(!isRunning()){
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    public void stop(){
        if(isRunning()){
            // Clears every listener on the animator, not only this one.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}

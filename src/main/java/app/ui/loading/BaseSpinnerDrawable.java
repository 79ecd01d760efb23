package app.ui.loading;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class BaseSpinnerDrawable extends Drawable{
    protected Paint paint;
    protected BaseSpinnerDrawable(){
        // One shared paint for every shape, defaulting to an opaque gray antialiased fill.
        paint=new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xffaaaaaa);
    }
    public void setColor(int color){
        paint.setColor(color);
    }
    @Override
    public void setAlpha(int alpha){
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter){
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity(){
        // Always translucent, since subclasses change the paint alpha while drawing.
        return PixelFormat.TRANSLUCENT;
    }
}

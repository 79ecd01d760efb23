/*
 * Lets each row of a vertical list be dragged sideways to reveal a menu held in the row's second
 * child, then settles it fully open or fully closed on release. onInterceptTouchEvent records the
 * row under the touch-down and its menu width, and claims the gesture once the movement looks
 * horizontal. onTouchEvent then moves that row with scrollBy and, on release, starts the shared
 * Scroller toward 0 or toward the menu width. computeScroll steps the Scroller onto openedChild
 * frame by frame. One row at a time is tracked as open, a touch on another row closes it, and the
 * listener hears each open or close decision.
 */
package com.fendadex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {

    /**
     * Distance in pixels a finger must move before a drag counts, taken from the system
     * ViewConfiguration in init.
     */
    private int touchSlop;
    /**
     * 打开的View
     */
    private ViewGroup openedChild;
    /**
     * 当前View
     */
    private ViewGroup currentChild;

    /**
     * Created by trackVelocity on the first event of a gesture and recycled on release; every
     * event in between is added to it.
     */
    private VelocityTracker velocityTracker;

    /**
     * Single animation driver shared by opening and closing. computeScroll always applies it to
     * openedChild, so openedChild must be assigned before startScroll is called.
     */
    private Scroller scroller;

    /**
     * True once the current gesture has been claimed as a horizontal row drag; cleared on release.
     */
    private boolean dragging;
    private int downX;
    private int downY;
    /**
     * Previous x, so each move scrolls the row by only the distance since the last event.
     */
    private int lastX;
    /**
     * Width of the touched row's menu view and the largest allowed scrollX. It is -1 when the row
     * has no menu, which disables swiping because every drag check needs it above 0.
     */
    private int maxScroll;

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 滑动追踪
     */
    private void trackVelocity(MotionEvent event) {
        // Obtained lazily because releaseVelocityTracker recycles the tracker and sets it to null
        // at the end of each gesture.
        if (null == velocityTracker) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        scroller = new Scroller(getContext());
    }

    /**
     * 是否可见
     */
    private boolean isItemVisible(View view) {
        boolean visible = true;
        // Only a LinearLayoutManager can report visible positions; with any other layout manager
        // the row counts as visible.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibledPosition = layoutManager.findLastVisibleItemPosition();
            int position = layoutManager.getPosition(view);
            // Example: with rows 3 to 9 on screen, a row at position 12 returns false, so
            // computeScroll jumps it to its end position instead of animating it.
            if (position < firstVisiblePosition || position > lastVisibledPosition) {
                visible = false;
            } else {
                visible = true;
            }
        }
        return visible;
    }

    private void releaseVelocityTracker() {
        if (null != velocityTracker) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void smoothCloseMenu() {
        if (moveListener != null) {
            moveListener.onOpenChanged(false);
        }
        // Animates from the current offset back to 0 over a fixed 500 ms whatever the distance,
        // for example from 200 by -200. The row actually moves in computeScroll, which runs after
        // invalidate triggers a redraw.
        int startX = openedChild.getScrollX();
        scroller.startScroll(startX, 0,
                -startX, 0, 500);
        invalidate();
    }

    public void closeMenu() {
        if (moveListener != null) {
            moveListener.onOpenChanged(false);
        }
        // Unlike smoothCloseMenu, this snaps instantly and tolerates a null openedChild. The
        // listener is notified even when nothing was open.
        if (null != openedChild) {
            if (openedChild.getScrollX() != 0) {
                openedChild.scrollTo(0, 0);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Called by the framework during drawing. Each invalidate below requests another frame, so
        // the steps continue until the Scroller reports its end.
        if (scroller.computeScrollOffset()) {
            if (isItemVisible(openedChild)) {
                openedChild.scrollTo(scroller.getCurrX(), 0);
                invalidate();
            } else {
                //条目不可见时直接结束滚动并停在终点
                scroller.abortAnimation();
                openedChild.scrollTo(scroller.getFinalX(), 0);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int x = (int) e.getX();
        final int y = (int) e.getY();
        trackVelocity(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops any running settle animation where it is, so the row can be
                // grabbed mid-motion.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = lastX = x;
                downY = y;
                // findChildViewUnder returns null when no row is under the point; the null checks
                // below cover that.
                currentChild = (ViewGroup) findChildViewUnder(x, y);
                // Touching a different row while one is open closes the open row with an
                // animation.
                if (null != openedChild && openedChild != currentChild && openedChild.getScrollX() != 0) {
                    smoothCloseMenu();
                }
                // Only a row with exactly two children can be swiped, and the current width of the
                // second child is how far the row can slide.
                if (null != currentChild && currentChild.getChildCount() == 2) {
                    maxScroll = currentChild.getChildAt(1).getWidth();
                } else {
                    maxScroll = -1;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                int xVelocity = (int) Math.abs(velocityTracker.getXVelocity());
                int yVelocity = (int) Math.abs(velocityTracker.getYVelocity());
                int xOffset = Math.abs(x - downX);
                int yOffset = Math.abs(y - downY);
                boolean isTouch = false;
                // The movement counts as horizontal if the horizontal speed is at least 500 px/s
                // and greater than the vertical speed, or if the horizontal distance from the down
                // point exceeds both the vertical distance and the touch slop (&& binds before
                // ||). Example: moving 30 px right and 5 px down with a slop of 16 qualifies.
                if ((Math.abs(xVelocity) >= 500 && xVelocity > yVelocity) || xOffset > yOffset && xOffset > touchSlop) {
                    isTouch = true;
                }
                // Returning true takes the rest of the gesture from the row's children, so later
                // moves arrive at onTouchEvent. A list that is already scrolling vertically is
                // never taken over.
                if (isTouch && maxScroll > 0 && getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    dragging = true;
                    return true;
                }
                break;
            }
            // An up or cancel seen here means the gesture was not claimed as a drag, so the open
            // row is snapped shut and the listener is told it closed.
            case MotionEvent.ACTION_CANCEL: {
                releaseVelocityTracker();
                closeMenu();
                break;
            }
            case MotionEvent.ACTION_UP: {
                releaseVelocityTracker();
                closeMenu();
                break;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        final int x = (int) e.getX();
        final int y = (int) e.getY();
        trackVelocity(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (dragging) {
                    // A finger moving left gives a positive dx, which increases scrollX and
                    // reveals more of the menu.
                    int dx = lastX - x;
                    // A step that would leave 0..maxScroll is dropped whole, not clamped. With
                    // maxScroll 200 and scrollX 195, dx 10 would reach 205, so the row stays at
                    // 195 while lastX still advances.
                    if (currentChild.getScrollX() + dx >= 0 && currentChild.getScrollX() + dx <= maxScroll) {
                        currentChild.scrollBy(dx, 0);
                    }
                    lastX = x;
                    return true;
                }
                // Reached while no drag has been claimed yet. The same horizontal test as in
                // onInterceptTouchEvent decides whether to start one here.
                velocityTracker.computeCurrentVelocity(1000);
                int xVelocity = (int) Math.abs(velocityTracker.getXVelocity());
                int yVelocity = (int) Math.abs(velocityTracker.getYVelocity());
                int xOffset = Math.abs(x - downX);
                int yOffset = Math.abs(y - downY);
                boolean isTouch = false;
                if ((Math.abs(xVelocity) >= 500 && xVelocity > yVelocity) || xOffset > yOffset && xOffset > touchSlop) {
                    isTouch = true;
                }
                if (isTouch && maxScroll > 0 && getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    int dx = lastX - x;
                    if (currentChild.getScrollX() + dx >= 0 && currentChild.getScrollX() + dx <= maxScroll) {
                        currentChild.scrollBy(dx, 0);
                    }
                    lastX = x;
                    dragging = true;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (dragging) {
                    // Finishes any settle animation still running on the previously opened row at
                    // its target, before openedChild is reassigned to the dragged row.
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                        openedChild.scrollTo(scroller.getFinalX(), 0);
                    }
                    dragging = false;
                    openedChild = currentChild;
                    velocityTracker.computeCurrentVelocity(1000);
                    int curX = openedChild.getScrollX();
                    // A rightward fling of 500 px/s or more closes the row and a leftward one
                    // opens it. Otherwise the row opens if it was dragged past half the menu
                    // width. Duration equals distance, one millisecond per pixel. Example:
                    // maxScroll 200, scrollX 130, slow release: 130 > 100, so the row animates 70
                    // px to 200 in 70 ms.
                    if (velocityTracker.getXVelocity() >= 500) {
                        scroller.startScroll(curX, 0,
                                -curX, 0, Math.abs(curX));
                        if (moveListener != null) {
                            moveListener.onOpenChanged(false);
                        }
                    } else if (velocityTracker.getXVelocity() <= -500) {
                        scroller.startScroll(curX, 0,
                                maxScroll - curX, 0, Math.abs(maxScroll - curX));
                        if (moveListener != null) {
                            moveListener.onOpenChanged(true);
                        }
                    } else if (curX > (maxScroll / 2)) {
                        scroller.startScroll(curX, 0,
                                maxScroll - curX, 0, Math.abs(maxScroll - curX));
                        if (moveListener != null) {
                            moveListener.onOpenChanged(true);
                        }
                    } else {
                        scroller.startScroll(curX, 0,
                                -curX, 0, Math.abs(curX));
                        if (moveListener != null) {
                            moveListener.onOpenChanged(false);
                        }
                    }
                    invalidate();
                } else if (null != openedChild && openedChild.getScrollX() != 0) {
                    smoothCloseMenu();
                }
                releaseVelocityTracker();
                break;
            }
        }
        // Passing every event on keeps the list's own vertical scrolling and flinging working.
        return super.onTouchEvent(e);
    }

    /**
     * Optional; when null, open and close decisions are not reported.
     */
    private OnHorizontalMoveListener moveListener;

    public void setOnHorizontalMoveListener(OnHorizontalMoveListener listener) {
        this.moveListener = listener;
    }

    public interface OnHorizontalMoveListener {
        /**
         * @param open 是否打开
         */
        void onOpenChanged(boolean open);
    }

}

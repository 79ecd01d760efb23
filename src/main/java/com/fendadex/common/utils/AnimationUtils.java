/*
 * Fades a view in or out with an AlphaAnimation and, for the hidden state, sets the view to GONE
 * once the fade ends; the enum picks the direction.
 */
package com.fendadex.common.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtils {
    public static void animateVisibility(final View view, final AnimationState state, long duration) {
        // Cancels any animation still running on the view before the new one is attached.
        view.clearAnimation();
        Animation alphaAnimation;
        if (state == AnimationState.STATE_SHOW) {
            alphaAnimation = new AlphaAnimation(0, 1);
            view.setVisibility(View.VISIBLE);
        } else if (state == AnimationState.STATE_HIDDEN) {
            alphaAnimation = new AlphaAnimation(1, 0);
        } else {
            // Reached only when state is null, since the enum has two values; alpha stays at 0
            // throughout.
            alphaAnimation = new AlphaAnimation(0, 0);

        }
        alphaAnimation.setDuration(duration);
        // Keeps the final alpha after the end, so a shown view stays opaque instead of snapping
        // back.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (state == AnimationState.STATE_HIDDEN) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.setAnimation(alphaAnimation);
        alphaAnimation.start();
    }

    public enum AnimationState {
        STATE_SHOW, // 显示
        STATE_HIDDEN // 隐藏
    }
}

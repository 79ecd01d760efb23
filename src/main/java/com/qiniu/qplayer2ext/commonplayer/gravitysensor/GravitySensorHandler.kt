/*
 * Makes the activity's requested orientation and the player's screen type follow the device's
 * physical rotation. The orientation listener runs only between resume and pause. Each reading is
 * rounded to one of four orientations. It is acted on only when it differs from the last one taken
 * and the checker allows it, so a missing checker keeps the screen still.
 */
package com.qiniu.qplayer2ext.commonplayer.gravitysensor

import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.qiniu.qplayer2ext.commonplayer.screen.ICommonPlayerScreenHandler
import com.qiniu.qplayer2ext.commonplayer.screen.ScreenType

/**
 * Turns the screen with the device while the activity is resumed, into the orientations the checker
 * allows: a landscape one goes full screen, portrait from a landscape full screen goes back to half
 * screen.
 */
class GravitySensorHandler(
    private val mChecker: IGravitySensorChecker?,
    private val mActivity: ComponentActivity,
    private val mScreenHandler: ICommonPlayerScreenHandler
) : LifecycleEventObserver {
    /**
     * Last orientation applied; it starts at portrait, so a first portrait reading does nothing.
     */
    private var mLastOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    private val mListener = object : OrientationEventListener(mActivity) {
        override fun onOrientationChanged(degrees: Int) {
            if (degrees != ORIENTATION_UNKNOWN) onDeviceOrientation(toOrientation(degrees))
        }
    }

    init {
        mActivity.lifecycle.addObserver(this)
    }

    /**
     * Rounds degrees to the nearest quarter turn: 100 gives 145 / 90 = 1, reverse landscape, and
     * 350 gives 395 / 90 = 4, which % 4 folds back to portrait.
     */
    private fun toOrientation(degrees: Int) = when ((degrees + 45) / 90 % 4) {
        1 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        2 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
        3 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun onDeviceOrientation(orientation: Int) {
        if (orientation == mLastOrientation || mChecker?.isGravityOrientationEnable(orientation) != true) return
        // Read before mLastOrientation is overwritten, so only a portrait turn coming from
        // landscape leaves full screen.
        val landscape = mLastOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || mLastOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        mLastOrientation = orientation
        // Reverse portrait changes only the requested orientation, not the screen type.
        when (orientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ->
                if (mScreenHandler.getCurrentScreenType() != ScreenType.FULL_SCREEN) mScreenHandler.switchScreenType(ScreenType.FULL_SCREEN)
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ->
                if (landscape && mScreenHandler.getCurrentScreenType() == ScreenType.FULL_SCREEN) mScreenHandler.switchScreenType(ScreenType.HALF_SCREEN)
        }
        mActivity.requestedOrientation = orientation
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME && mListener.canDetectOrientation()) mListener.enable()
        if (event == Lifecycle.Event.ON_PAUSE) mListener.disable()
    }
}

/*
 * Gathers every setting a CommonPlayer needs in a mutable Builder, then lets build() check the
 * required pieces and pack them into a CommonPlayerCoreConfig, which CommonPlayerConfig only
 * wraps. Each setter just stores its value and returns the same builder, so calls chain in any
 * order and nothing is checked until build(). The five UI switches decide whether an activity and
 * root container must be supplied. The T1 type parameter is carried through the generic signatures
 * but is used by no member here.
 */
package com.qiniu.qplayer2ext.commonplayer

import android.content.Context
import android.view.ViewGroup

import androidx.activity.ComponentActivity

import com.qiniu.qmedia.component.player.QLogLevel
import com.qiniu.qmedia.component.player.QPlayerSetting.QPlayerBlind
import com.qiniu.qmedia.component.player.QPlayerSetting.QPlayerDecoder
import com.qiniu.qmedia.component.player.QPlayerSetting.QPlayerRenderRatio
import com.qiniu.qmedia.component.player.QPlayerSetting.QPlayerSeek
import com.qiniu.qmedia.component.player.QPlayerSetting.QPlayerStart
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayerDataSource
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams
import com.qiniu.qplayer2ext.commonplayer.enviroment.ICommonPlayerEnvironment
import com.qiniu.qplayer2ext.commonplayer.layer.control.ControlPanelConfig
import com.qiniu.qplayer2ext.commonplayer.screen.ICommonPlayerScreenChangedListener
import com.qiniu.qplayer2ext.commonplayer.service.IPlayerServiceOwner

import java.util.HashMap

/**
 * 使用[Builder] 模式构造 [CommonPlayer] 参数对象
 */
class CommonPlayerConfig<T1, T2 : ILogicProvider, T3 : CommonPlayableParams, T4 : CommonVideoParams> (val playerCoreConfig: CommonPlayerCoreConfig<T2, T3, T4>){

    /**
     * Chooses the kind of view used for rendering; it only takes effect through
     * enableScreenRender(), which also switches screen rendering on.
     */
    enum class ScreenRenderType{
        TEXTURE_VIEW,
        SURFACE_VIEW
    }

    /**
     * Shares the same four type parameters as the outer class, so build() returns a config typed
     * exactly like this builder.
     */
    class Builder<T1, T2 : ILogicProvider, T3 : CommonPlayableParams, T4 : CommonVideoParams> {
        /**
         * Set only together with mRootContainer through setRootUIContanier(); build() discards it
         * when no UI feature is enabled.
         */
        private var mActivity : ComponentActivity? = null
        private var mContext : Context? = null

        private var mRootContainer : ViewGroup? = null

        /**
         * Keyed by the caller's name, so adding a second environment under the same name replaces
         * the first; build() rejects an empty map.
         */
        private val mEnviroments  = HashMap<String, ICommonPlayerEnvironment<T2, T3, T4>>()
        /**
         * Keyed by owner.name, so two owners with the same name keep only the one added last.
         */
        private val mServiceOwners = HashMap<String, IPlayerServiceOwner<T2, T3, T4> >()
        /**
         * Keyed by each config's own name; it must hold at least one entry only when the control
         * panel is enabled.
         */
        private val mControlPanelConfig = HashMap<String, ControlPanelConfig>()
        /**
         * Required: build() throws if this is still null.
         */
        private var mCommonPlayerDataSource : CommonPlayerDataSource<T3, T4>? = null
        /**
         * Optional; it reaches the core config as null when never set.
         */
        private var mLogicProvider : T2? = null

        private var mCommonPlayerScreenChangedListener : ICommonPlayerScreenChangedListener? = null

        /**
         * If any of these five flags is true, build() requires both an activity and a root
         * container.
         */
        private var mScreenRenderEnable = false
        private var mControlPanelEnable = false
        private var mFunctionWidgetEnable = false
        private var mGestureEnable = false
        private var mToastEnable = false

        /**
         * Stays SURFACE_VIEW unless enableScreenRender() is called with another type.
         */
        private var mScreenRenderType = ScreenRenderType.SURFACE_VIEW

        /**
         * These player defaults are used for any setting whose setter is never called.
         */
        private var mDecodeType  = QPlayerDecoder.QPLAYER_DECODER_SETTING_AUTO
        private var mSeekMode  = QPlayerSeek.QPLAYER_SEEK_SETTING_NORMAL
        private var mStartAction  = QPlayerStart.QPLAYER_START_SETTING_PLAYING
        private var mRenderRatio  = QPlayerRenderRatio.QPLAYER_RATIO_SETTING_AUTO
        private var mBlindType = QPlayerBlind.QPLAYER_BLIND_SETTING_NONE
        /**
         * Default normal speed; setSpeed() stores any float as given, with no range check at this
         * level.
         */
        private var mSpeed = 1.0f

        private var mSEIEnable = false
        private var mSubtitleEnable = false
        private var mLogLevel = QLogLevel.LOG_VERBOSE

        /**
         * Defaults to an empty string and is passed on unchanged when setAuthorId() is not called.
         */
        private var mAuthorId = ""
        /**
         * Remains null unless setSoPath() is called.
         */
        private var mSoPath : String? = null

        fun setAuthorId(authorId: String) : Builder<T1, T2, T3, T4> {
            this.mAuthorId = authorId
            return this
        }

        fun setPlayerDataSource(playerDataSource : CommonPlayerDataSource<T3, T4>) : Builder<T1, T2, T3, T4> {
            this.mCommonPlayerDataSource = playerDataSource
            return this
        }

        fun setLogicProvider(logicProvider : T2) : Builder<T1, T2, T3, T4> {
            this.mLogicProvider = logicProvider
            return this
        }

        fun setCommonPlayerScreenChangedListener(listener: ICommonPlayerScreenChangedListener) : Builder<T1, T2, T3, T4>{
           this.mCommonPlayerScreenChangedListener = listener
            return this
        }

        /**
         * Uses the given name, not a name taken from the environment, as the map key.
         */
        fun addEnviroment(name: String, enviroment: ICommonPlayerEnvironment<T2, T3, T4>) : Builder<T1, T2, T3, T4>{
            this.mEnviroments[name] = enviroment
            return this
        }

        fun addServiceOwner(owner: IPlayerServiceOwner<T2, T3, T4>) : Builder<T1, T2, T3, T4>{
            this.mServiceOwners[owner.name] = owner
            return this
        }

        /**
         * Activity and container are set as a pair because build() needs both whenever any UI
         * feature is on.
         */
        fun setRootUIContanier(activity: ComponentActivity,rootContainer : ViewGroup): Builder<T1, T2, T3, T4> {
            this.mRootContainer = rootContainer
            this.mActivity = activity
            return this
        }

        fun addControlPanel(controlContainerConfig: ControlPanelConfig) : Builder<T1, T2, T3, T4>{
            this.mControlPanelConfig[controlContainerConfig.name] = controlContainerConfig
            return this
        }

        fun setContext(context: Context): Builder<T1, T2, T3, T4>{
            this.mContext = context
            return this
        }

        /**
         * Turns screen rendering on and records the view type in one step; no method here turns it
         * back off.
         */
        fun enableScreenRender(type: ScreenRenderType) : Builder<T1, T2, T3, T4>{
            this.mScreenRenderEnable = true
            this.mScreenRenderType = type
            return this
        }

        fun enableControlPanel() : Builder<T1, T2, T3, T4>{
            this.mControlPanelEnable = true
            return this
        }

        fun enableFunctionWidget() : Builder<T1, T2, T3, T4> {
            this.mFunctionWidgetEnable = true
            return this
        }

        fun enableGesture() : Builder<T1, T2, T3, T4> {
            this.mGestureEnable = true
            return this
        }

        fun enableToast() : Builder<T1, T2, T3, T4> {
            this.mToastEnable = true
            return this
        }

        fun setDecodeType(type: QPlayerDecoder) : Builder<T1, T2, T3, T4> {
            this.mDecodeType = type
            return this
        }

        fun setSeekMode(mode: QPlayerSeek) : Builder<T1, T2, T3, T4> {
            this.mSeekMode = mode
            return this
        }

        fun setStartAction(action: QPlayerStart) : Builder<T1, T2, T3, T4> {
            this.mStartAction = action
            return this
        }

        fun setSpeed(speed: Float) : Builder<T1, T2, T3, T4> {
            this.mSpeed = speed
            return this
        }

        fun setRenderRatio(ratio: QPlayerRenderRatio) : Builder<T1, T2, T3, T4> {
            this.mRenderRatio = ratio
            return this
        }

        fun setBlindType(type: QPlayerBlind) : Builder<T1, T2, T3, T4> {
            this.mBlindType = type
            return this
        }

        fun setSEIEnable(SEIEnable: Boolean) : Builder<T1, T2, T3, T4> {
            this.mSEIEnable = SEIEnable
            return this
        }

        fun setSubtitleEnable(subtitleEnable: Boolean) : Builder<T1, T2, T3, T4> {
            this.mSubtitleEnable = subtitleEnable
            return this
        }

        fun setLogLevel(level: QLogLevel) : Builder<T1, T2, T3, T4> {
            this.mLogLevel = level
            return this
        }

        fun setSoPath(soPath: String) : Builder<T1, T2, T3, T4> {
            this.mSoPath = soPath
            return this
        }

        /**
         * Checks run in a fixed order (data source, environments, context, UI requirements,
         * control panel configs), and the first one that fails throws IllegalArgumentException, so
         * later problems surface only after earlier ones are fixed.
         */
        fun build() : CommonPlayerConfig<T1, T2, T3, T4>{

            if(this.mCommonPlayerDataSource == null){
                throw  IllegalArgumentException("playerDataSource could not is null")
            }

            if(this.mEnviroments.isEmpty()){
                throw  IllegalArgumentException("enviroments could not is empty")
            }

            if(this.mContext == null){
                throw  IllegalArgumentException("context could not is empty")
            }

            // Example: with all five flags false, any activity set earlier is cleared and no
            // container is required; with only enableToast() called and setRootUIContanier() never
            // called, the else branch throws.
            if(!this.mScreenRenderEnable && !this.mControlPanelEnable
                    && !this.mFunctionWidgetEnable && !this.mGestureEnable && !this.mToastEnable){
                // Only the activity is cleared here; a root container set earlier is still passed
                // on.
                this.mActivity = null
            }else{
                if(this.mActivity == null || this.mRootContainer == null){
                    throw  IllegalArgumentException("enable UI ability the context and root container can't set null")
                }
            }

            // Example: enableControlPanel() without any addControlPanel() call fails here, while
            // control panel configs added with the panel disabled are accepted and passed on.
            if(this.mControlPanelEnable && this.mControlPanelConfig.isEmpty()){
                throw  IllegalArgumentException("controlContainerConfig could not is empty")
            }

            // The two !! operators cannot throw, because the null checks above have already thrown
            // for those fields. The builder's own HashMap instances are passed by reference, so
            // later add calls on this builder also change this config's maps.
            val playerCoreConfig = CommonPlayerCoreConfig<T2, T3, T4>(
                    this.mActivity,
                    this.mContext!!,
                    this.mControlPanelConfig,
                    this.mEnviroments,
                    this.mServiceOwners,
                    this.mCommonPlayerDataSource!!,
                    this.mLogicProvider,
                    this.mCommonPlayerScreenChangedListener,
                    this.mRootContainer,
                    this.mScreenRenderEnable,
                    this.mControlPanelEnable,
                    this.mFunctionWidgetEnable,
                    this.mGestureEnable,
                    this.mToastEnable,
                    this.mScreenRenderType,
                    this.mDecodeType,
                    this.mSeekMode,
                    this.mStartAction,
                    this.mRenderRatio,
                    this.mBlindType,
                    this.mSpeed,
                    this.mSEIEnable,
                    this.mSubtitleEnable,
                    this.mLogLevel,
                    this.mAuthorId,
                    this.mSoPath)

            // Wraps the validated core config; the outer class adds no further state.
            return CommonPlayerConfig(playerCoreConfig)
        }

    }

    /**
     * A data class, so equals, hashCode, toString and copy() cover every field; activity defaults
     * to null to match the case where build() clears it.
     */
    data class CommonPlayerCoreConfig<T2 : ILogicProvider ,T3 : CommonPlayableParams, T4 : CommonVideoParams>(
            val activity : ComponentActivity? = null,
            val context : Context,
            val controlContainerConfig  :HashMap<String, ControlPanelConfig>,
            val enviroments : HashMap<String, ICommonPlayerEnvironment<T2, T3, T4>>,
            val serviceOwners: HashMap<String, IPlayerServiceOwner<T2, T3, T4>>,
            val playerDataSource : CommonPlayerDataSource<T3, T4>,
            val logicProvider: T2?,
            val commonPlayerScreenChangedListener: ICommonPlayerScreenChangedListener?,
            val rootContainer : ViewGroup?,

            val screenRenderEnable : Boolean,
            val controlPanelEnable  : Boolean,
            val functionWidgetEnable  : Boolean,
            val gestureEnable : Boolean,
            val toastEnable : Boolean,

            val screenRenderType : ScreenRenderType,

            val decodeType : QPlayerDecoder,
            val seekMode : QPlayerSeek,
            val startAction: QPlayerStart,
            val renderRatio: QPlayerRenderRatio,
            val blindType : QPlayerBlind,
            val speed : Float,
            val seiEnable: Boolean,
            val subtitleEnable : Boolean,

            val logLevel: QLogLevel,
            val authorId :String,
            val soPath :String?
    )


}

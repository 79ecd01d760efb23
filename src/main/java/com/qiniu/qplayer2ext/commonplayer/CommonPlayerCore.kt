/*
 * Builds the native player context from a core config, then creates the service and environment
 * managers, the video switcher, the view layers, configures the control and render handlers, and
 * finally subscribes to switch requests. Each playable emitted by the switcher's subject is
 * handled on the main thread: the environment manager decides whether to accept it, and if it does
 * the control handler plays it and the screen handler and control panel follow it. Playable starts
 * and screen-type changes both re-pick the control panel and refresh toasts. The containers and
 * the subscription are torn down together in release().
 */
package com.qiniu.qplayer2ext.commonplayer

import android.content.Context
import com.qiniu.qmedia.component.player.QPlayerContext
import com.qiniu.qplayer2ext.common.rxjava3.ObservableFlowableSubscriberBuilder
import com.qiniu.qplayer2ext.common.rxjava3.into
import com.qiniu.qplayer2ext.commonplayer.controller.CommonPlayerVideoSwitcher
import com.qiniu.qplayer2ext.commonplayer.controller.ICommonPlayerVideoSwitcher
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayerDataSource
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams
import com.qiniu.qplayer2ext.commonplayer.data.DisplayOrientation
import com.qiniu.qplayer2ext.commonplayer.enviroment.CommonPlayerEnviromentManager
import com.qiniu.qplayer2ext.commonplayer.layer.PlayerRootLayer
import com.qiniu.qplayer2ext.commonplayer.layer.control.PlayerControlPanelContainer
import com.qiniu.qplayer2ext.commonplayer.layer.function.PlayerFunctionContainer
import com.qiniu.qplayer2ext.commonplayer.layer.gesture.PlayerGestureLayer
import com.qiniu.qplayer2ext.commonplayer.layer.render.PlayerRenderLayer
import com.qiniu.qplayer2ext.commonplayer.layer.toast.PlayerToastContainer
import com.qiniu.qplayer2ext.commonplayer.screen.CommonPlayerScreenHandler
import com.qiniu.qplayer2ext.commonplayer.screen.ICommonPlayerScreenChangedListener
import com.qiniu.qplayer2ext.commonplayer.screen.ICommonPlayerScreenHandler
import com.qiniu.qplayer2ext.commonplayer.screen.ScreenType
import com.qiniu.qplayer2ext.commonplayer.service.CommonPlayerEnvironmentServiceManager
import com.qiniu.qplayer2ext.commonplayer.service.ICommonPlayerEnvironmentServiceManager
import com.qiniu.qplayer2ext.commonplayer.service.PlayerServiceManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 播放器的核心内部组件，对各个播放器组件进行封装，例如：各个播放器相关组件 Handler、各个业务层封装的通用播放器组件相关管理类
 */

class CommonPlayerCore<T2: ILogicProvider, T3: CommonPlayableParams, T4: CommonVideoParams>(coreConfig: CommonPlayerConfig.CommonPlayerCoreConfig<T2, T3, T4>): ICommonPlayerCoreBinderProxy<T2, T3, T4> {

    /**
     * Native player context; its control handler plays media and its render handler feeds the
     * render layer.
     */
    val mPlayerContext: QPlayerContext
    /**
     * Activity from the config; when it is null no layers or screen handler are built.
     */
    val mAndroidContext : Context?
    private var mCommonPlayerScreenHandler: CommonPlayerScreenHandler<T3, T4>? = null
    /**
     * Assigned only in initLayers when controlPanelEnable is on, so it stays null otherwise and
     * every use goes through a safe call.
     */
    var playerControlPanelContainer: PlayerControlPanelContainer<T2, T3, T4>? = null
        private set
        get() = run {
        field
    }
    var playerToastContainer: PlayerToastContainer? = null
        private set
        get() = run {
            field
        }
    var playerFunctionWidgetContainer: PlayerFunctionContainer<T2, T3, T4>? = null
        private set
        get() = run {
            field
        }
    var playerGestureLayer: PlayerGestureLayer? = null
        private set
        get() = run {
            field
        }

    /**
     * Created with this core as its owner and then handed to the environment service manager.
     */
    private val playerServiceManager: PlayerServiceManager<T2, T3, T4>
    /** 控制器和业务之间的交互管理类(Controller <-> Business) **/
    private val mEnviromentServiceManager: CommonPlayerEnvironmentServiceManager<T2, T3, T4>

    /** 内部将要通信的对象 **/
    private val commonPlayerEnviromentManager: CommonPlayerEnviromentManager<T2, T3, T4>

    /**
     * Assigned only when screenRenderEnable is on and both activity and root container are
     * present.
     */
    private var playerRenderLayer: PlayerRenderLayer? = null
        get() = run {
            field
        }
    /**
     * Stays null unless both activity and root container are set in the config.
     */
    private var playerRootLayer: PlayerRootLayer? = null
    val logicProvider: T2?
    val mCommonPlayerVideoSwitcher: CommonPlayerVideoSwitcher<T3, T4>

    /**
     * Holds the switch-request subscription; disposed in release().
     */
    private val mCompositeDisposable: CompositeDisposable

    /** 播放器数据源 */
    val playerDataSource: CommonPlayerDataSource<T3, T4>

    /**
     * Order matters: the video switcher must exist before initLayers, which registers a play-event
     * listener on it, and mPlayerContext must exist before the render layer takes its render
     * handler.
     */
    init {
        mPlayerContext = QPlayerContext(
            log_level = coreConfig.logLevel,
            log_dir = coreConfig.activity?.getExternalFilesDir(null)?.path ?: "",
            authorId = coreConfig.authorId,
            soPath = coreConfig.soPath,
        )
        mAndroidContext = coreConfig.activity

        // Receives this core while init is still running, so fields assigned further down are not
        // yet set at this point.
        this.playerServiceManager = PlayerServiceManager(this)

        this.mEnviromentServiceManager = CommonPlayerEnvironmentServiceManager<T2, T3, T4>(playerServiceManager, coreConfig.serviceOwners)

        this.commonPlayerEnviromentManager = CommonPlayerEnviromentManager<T2, T3, T4>(coreConfig.enviroments, mEnviromentServiceManager, this)

        logicProvider = coreConfig.logicProvider
        // The switcher and playerDataSource share the same data source object from the config.
        mCommonPlayerVideoSwitcher = CommonPlayerVideoSwitcher<T3, T4>(coreConfig.playerDataSource)
        mCompositeDisposable = CompositeDisposable()
        playerDataSource = coreConfig.playerDataSource
        initLayers(coreConfig)
        initPlayerContext(coreConfig)
        initCommonPlayerController()
    }

    private fun initCommonPlayerController() {
        // Registers the switcher for player state changes so it can track what the control handler
        // is doing.
        mPlayerContext.playerControlHandler.addPlayerStateChangeListener(mCommonPlayerVideoSwitcher)
        val builder = ObservableFlowableSubscriberBuilder<T3, Disposable>()
        builder.onNext { playable ->
            // 通知各模块进行相应监听
            val isShouldChange = commonPlayerEnviromentManager.onBeforePlayableParamsChange(playable, mCommonPlayerVideoSwitcher.getSwitchVideoParams())
            if (isShouldChange) {
                // Playback starts at playable.startPos rather than at the beginning.
                mPlayerContext.playerControlHandler.playMediaModel(playable.mediaModel, playable.startPos)
                mCommonPlayerScreenHandler?.onPlayableParamsChanged(playable)
                // Uses ScreenType.NONE when there is no screen handler, which is the case when
                // initLayers returned early.
                playerControlPanelContainer?.switchTo(playable.getControlPanelType(), mCommonPlayerScreenHandler?.getCurrentScreenType() ?: ScreenType.NONE, playable.getDisplayOrientation())
            }
        }
        // 错误被忽略
        builder.onError { }
        // Results are observed on the Android main thread so the view containers are updated
        // there, and the disposable joins mCompositeDisposable so release() ends the subscription.
        mCommonPlayerVideoSwitcher
            .switchPlayableParamsSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(builder.onNext, builder.onError, builder.onComplete)
            .into(mCompositeDisposable)

    }

    private fun initLayers(config: CommonPlayerConfig.CommonPlayerCoreConfig<T2, T3, T4>) {
        // Without an activity or root container nothing below runs, leaving every layer, container
        // and the screen handler null.
        if (config.activity == null || config.rootContainer == null) return
        playerRootLayer = PlayerRootLayer(config.rootContainer)
        mCommonPlayerScreenHandler = CommonPlayerScreenHandler(config.activity)
        config.commonPlayerScreenChangedListener?.let {
            mCommonPlayerScreenHandler?.addScreenChangedListener(it)
        }
        // When a playable starts, the control panel and toasts are re-picked for the current
        // screen type and the playable's orientation.
        mCommonPlayerVideoSwitcher.addVideoPlayEventListener(object: ICommonPlayerVideoSwitcher.ICommonVideoPlayEventListener<T3, T4> {
            override fun onPlayableParamsStart(playableParams: T3, videoParams: T4) {
                val screenType = mCommonPlayerScreenHandler?.getCurrentScreenType() ?: return

                playerControlPanelContainer?.switchTo(playableParams.getControlPanelType(), screenType, playableParams.getDisplayOrientation())
                playerToastContainer?.refreshToast(screenType, playableParams.getDisplayOrientation())
            }
        })
        // On a screen-type change the panel is re-picked from the current playable, using an empty
        // panel type and DisplayOrientation.NONE when nothing is current.
        mCommonPlayerScreenHandler?.addScreenChangedListener(object: ICommonPlayerScreenChangedListener {
            override fun onScreenTypeChanged(screenType: ScreenType) {
                // 横竖屏切换
                playerControlPanelContainer?.switchTo(
                    mCommonPlayerVideoSwitcher.getCurrentPlayableParams()?.getControlPanelType() ?: "",
                    screenType,
                    mCommonPlayerVideoSwitcher.getCurrentPlayableParams()?.getDisplayOrientation() ?: DisplayOrientation.NONE
                )
                playerToastContainer?.refreshToast(screenType, mCommonPlayerVideoSwitcher.getCurrentPlayableParams()?.getDisplayOrientation() ?: DisplayOrientation.NONE)
            }
        })
        // Every enabled layer is inserted at index 0, so each later one goes below the earlier
        // ones; from top to bottom the stack is toast, function widgets, control panel, gesture,
        // render.
        if (config.toastEnable) {
            val container = PlayerToastContainer(config.activity)
            this.playerRootLayer?.addLayer(container, 0)
            this.playerToastContainer = container
        }

        if (config.functionWidgetEnable) {
            val container = PlayerFunctionContainer<T2, T3, T4>(config.activity, this)
            this.playerRootLayer?.addLayer(container, 0)
            this.playerFunctionWidgetContainer = container
        }

        if (config.controlPanelEnable) {
            val container = PlayerControlPanelContainer<T2, T3, T4>(config.controlContainerConfig, config.activity, this)
            this.playerRootLayer?.addLayer(container, 0)
            this.playerControlPanelContainer = container
        }

        if (config.gestureEnable) {
            val layer = PlayerGestureLayer(config.activity)
            this.playerRootLayer?.addLayer(layer, 0)
            this.playerGestureLayer = layer
        }

        // Render (最后添加保证在最底层)
        if (config.screenRenderEnable) {
            val layer = PlayerRenderLayer(config.activity, mPlayerContext.playerRenderHandler, config.screenRenderType)
            this.playerRootLayer?.addLayer(layer, 0)
            this.playerRenderLayer = layer
        }
    }

    /**
     * The control handler is initialised with config.context before decode type, seek mode, start
     * action, speed, SEI and subtitle settings are applied; the render handler then gets ratio and
     * blind type.
     */
    private fun initPlayerContext(config: CommonPlayerConfig.CommonPlayerCoreConfig<T2, T3, T4>) {
        mPlayerContext.playerControlHandler.run {
            init(config.context)
            setDecodeType(config.decodeType)
            setSeekMode(config.seekMode)
            setStartAction(config.startAction)
            setSpeed(config.speed)
            setSEIEnable(config.seiEnable)
            setSubtitleEnable(config.subtitleEnable)
        }
        mPlayerContext.playerRenderHandler.run {
            setRenderRatio(config.renderRatio)
            setBlindType(config.blindType)
        }
    }

    /**
     * Hands this core to the binder, so a binder gets the core without the caller passing it
     * directly.
     */
    override fun bindCommonPlayerCore(playerCoreBinder: ICommonPlayerCoreBinder<T2, T3, T4>) {
        playerCoreBinder.bindPlayerCore(this)
    }

    fun getCommonPlayerScreenHandler(): ICommonPlayerScreenHandler? {
        return mCommonPlayerScreenHandler
    }

    fun getPlayerEnviromentServiceManager(): ICommonPlayerEnvironmentServiceManager<T2, T3, T4> {
        return mEnviromentServiceManager
    }

    /**
     * Releases the function, control panel and toast containers and disposes the switch
     * subscription; CommonPlayer.release stops and releases the native control handler before
     * calling this.
     */
    fun release() {
        playerFunctionWidgetContainer?.release()
        playerControlPanelContainer?.release()
        playerToastContainer?.release()
        mCompositeDisposable.dispose()
    }
}

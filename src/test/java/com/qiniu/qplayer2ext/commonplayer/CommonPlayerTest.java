/*
 * Builds a CommonPlayer on a Robolectric activity with a two-video data source and a core factory
 * that records each core it makes, then checks playback state, the layers added to the root view
 * and the order of the switcher's events. Video 1 holds playables a and b, video 2 holds c; each
 * playable's name doubles as its control panel type, which is how the events name them. Cores are
 * reached only through the cores list, so each test first switches to a video to create one.
 */
package com.qiniu.qplayer2ext.commonplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.qiniu.qmedia.component.player.QMediaModel;
import com.qiniu.qmedia.component.player.QMediaModelBuilder;
import com.qiniu.qmedia.component.player.QPlayerState;
import com.qiniu.qmedia.component.player.QURLType;
import com.qiniu.qplayer2ext.commonplayer.controller.CommonPlayerVideoSwitcher;
import com.qiniu.qplayer2ext.commonplayer.controller.ICommonPlayerVideoSwitcher;
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams;
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayerDataSource;
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams;
import com.qiniu.qplayer2ext.commonplayer.data.DisplayOrientation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonPlayerTest {
    /**
     * Filled by the live environment callback; index 0 is the core made for the first switchVideo.
     */
    private final List<CommonPlayerCore<ILogicProvider, CommonPlayableParams, CommonVideoParams>> cores = new ArrayList<>();
    /**
     * The container the player adds its layers to; its child count shows which layers exist.
     */
    private final FrameLayout root;
    private final CommonPlayer<Object, ILogicProvider, CommonPlayableParams, CommonVideoParams> player;

    /**
     * Runs once per test, since JUnit makes a new instance for each test method, so every test
     * starts with no cores.
     */
    public CommonPlayerTest() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
        CommonPlayerDataSource<CommonPlayableParams, CommonVideoParams> source = new CommonPlayerDataSource<>();
        // The keys' ids 1 and 2 are the ids that switchVideo and the event listener refer to.
        source.updateDataSource(videos -> {
            videos.put(new CommonVideoParams(1), List.of(playable("a"), playable("b")));
            videos.put(new CommonVideoParams(2), List.of(playable("c")));
        });
        // The root container, screen render and toast set here are the sources of the two layers
        // counted in the first test.
        player = new CommonPlayer<>(new CommonPlayerConfig.Builder<Object, ILogicProvider, CommonPlayableParams, CommonVideoParams>()
                .setContext(activity)
                .setPlayerDataSource(source)
                .addEnviroment("live", cores::add)
                .setRootUIContanier(activity, root)
                .enableScreenRender(CommonPlayerConfig.ScreenRenderType.SURFACE_VIEW)
                .enableToast()
                .build());
    }

    private static CommonPlayableParams playable(String name) {
        // One stream per playable, pointing at a local RTMP URL named after the playable.
        QMediaModel model = new QMediaModelBuilder()
                .addStreamElement("", QURLType.QAUDIO_AND_VIDEO, 1080, "rtmp://localhost/live/" + name, true).build(true);
        // The name goes in as the control panel type, so events report a, b or c.
        return new CommonPlayableParams(model, 0, name, DisplayOrientation.LANDSCAPE);
    }

    /**
     * Runs main-looper work queued by a switch before any state is checked.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchedVideoPlaysItsStreamUnderTheLayers() {
        // True because video id 1 exists in the data source.
        assertTrue(player.getPlayerVideoSwitcher().switchVideo(1, null));
        idle();
        assertEquals(QPlayerState.PLAYING, cores.get(0).getMPlayerContext().getPlayerControlHandler().getCurrentPlayerState());
        assertEquals(2, root.getChildCount()); // render layer below the toast layer
        // Releasing moves that same core's player to END.
        player.release();
        assertEquals(QPlayerState.END, cores.get(0).getMPlayerContext().getPlayerControlHandler().getCurrentPlayerState());
    }

    @Test
    public void switcherPlaysPlayablesInOrderAndTellsEachStep() {
        List<String> events = new ArrayList<>();
        assertTrue(player.getPlayerVideoSwitcher().switchVideo(1, null));
        idle();
        // The listener is added after a has already started, so no start event for a appears.
        CommonPlayerVideoSwitcher<CommonPlayableParams, CommonVideoParams> switcher = cores.get(0).getMCommonPlayerVideoSwitcher();
        switcher.addVideoPlayEventListener(new ICommonPlayerVideoSwitcher.ICommonVideoPlayEventListener<>() {
            public void onVideoParamsWillChange(CommonVideoParams last, CommonVideoParams next, Bundle bundle) { events.add("videoWillChange " + last.getId() + ">" + next.getId()); }
            public void onPlayableParamsWillChange(CommonPlayableParams lastP, CommonVideoParams lastV, CommonPlayableParams nextP, CommonVideoParams nextV, Bundle bundle) {
                events.add("willChange " + lastP.getControlPanelType() + ">" + nextP.getControlPanelType());
            }
            public void onVideoParamsStart(CommonVideoParams v) { events.add("videoStart " + v.getId()); }
            public void onPlayableParamsStart(CommonPlayableParams p, CommonVideoParams v) { events.add("start " + p.getControlPanelType()); }
            public void onPlayableParamsCompleted(CommonPlayableParams p, CommonVideoParams v) { events.add("done " + p.getControlPanelType()); }
            public void onVideoParamsCompleted(CommonVideoParams v) { events.add("videoDone " + v.getId()); }
            public void onAllVideoParamsCompleted() { events.add("allDone"); }
        });
        // Reporting COMPLETED by hand stands in for the stream ending; for a it gives only done a,
        // as b still follows in video 1.
        switcher.onStateChanged(QPlayerState.COMPLETED);
        assertTrue(switcher.switchNextPlayableParams());
        idle();
        // b is the last playable of video 1, so its completion also gives videoDone 1.
        switcher.onStateChanged(QPlayerState.COMPLETED);
        // Moving to video 2 fires the will-change events for video and playable first, then the
        // start events for video 2 and for c.
        assertTrue(switcher.switchNextVideo(null));
        idle();
        // c ends the last video, so done c, videoDone 2 and allDone follow in that order.
        switcher.onStateChanged(QPlayerState.COMPLETED);
        assertEquals(List.of("done a", "willChange a>b", "start b", "done b", "videoDone 1",
                "videoWillChange 1>2", "willChange b>c", "videoStart 2", "start c", "done c", "videoDone 2", "allDone"), events);
        // The switch subject's latest value carries video id 2 as its first element.
        assertEquals(2L, (long) switcher.getSwitchVideoIdSubject().getValue().getFirst());
        // Video 2 holds only c, so there is no next playable.
        assertFalse(switcher.switchNextPlayableParams());
    }
}

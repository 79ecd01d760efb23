/*
 * Drives PlayerFunctionContainer under Robolectric with three test widgets whose callbacks write
 * to shared static records, then checks those records and the children of the container's root
 * view. Each test shows widgets by class, runs the main looper for a simulated second so posted
 * work and animations finish, and only then counts or orders the children. Reusable and Single
 * differ from Plain only in the FunctionWidgetConfig they return. The constructor clears the
 * static records because JUnit makes a new instance for each test method.
 */
package com.qiniu.qplayer2ext.commonplayer.layer.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.qiniu.qplayer2ext.commonplayer.CommonPlayerCore;
import com.qiniu.qplayer2ext.commonplayer.ILogicProvider;
import com.qiniu.qplayer2ext.commonplayer.data.CommonPlayableParams;
import com.qiniu.qplayer2ext.commonplayer.data.CommonVideoParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PlayerFunctionContainerTest {
    /**
     * Static because the container, not the test, creates the widgets from their classes, so the
     * test holds no instance to ask; entries read like "show Plain".
     */
    static final List<String> events = new ArrayList<>();
    static final Map<String, View> views = new HashMap<>();

    public static class Plain extends BaseFunctionWidget<ILogicProvider, CommonPlayableParams, CommonVideoParams> {
        public Plain(Context context) { super(context); }
        protected View createContentView(Context context) {
            View view = new View(context);
            // Keyed by tag so that a test can find a widget's content view among the root's
            // children, as the second test does to compare positions.
            views.put(getTag(), view);
            return view;
        }
        public void onWidgetShow() { events.add("show " + getTag()); }
        public void onWidgetDismiss() { events.add("dismiss " + getTag()); }
        public void onRelease() { events.add("release " + getTag()); }
        public void onConfigurationChanged(Configuration configuration) {}
        public String getTag() { return getClass().getSimpleName(); }
        public void bindPlayerCore(CommonPlayerCore<ILogicProvider, CommonPlayableParams, CommonVideoParams> playerCore) {}
        FunctionWidgetConfig config(int flag, FunctionWidgetConfig.LaunchType launchType) {
            FunctionWidgetConfig.Builder builder = new FunctionWidgetConfig.Builder();
            builder.setFlag(flag);
            builder.setLaunchType(launchType);
            return builder.build();
        }
    }

    public static class Reusable extends Plain {
        public Reusable(Context context) { super(context); }
        /**
         * The first test expects a widget with this config to survive hideWidget and show again
         * from its old token, while Plain is released.
         */
        public FunctionWidgetConfig getFunctionWidgetConfig() { return config(0x10, FunctionWidgetConfig.LaunchType.Normal); }
    }

    public static class Single extends Plain {
        public Single(Context context) { super(context); }
        public FunctionWidgetConfig getFunctionWidgetConfig() { return config(0, FunctionWidgetConfig.LaunchType.Singleton); }
    }

    private final List<Object> bound = new ArrayList<>();
    private final PlayerFunctionContainer<ILogicProvider, CommonPlayableParams, CommonVideoParams> container;
    private final ViewGroup render;

    public PlayerFunctionContainerTest() {
        events.clear();
        views.clear();
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // Each object the container passes to this callback lands in bound; the first test expects
        // one per distinct widget, not one per showWidget call.
        container = new PlayerFunctionContainer<>(activity, bound::add);
        render = (ViewGroup) container.getView();
        activity.setContentView(render);
    }

    private static FunctionWidgetLayoutParams params(FunctionWidgetLayoutParams.FunctionType type) {
        FunctionWidgetLayoutParams params = new FunctionWidgetLayoutParams(100, 100);
        params.setFunctionType(type);
        return params;
    }

    /**
     * Advances the paused main looper by one simulated second so delayed runnables and animations
     * run; without it, child counts would be read before views are added or removed.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void hiddenWidgetIsReleasedUnlessReusable() {
        PlayerFunctionContainer.FunctionWidgetToken<ILogicProvider, CommonPlayableParams, CommonVideoParams> plain =
                container.showWidget(Plain.class, params(FunctionWidgetLayoutParams.FunctionType.NORMAL));
        // Showing an already shown class again is expected to give back the same token rather than
        // a second widget.
        assertSame(plain, container.showWidget(Plain.class, params(FunctionWidgetLayoutParams.FunctionType.NORMAL)));
        PlayerFunctionContainer.FunctionWidgetToken<ILogicProvider, CommonPlayableParams, CommonVideoParams> reusable =
                container.showWidget(Reusable.class, params(FunctionWidgetLayoutParams.FunctionType.NORMAL));
        settle();
        assertEquals(4, render.getChildCount()); // background and content of each
        assertEquals(2, bound.size());

        container.hideWidget(plain);
        container.hideWidget(reusable);
        settle(); // exit animations end, then the views leave
        assertEquals(0, render.getChildCount());
        assertTrue(plain.isRemoved());
        assertEquals(List.of("show Plain", "show Reusable", "dismiss Plain", "dismiss Reusable", "release Plain"), events);

        container.showWidget(reusable);
        // This token was released on hide, so the call is expected to add nothing; the two
        // children left are Reusable's background and content.
        container.showWidget(plain); // gone for good
        settle();
        assertTrue(reusable.isShowing());
        assertEquals(2, render.getChildCount());
        // A removed token is not reused: showing the class again yields a fresh token.
        assertNotSame(plain, container.showWidget(Plain.class, params(FunctionWidgetLayoutParams.FunctionType.NORMAL)));
    }

    @Test
    public void higherTypeStaysOnTopAndSingletonHidesItsLevelAndAbove() {
        container.showWidget(Reusable.class, params(FunctionWidgetLayoutParams.FunctionType.DIALOG));
        container.showWidget(Plain.class, params(FunctionWidgetLayoutParams.FunctionType.EMBEDDED_VIEW));
        settle();
        // Plain was shown after Reusable yet sits below it, so the order follows the function
        // type, DIALOG above EMBEDDED_VIEW, not the order of calls.
        assertTrue(render.indexOfChild(views.get("Plain")) < render.indexOfChild(views.get("Reusable")));
        container.showWidget(Single.class, params(FunctionWidgetLayoutParams.FunctionType.NORMAL));
        settle();
        // Reusable is only dismissed, not released, and Plain gets no dismiss, so the test takes
        // NORMAL to rank above EMBEDDED_VIEW and below DIALOG.
        assertEquals(List.of("show Reusable", "show Plain", "dismiss Reusable", "show Single"), events);
    }
}

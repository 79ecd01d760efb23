package com.dalritra.ultramobileclient.ui;

import static com.dalritra.ultramobileclient.ui.AppStartTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.ui.device.ScreenTest;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home screens: MainActivity as the app opens it for a signed-in parent, and Main2Activity's tabs. */
public class HomeScreensTest extends ScreenTest {

    @Test
    public void homeShowsTheBoundDeviceAndTheAppInUse() throws Exception {
        signInUser();
        bindDevice("HOME-0001");
        server.appInUse("HOME-0001", 7, "口算练习", "com.example.math");
        MainActivity home = (MainActivity) start();
        until(() -> text(home, R.id.tv_in_use).equals("口算练习"));
        assertEquals("设备0001", text(home, R.id.tv_device_name));
        assertEquals("在线", text(home, R.id.tv_device_state));
        assertEquals(View.VISIBLE, home.findViewById(R.id.cl_have_binding).getVisibility());
        assertEquals(true, home.findViewById(R.id.tv_app_enable).isEnabled());
    }

    @Test
    public void main2SwitchesItsThreePagesWithItsTabs() {
        Main2Activity main2 = Robolectric.buildActivity(Main2Activity.class).setup().get();
        CommonTabLayout tabs = main2.findViewById(R.id.tab_main);
        ViewPager pager = main2.findViewById(R.id.vp_main);
        assertEquals(3, tabs.getTabCount());
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tabs.getCurrentTab());
    }
}

/*
 * Creates TitleBarView straight from an attribute set and checks how each attribute maps onto the
 * title, the right-hand text and the back button, then checks the defaults and what a back click
 * does.
 */
package com.fendadex.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dalritra.ultramobileclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleBarViewTest {
    /**
     * A started activity, because the back click is expected to finish it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void attributesSetTitleMoreTextAndBackButton() {
        // Colours are given as hex strings; #FF0000 is pure red, matching Color.RED below.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleText, "设备管理")
                .addAttribute(R.attr.moreText, "保存")
                .addAttribute(R.attr.moreColor, "#FF0000")
                .addAttribute(R.attr.backVisible, "false")
                .addAttribute(R.attr.barBackgroundColor, "#2E7CF6")
                .build();
        TitleBarView bar = new TitleBarView(activity, attrs);
        TextView title = bar.findViewById(R.id.tv_title_text);
        TextView more = bar.findViewById(R.id.tv_title_more);
        assertEquals("设备管理", title.getText().toString());
        assertEquals(Color.WHITE, title.getCurrentTextColor());   // a coloured bar turns the title white
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("保存", more.getText().toString());
        assertEquals(Color.RED, more.getCurrentTextColor());
        // backVisible false removes the back icon from layout, GONE rather than INVISIBLE.
        assertEquals(View.GONE, bar.findViewById(R.id.iv_title_back).getVisibility());
    }

    @Test
    public void withoutAttributesTheBarShowsBackOnlyAndBackFinishesTheActivity() {
        // An empty attribute set: no title or right-hand text, and the back button shown.
        TitleBarView bar = new TitleBarView(activity, Robolectric.buildAttributeSet().build());
        // Without moreText, the right-hand text is removed from layout.
        assertEquals(View.GONE, bar.findViewById(R.id.tv_title_more).getVisibility());
        bar.findViewById(R.id.iv_title_back).performClick();
        // isFinishing turns true once finish() has been called, which is how the back click is
        // observed.
        assertTrue(activity.isFinishing());
    }
}

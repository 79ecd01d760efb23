/*
 * Hosts three fragment pages in a ViewPager under a tab bar and keeps the two in step. onLoadStart
 * builds the fragments and the tab entries from the parallel title and icon arrays. It then sends
 * tab taps to the pager and pager changes back to the tab bar. Each page change also runs
 * selectTab, which restyles the status bar for that page before asking the pager for the same item
 * again.
 */
package com.dalritra.ultramobileclient.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fendadex.common.adapter.FragmentAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.bean.TabInfo;
import com.dalritra.ultramobileclient.databinding.ActivityMain2Binding;
import com.dalritra.ultramobileclient.ui.fragment.DeviceFragment;
import com.dalritra.ultramobileclient.ui.fragment.HomeFragment;
import com.dalritra.ultramobileclient.ui.fragment.MineFragment;

import java.util.ArrayList;
import java.util.List;

public class Main2Activity extends BaseActivity<ActivityMain2Binding> {
    private HomeFragment homeFragment;
    private DeviceFragment deviceFragment;
    private MineFragment mineFragment;

    /**
     * The position in this list is the index shared by the tab bar, the pager and the cases in
     * selectTab.
     */
    private List<Fragment> fragments;
    /**
     * titles, tabIcons and tabSelectedIcons are read in parallel by index, so all three must keep
     * the same length and order as the fragment list.
     */
    private String[] titles = new String[]{"首页","金价","我的"};
    private int[] tabIcons = new int[]{R.mipmap.ic_launcher, R.mipmap.ic_launcher,R.mipmap.ic_launcher};
    private int[] tabSelectedIcons = new int[]{R.mipmap.ic_sms_btn,R.mipmap.ic_sms_btn,R.mipmap.ic_sms_btn};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected ActivityMain2Binding createBinding() {
        return ActivityMain2Binding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Pages 0 and 2 get a colorPrimary bar with light icons, and page 1 gets a white bar with dark
     * icons; any other position changes neither the bar nor the page.
     */
    public void selectTab(int pos) {
        switch (pos) {
            case 0:
                ImmersionBar.with(this).keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.colorPrimary).statusBarDarkFont(false).init();
                binding.vpMain.setCurrentItem(0, true);
                break;
            case 1:
                ImmersionBar.with(this).keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
                binding.vpMain.setCurrentItem(1, true);
                break;
            case 2:
                ImmersionBar.with(this).keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.colorPrimary).statusBarDarkFont(false).init();
                binding.vpMain.setCurrentItem(2, true);
                break;
        }
    }

    @Override
    public void onLoadStart() {
        fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        deviceFragment = new DeviceFragment();
        mineFragment = new MineFragment();

        fragments.add(homeFragment);
        fragments.add(deviceFragment);
        fragments.add(mineFragment);


        // The loop is bounded by titles.length, so an icon array shorter than titles throws
        // ArrayIndexOutOfBoundsException; each TabInfo gets the selected icon before the
        // unselected one.
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabInfo(titles[i], tabSelectedIcons[i], tabIcons[i]));
        }
        binding.tabMain.setTabData(tabEntities);
        binding.tabMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                binding.vpMain.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {
            }
        });
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        binding.vpMain.setAdapter(adapter);
        binding.vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                binding.tabMain.setCurrentTab(i);
                selectTab(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // With the limit equal to the page count of 3, the pager keeps every fragment alive
        // instead of recreating pages as the user moves away.
        binding.vpMain.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void onLoadFinish() {

    }
}

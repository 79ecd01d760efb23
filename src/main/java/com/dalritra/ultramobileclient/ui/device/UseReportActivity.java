/*
 * Shows a three-tab usage report: onLoadStart creates one UseReportFragment per mode value, gives
 * the list to a pager adapter, and binds the tab strip to that pager with matching titles.
 */
package com.dalritra.ultramobileclient.ui.device;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fendadex.common.adapter.FragmentAdapter;
import com.dalritra.ultramobileclient.base.BaseActivity;
import com.dalritra.ultramobileclient.databinding.UseActivityReportBinding;
import com.dalritra.ultramobileclient.ui.fragment.UseReportFragment;

import java.util.ArrayList;
import java.util.List;

public class UseReportActivity extends BaseActivity<UseActivityReportBinding> {

    public static void start(Context context) {
        Intent intent = new Intent(context, UseReportActivity.class);
        context.startActivity(intent);
    }

    List<Fragment> fragments;
    private final String[] tabTitles = {"全部", "儿童模式", "普通模式"};

    /**
     * Parallel to tabTitles: entry i is the mode given to tab i's fragment (-1 all, 1 child, 0
     * normal), so the two arrays must be reordered together or the tabs get the wrong labels.
     */
    private final int[] modes = {-1, 1, 0};

    @Override
    protected UseActivityReportBinding createBinding() {
        return UseActivityReportBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onLoadStart() {
        fragments = new ArrayList<>();
        for (int mode : modes) {
            Fragment fragment = UseReportFragment.newInstance(mode);
            fragments.add(fragment);
        }
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        binding.vpWaybill.setAdapter(fragmentAdapter);
        // A limit of three is at least the page count minus one, so every report page stays alive
        // once built.
        binding.vpWaybill.setOffscreenPageLimit(tabTitles.length);
        binding.tabWaybill.setViewPager(binding.vpWaybill, tabTitles);
    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onClick(View view) {

    }
}

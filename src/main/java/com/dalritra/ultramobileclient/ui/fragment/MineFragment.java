/*
 * Placeholder profile screen that inflates the ActivityMainBinding layout and gives every
 * BaseFragment hook an empty body, so it handles no events, clicks or loading steps itself.
 */
package com.dalritra.ultramobileclient.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalritra.ultramobileclient.base.BaseFragment;
import com.dalritra.ultramobileclient.databinding.ActivityMainBinding;

//我的页面
public class MineFragment extends BaseFragment<ActivityMainBinding> {

    @Override
    protected ActivityMainBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated from the fragment's own layout inflater with no parent.
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onEvent(int eventId, Object data) {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onLoadFinish() {

    }

}

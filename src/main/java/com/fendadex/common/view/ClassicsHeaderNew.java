/*
 * Builds a pull-to-refresh header from its layout binding and fills the title, arrow and progress
 * fields that ClassicsAbstract works with. SmartRefreshLayout then reports each state change, and
 * the header answers by changing the title and turning or hiding the arrow. onFinish shows the
 * finished or failed text and leaves the rest to the base class.
 */
package com.fendadex.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalritra.ultramobileclient.R;
import com.fendadex.common.databinding.SrlClassicsHeaderNewBinding;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * The app's default SmartRefreshLayout header (srl_classics_header_new): an arrow, or a spinner
 * while refreshing, beside a line of text that follows the pull.
 */
public class ClassicsHeaderNew extends ClassicsAbstract<ClassicsHeaderNew> implements RefreshHeader {

    public ClassicsHeaderNew(Context context) {
        // Null attributes and style 0: this header is only built in code.
        super(context, null, 0);
        // Passing this as the parent attaches the inflated layout into the header.
        SrlClassicsHeaderNewBinding binding = SrlClassicsHeaderNewBinding.inflate(LayoutInflater.from(context), this);
        mTitleText = binding.srlClassicsTitle;
        mArrowView = binding.srlClassicsArrow;
        mProgressView = binding.srlClassicsProgress;
        // The arrow and the spinner are both drawn in the same grey, 0xff666666.
        mArrowDrawable = new ArrowDrawable();
        mArrowDrawable.setColor(0xff666666);
        mArrowView.setImageDrawable(mArrowDrawable);
        mProgressDrawable = new ProgressDrawable();
        mProgressDrawable.setColor(0xff666666);
        mProgressView.setImageDrawable(mProgressDrawable);
        mTitleText.setText(R.string.srl_header_pulling);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        mTitleText.setText(success ? R.string.srl_header_finish : R.string.srl_header_failed);
        // The base class's result is passed back unchanged.
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(R.string.srl_header_pulling);
                mArrowView.setVisibility(View.VISIBLE);
                // The animation turns the arrow back to 0 degrees. None shares this branch, so
                // every new pull starts with the arrow at 0 and visible again.
                mArrowView.animate().rotation(0);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(R.string.srl_header_release);
                // Turns the arrow half round to show that letting go will refresh.
                mArrowView.animate().rotation(180);
                break;
            case RefreshReleased:
            case Refreshing:
                mTitleText.setText(R.string.srl_header_refreshing);
                // GONE takes the arrow out of the layout while refreshing. It comes back only on
                // None or PullDownToRefresh.
                mArrowView.setVisibility(View.GONE);
                break;
            // Any other state leaves the text and the arrow as they are.
            default:
                break;
        }
    }
}

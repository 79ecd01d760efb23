package com.fendadex.common.adapter;

import android.graphics.Color;
import android.widget.TextView;

import app.res.values.ResourceIds;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fendadex.common.bean.MultiSelectInfo;

public class MultipleChoiceAdapter extends BaseQuickAdapter<MultiSelectInfo, BaseViewHolder> {


    /**
     * Selected options are drawn larger and blue (22sp); the rest are 16sp and dark grey, so
     * selection is visible without extra icons.
     */
    @Override
    protected void k(BaseViewHolder baseViewHolder, MultiSelectInfo info) {
        TextView textView = baseViewHolder.getView(ResourceIds.textId);
        textView.setText(info.getName());
        if (info.isChoice()) {
            textView.setTextSize(22);
            textView.setTextColor(Color.parseColor("#0091FF"));
        } else {
            textView.setTextSize(16);
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }

    protected MultipleChoiceAdapter() {
        super(0, null);
    }
}

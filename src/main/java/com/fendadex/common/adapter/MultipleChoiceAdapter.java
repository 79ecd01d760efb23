/*
 * Binds each selectable option to a one-line row from the multiple-choice item layout, showing its
 * name and styling chosen options larger and in a highlight color so the list marks which entries
 * are selected.
 */
package com.fendadex.common.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalritra.ultramobileclient.R;
import com.fendadex.common.bean.MultiSelectInfo;

import java.util.List;

public class MultipleChoiceAdapter extends BaseQuickAdapter<MultiSelectInfo, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiSelectInfo info) {
        TextView textView = baseViewHolder.getView(R.id.tv_choice);
        textView.setText(info.getName());
        // Both branches set size and color because recycled rows keep the previous item's styling;
        // a chosen row gets 22sp text, any other 16sp.
        if (info.isChoice()) {
            textView.setTextSize(22);
            textView.setTextColor(Color.parseColor("#0091FF"));
        } else {
            textView.setTextSize(16);
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }

    public MultipleChoiceAdapter(List<MultiSelectInfo> data) {
        super(R.layout.dialog_multiple_choice_item, data);
    }
}

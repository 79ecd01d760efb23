/*
 * Binds RecordDetailInfo entries, each a start time and content text, into rows that have a
 * connector line above and below. The row's position in the adapter's data decides which lines
 * show: the first row hides its top line and the last row hides its bottom line, so lines appear
 * only between entries. UseReportAdapter creates one of these per day to list that day's records.
 */
package com.dalritra.ultramobileclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendadex.common.base.BaseVBAdapter;
import com.fendadex.common.base.BaseVBHolder;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.RecordDetailInfo;
import com.dalritra.ultramobileclient.databinding.ReportItemDetailBinding;

import java.util.List;

public class UseRecordAdapter extends BaseVBAdapter<RecordDetailInfo, BaseVBHolder<ReportItemDetailBinding>> {
    public UseRecordAdapter(@Nullable List<RecordDetailInfo> data) {
        super(R.layout.report_item_record, data);
    }

    @Override
    protected void convert(@NonNull BaseVBHolder<ReportItemDetailBinding> vbHolder, RecordDetailInfo item) {
        ReportItemDetailBinding binder = vbHolder.getViewBinding();
        binder.tvRecordTime.setText(item.getStart_time());
        binder.tvRecordName.setText(item.getContent());
        // The two checks are independent. With a single record both match, so that entry shows
        // neither line; with three records, position 1 shows both.
        if (getItemPosition(item) == 0) {
            binder.ivLineTop.setVisibility(View.INVISIBLE);
        }else {
            binder.ivLineTop.setVisibility(View.VISIBLE);
        }
        if (getItemPosition(item) == getData().size()-1) {
            binder.ivLineBottom.setVisibility(View.INVISIBLE);
        }else{
            binder.ivLineBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BaseVBHolder<ReportItemDetailBinding> createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent) {
        return new BaseVBHolder<>(ReportItemDetailBinding.inflate(inflater, parent, false));
    }
}

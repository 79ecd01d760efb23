/*
 * Binds ReportRecordInfo day groups, where each row shows the day text and a nested vertical list
 * of that day's records. On every bind, convert builds a new UseRecordAdapter over
 * item.getRecord() and sets a LinearLayoutManager on the row's inner RecyclerView.
 */
package com.dalritra.ultramobileclient.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fendadex.common.base.BaseVBAdapter;
import com.fendadex.common.base.BaseVBHolder;
import com.dalritra.ultramobileclient.R;
import com.dalritra.ultramobileclient.bean.ReportRecordInfo;
import com.dalritra.ultramobileclient.databinding.ReportItemRecordBinding;

import java.util.List;

public class UseReportAdapter extends BaseVBAdapter<ReportRecordInfo, BaseVBHolder<ReportItemRecordBinding>> {
    /**
     * Overwritten on every bind, so it refers only to the adapter of the row bound most recently,
     * not to one adapter per row.
     */
    private UseRecordAdapter recordAdapter;
    public UseReportAdapter(@Nullable List<ReportRecordInfo> data) {
        super(R.layout.report_item_record, data);
    }

    @Override
    protected void convert(@NonNull BaseVBHolder<ReportItemRecordBinding> vbHolder, ReportRecordInfo item) {
        ReportItemRecordBinding binder = vbHolder.getViewBinding();
        binder.tvRecordDay.setText(item.getTime());
        // A fresh adapter per bind means a recycled row drops the previous day's records.
        // UseRecordAdapter's first-row and last-row line rules then apply within this day's list
        // alone.
        recordAdapter = new UseRecordAdapter(item.getRecord());
        binder.rlvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        binder.rlvRecord.setAdapter(recordAdapter);
    }

    @Override
    protected BaseVBHolder<ReportItemRecordBinding> createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent) {
        return new BaseVBHolder<>(ReportItemRecordBinding.inflate(inflater, parent, false));
    }
}

/*
 * Base for quick adapters whose row holders are built by subclasses from an inflater and parent,
 * replacing the library's default holder creation.
 */
package com.fendadex.common.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 适配ViewBinding的QuickAdapter
 */
public abstract class BaseVBAdapter<T, VbHolder extends BaseViewHolder> extends BaseQuickAdapter<T, VbHolder> {

    public BaseVBAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Hands holder creation to createViewHolder with an inflater from getContext().
     */
    @Override
    protected VbHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, LayoutInflater.from(getContext()), parent);
    }

    /**
     * Subclasses inflate their row from the given inflater and parent and wrap it in a holder;
     * viewType is passed through unchanged.
     */
    protected abstract VbHolder createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent);

}

/*
 * Row holder that keeps the view binding it was built from and uses the binding's root as its item
 * view, so rows reach their views through getViewBinding.
 */
package com.fendadex.common.base;

import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 使用ViewBinding的ViewHolder
 */
public class BaseVBHolder<VB extends ViewBinding> extends BaseViewHolder {

    private VB binding;

    public BaseVBHolder(VB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }


    public VB getViewBinding() {
        return binding;
    }


}

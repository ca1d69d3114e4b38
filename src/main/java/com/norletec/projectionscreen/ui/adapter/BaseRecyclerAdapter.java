/*
 * Generic base for RecyclerView adapters. It keeps the items in mDatas, replaces them in one step
 * through addAllAndClear, and sends row clicks to one OnItemClickListener together with the item.
 * Subclasses create the BaseViewHolder around a data binding and fill it on bind.
 */
package com.norletec.projectionscreen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {
    protected LayoutInflater mLayoutInflater;
    protected List<T> mDatas = new ArrayList<>();
    protected OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public List<T> getAllDatas() {
        return mDatas;
    }

    /**
     * The list is cleared before copying. Because getAllDatas returns this same list, passing its
     * result here empties the adapter.
     */
    public void addAllAndClear(List<T> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Subclasses that override this must call super, or their rows get no click handler.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // The position is read when the click happens, not when the row is bound, so rows
                // moved by later changes still report their current index.
                int index = holder.getBindingAdapterPosition();
                onItemClickListener.onItemClick(view, index, getItem(index));
            }
        });
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);
    }

    /**
     * Keeps the binding the row was built from, so onBindViewHolder can reach its views without
     * findViewById.
     */
    public static class BaseViewHolder<VB extends ViewDataBinding> extends RecyclerView.ViewHolder {
        private final VB binding;

        public BaseViewHolder(VB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public VB getViewDataBinding() {
            return binding;
        }
    }
}

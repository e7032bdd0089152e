/*
 * A RecyclerView adapter for mixed rows. Each content entry pairs a view type id with a DataItem,
 * and that id picks the registered row type that builds the holder. setItems diffs the new list
 * against the current one using the items' isSameData and isSameContent, replaces the content, and
 * then sends only the resulting change events. createContentList wraps a list of items under one
 * shared type id.
 */
package com.brivirel.sos.core.recycler;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SimpleAdapter extends RecyclerView.Adapter<DataViewHolder<? extends DataItem>> {

    /**
     * This is keyed by type id. Every id used in the content must be registered here, otherwise
     * get returns null and onCreateViewHolder fails on it.
     */
    private final SparseArray<RecyclerItemViewType> mViewTypeArray;
    /**
     * This is the adapter's own copy of the shown rows, and only updateItemsInternal replaces it.
     */
    private final List<RecyclerContentItem> mContent = new ArrayList<>();

    public SimpleAdapter(SparseArray<RecyclerItemViewType> viewTypes) {
        mViewTypeArray = viewTypes;
    }

    @NonNull
    @Override
    public DataViewHolder<? extends DataItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the value that getItemViewType returned, which is the entry's own viewType.
        return mViewTypeArray.get(viewType).createViewHolder(parent.getContext(), parent);
    }

    @Override
    public int getItemViewType(int position) {
        return mContent.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder<? extends DataItem> holder, int position) {
        // Binding goes through bindData, so the holder casts the item to its own type before its
        // bind runs.
        holder.bindData(mContent.get(position).data);
    }

    @Override
    public int getItemCount() {
        return mContent.size();
    }

    public void setItems(List<RecyclerContentItem> list) {
        // DiffUtil.calculateDiff runs synchronously on the calling thread, so a long list costs
        // time here.
        updateItemsInternal(createDiffCallback(list), list);
    }

    private DiffUtil.Callback createDiffCallback(List<RecyclerContentItem> list) {
        // The callback copies both lists, so clearing mContent afterwards does not change what it
        // compares.
        return new RecyclerContentDiffCallback(mContent, list);
    }

    private void updateItemsInternal(DiffUtil.Callback callback, List<RecyclerContentItem> content) {
        // The order matters. The diff is computed while mContent still holds the old rows, and the
        // content is swapped before dispatch, because the notify calls make RecyclerView read the
        // new size and items.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        mContent.clear();
        // The caller's list is copied in, so later edits to that list do not reach the adapter
        // until setItems is called again.
        mContent.addAll(content);
        result.dispatchUpdatesTo(this);
    }

    public static List<RecyclerContentItem> createContentList(int viewType, List<? extends DataItem> dataItemList) {
        // For example, three items with type 5 become three entries of type 5, and an empty list
        // yields an empty content list.
        List<RecyclerContentItem> content = new ArrayList<>(dataItemList.size());
        for (DataItem item : dataItemList) {
            content.add(new RecyclerContentItem(viewType, item));
        }
        return content;
    }

    /**
     * One row: the type id that selects the row type, and the item to bind.
     */
    public static class RecyclerContentItem {
        final int viewType;
        final DataItem data;

        public RecyclerContentItem(int viewType, DataItem data) {
            this.viewType = viewType;
            this.data = data;
        }
    }

    public static class RecyclerContentDiffCallback extends DiffUtil.Callback {
        /**
         * These snapshots are taken at construction, so the diff sees stable lists even after the
         * adapter clears mContent.
         */
        private final List<RecyclerContentItem> mOldItems = new ArrayList<>();
        private final List<RecyclerContentItem> mNewItems = new ArrayList<>();

        RecyclerContentDiffCallback(List<RecyclerContentItem> oldItems, List<RecyclerContentItem> newItems) {
            mOldItems.addAll(oldItems);
            mNewItems.addAll(newItems);
        }

        @Override
        public int getOldListSize() {
            return mOldItems.size();
        }

        @Override
        public int getNewListSize() {
            return mNewItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // This is the identity check, from which DiffUtil works out moves, inserts and
            // removals.
            return mOldItems.get(oldItemPosition).data.isSameData(mNewItems.get(newItemPosition).data);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // This is asked only for pairs already judged the same item; false makes DiffUtil send
            // a change for that row.
            return mOldItems.get(oldItemPosition).data.isSameContent(mNewItems.get(newItemPosition).data);
        }
    }
}

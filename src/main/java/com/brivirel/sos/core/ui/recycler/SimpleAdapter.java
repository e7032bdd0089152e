/*
 * Adapter over a list of (view type, DataItem) pairs that resolves each view type through a
 * SparseArray of RecyclerItemViewType. setItems diffs the current list against the new one using
 * the items' isSameData and isSameContent, swaps in the new list, then dispatches the minimal
 * change set. createContentList wraps a data list in pairs that all share one view type.
 */
package com.brivirel.sos.core.ui.recycler;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SimpleAdapter extends RecyclerView.Adapter<DataViewHolder<? extends DataItem>> {

    /**
     * Keyed by type id; every viewType used in the content must have an entry, since
     * SparseArray.get returns null for a missing key and the next call then throws.
     */
    private final SparseArray<RecyclerItemViewType> mViewTypeArray;
    private final List<RecyclerContentItem> mContent = new ArrayList<>();

    public SimpleAdapter(SparseArray<RecyclerItemViewType> viewTypeArray) {
        mViewTypeArray = viewTypeArray;
    }

    @Override
    public DataViewHolder<? extends DataItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        return mViewTypeArray.get(viewType).createViewHolder(parent.getContext(), parent);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is stored per item, so one list can mix row kinds.
        return mContent.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder<? extends DataItem> holder, int position) {
        holder.bindData(mContent.get(position).data);
    }

    @Override
    public int getItemCount() {
        return mContent.size();
    }

    public void setItems(List<RecyclerContentItem> content) {
        updateItemsInternal(createDiffCallback(content), content);
    }

    private DiffUtil.Callback createDiffCallback(List<RecyclerContentItem> newContent) {
        return new RecyclerContentDiffCallback(mContent, newContent);
    }

    private void updateItemsInternal(DiffUtil.Callback diffCallback, List<RecyclerContentItem> newContent) {
        // The diff is computed before mContent is replaced, and dispatchUpdatesTo runs after, so
        // the RecyclerView's follow-up calls to getItemCount and onBindViewHolder see the new
        // list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        mContent.clear();
        mContent.addAll(newContent);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * For example, view type 5 with three data items yields three entries, each with type 5.
     */
    public static List<RecyclerContentItem> createContentList(int viewType, List<? extends DataItem> dataList) {
        List<RecyclerContentItem> content = new ArrayList<>(dataList.size());
        for (DataItem dataItem : dataList) {
            content.add(new RecyclerContentItem(viewType, dataItem));
        }
        return content;
    }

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
         * Both lists are copied, so the diff does not depend on mContent, which
         * updateItemsInternal clears right after calculateDiff.
         */
        private final List<RecyclerContentItem> mOldItems = new ArrayList<>();
        private final List<RecyclerContentItem> mNewItems = new ArrayList<>();

        RecyclerContentDiffCallback(List<RecyclerContentItem> oldItems,
                                    List<RecyclerContentItem> newItems) {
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
            // Identity is decided by the data alone; the view type is not compared.
            return mOldItems.get(oldItemPosition).data.isSameData(mNewItems.get(newItemPosition).data);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // DiffUtil calls this only for pairs already matched by areItemsTheSame.
            return mOldItems.get(oldItemPosition).data.isSameContent(mNewItems.get(newItemPosition).data);
        }
    }
}

package elvelor.core.dexbuild.org.view.swipe;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a DragListView. displayItems is the list shown, kept by reference, so a drag
 * reorders the caller's list too; getItemKey gives each item's stable id.
 */
public abstract class SwipeBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List displayItems = new ArrayList();
    // Set by DragListView.setAdapter; holders start their drags through it.
    public ItemTouchHelper dragHelper;
    public boolean dragEnabled = true;

    public SwipeBaseAdapter() {
        setHasStableIds(true);
    }

    public abstract long getItemKey(int position);

    public void setItems(List items) {
        displayItems = items;
    }

    public List getItems() {
        return displayItems;
    }

    public void clearItems() {
        displayItems.clear();
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public long getItemId(int position) {
        return getItemKey(position);
    }

    // A handle is shown only while its list can be dragged.
    public void bindSwipeViewHolder(SwipeViewHolder holder, int position) {
        if (holder.handle != null) {
            holder.handle.setVisibility(dragEnabled ? View.VISIBLE : View.GONE);
        }
    }

    public class SwipeViewHolder extends RecyclerView.ViewHolder {
        public final View handle;
        public final boolean dragOnLongPress;

        @SuppressLint("ClickableViewAccessibility")
        public SwipeViewHolder(View view, int handleViewId, boolean dragOnLongPress) {
            super(view);
            this.dragOnLongPress = dragOnLongPress;
            handle = view.findViewById(handleViewId);
            if (handle != null) {
                handle.setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        return startDrag();
                    }
                    return false;
                });
            }
            view.setOnClickListener(this::onItemClick);
            view.setOnLongClickListener(v -> dragOnLongPress ? startDrag() : onItemLongClick(v));
        }

        public boolean startDrag() {
            if (dragHelper == null || !dragEnabled) {
                return false;
            }
            dragHelper.startDrag(this);
            return true;
        }

        public void onItemClick(View view) {
        }

        public boolean onItemLongClick(View view) {
            return false;
        }
    }
}

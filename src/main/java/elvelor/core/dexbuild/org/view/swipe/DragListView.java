package elvelor.core.dexbuild.org.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose rows are dragged by their handles (ItemTouchHelper does the dragging).
 * A drag moves the item within the adapter's list; the drop is reported once, from start to end.
 */
public class DragListView extends FrameLayout {
    public final RecyclerView recyclerView;
    public final ItemTouchHelper touchHelper;
    public SwipeBaseAdapter adapter;
    public OnDragListener dragListener;
    public boolean canDragHorizontally = true;
    public boolean canDragVertically = true;
    public int dragFrom = RecyclerView.NO_POSITION;

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchHelper = new ItemTouchHelper(new DragCallback());
        touchHelper.attachToRecyclerView(recyclerView);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(SwipeBaseAdapter adapter, boolean hasFixedItemSize) {
        this.adapter = adapter;
        recyclerView.setHasFixedSize(hasFixedItemSize);
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.dragHelper = touchHelper;
            adapter.dragEnabled = canDragHorizontally || canDragVertically;
        }
    }

    public void setCanDragHorizontally(boolean canDrag) {
        canDragHorizontally = canDrag;
        if (adapter != null) {
            adapter.dragEnabled = canDragHorizontally || canDragVertically;
        }
    }

    public void setCanDragVertically(boolean canDrag) {
        canDragVertically = canDrag;
        if (adapter != null) {
            adapter.dragEnabled = canDragHorizontally || canDragVertically;
        }
    }

    public void setDragListListener(OnDragListener listener) {
        dragListener = listener;
    }

    public interface OnDragListener {
        void onItemDragged(int fromPosition, int toPosition);
    }

    public class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder holder) {
            int flags = (canDragVertically ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0)
                    | (canDragHorizontally ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0);
            return makeMovementFlags(flags, 0);
        }

        // Rows start their own drags (handle touch, or long press when the holder asks for it).
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
            int fromPos = from.getAdapterPosition();
            int toPos = to.getAdapterPosition();
            adapter.displayItems.add(toPos, adapter.displayItems.remove(fromPos));
            adapter.notifyItemMoved(fromPos, toPos);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
            super.onSelectedChanged(holder, actionState);
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                dragFrom = holder.getAdapterPosition();
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder holder) {
            super.clearView(rv, holder);
            int from = dragFrom;
            dragFrom = RecyclerView.NO_POSITION;
            if (from != RecyclerView.NO_POSITION && dragListener != null) {
                dragListener.onItemDragged(from, holder.getAdapterPosition());
            }
        }
    }
}

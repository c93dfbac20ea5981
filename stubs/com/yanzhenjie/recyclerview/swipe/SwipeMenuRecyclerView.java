package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for yanzhenjie's SwipeMenuRecyclerView (the served one is built on the old support
 * library): with a menu creator set, each row scrolls sideways to show its right-hand menu
 * buttons, and a tap on one tells the menu item listener which row it was.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Only the right menu's items become buttons, and anything added to the left menu is never
        // shown; the library shows a left menu too.
        super.setAdapter(menuCreator == null || adapter == null ? adapter : new MenuAdapter(adapter));
    }

    private static final class RowHolder extends ViewHolder {
        final ViewHolder inner;

        RowHolder(HorizontalScrollView row, ViewHolder inner) {
            super(row);
            this.inner = inner;
        }
    }

    /** Puts each row of the given adapter beside its menu buttons. */
    private final class MenuAdapter extends Adapter<RowHolder> {
        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        MenuAdapter(Adapter<?> adapter) {
            this.adapter = (Adapter<ViewHolder>) adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder inner = adapter.onCreateViewHolder(parent, viewType);
            // The row is a plain horizontal scroll, so a swipe can stop part way, where the
            // library's rows snap open or shut.
            HorizontalScrollView row = new HorizontalScrollView(parent.getContext());
            row.setHorizontalScrollBarEnabled(false);
            LinearLayout line = new LinearLayout(parent.getContext());
            int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
            line.addView(inner.itemView, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            SwipeMenu left = new SwipeMenu();
            SwipeMenu right = new SwipeMenu();
            menuCreator.onCreateMenu(left, right, viewType);
            RowHolder holder = new RowHolder(row, inner);
            for (SwipeMenuItem item : right.items) {
                TextView button = new TextView(item.context);
                button.setText(item.text);
                button.setTextSize(item.textSize);
                button.setTextColor(item.textColor);
                button.setGravity(Gravity.CENTER);
                // Every button gets this fixed red, because the item here has no background of its
                // own to use.
                button.setBackgroundColor(0xFFE53935);
                button.setOnClickListener(v -> {
                    if (menuItemClickListener != null) {
                        menuItemClickListener.onItemClick(new SwipeMenuBridge(row, holder.getAdapterPosition()));
                    }
                });
                line.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
            }
            row.addView(line, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            holder.itemView.scrollTo(0, 0);
            adapter.onBindViewHolder(holder.inner, position);
        }
    }
}

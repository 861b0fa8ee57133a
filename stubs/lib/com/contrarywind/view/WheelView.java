// Stand-in for the WheelView library's WheelView: a vertical list where a tap selects an item.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

/**
 * Shows the adapter's items as a scrolling list of centred rows split by divider lines. Tapping a
 * row makes it the current item, draws it in the centre text colour and reports its index to the
 * listener. setCurrentItem changes the current item without reporting it.
 */
public class WheelView extends ListView {

    private ArrayWheelAdapter<?> wheelAdapter;

    private int currentItem;

    private int textColorCenter = Color.BLACK;

    private int textColorOut = Color.GRAY;

    // In sp, as TextView.setTextSize takes it.
    private float textSize = 16;

    // In pixels; 0 keeps each row's natural height.
    private int itemHeight;

    // Named in full: AdapterView has a nested OnItemSelectedListener of its own.
    private com.contrarywind.listener.OnItemSelectedListener onItemSelectedListener;

    private final BaseAdapter rows = new BaseAdapter() {
        @Override
        public int getCount() {
            return wheelAdapter == null ? 0 : wheelAdapter.getItemsCount();
        }

        @Override
        public Object getItem(int position) {
            return wheelAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(parent.getContext());
                row.setGravity(Gravity.CENTER);
            }
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    itemHeight > 0 ? itemHeight : AbsListView.LayoutParams.WRAP_CONTENT));
            row.setTextSize(textSize);
            row.setTextColor(position == currentItem ? textColorCenter : textColorOut);
            row.setText(String.valueOf(getItem(position)));
            return row;
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(rows);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCurrentItem(position);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(position);
                }
            }
        });
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        wheelAdapter = adapter;
        currentItem = 0;
        rows.notifyDataSetChanged();
    }

    /**
     * Makes index the current item and scrolls it into view.
     */
    public void setCurrentItem(int index) {
        currentItem = index;
        rows.notifyDataSetChanged();
        setSelection(index);
    }

    public void setDividerColor(int color) {
        setDivider(new ColorDrawable(color));
        setDividerHeight(1);
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        rows.notifyDataSetChanged();
    }

    public void setTextSize(float size) {
        textSize = size;
        rows.notifyDataSetChanged();
    }

    public void setItemHeight(int height) {
        itemHeight = height;
        rows.notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(com.contrarywind.listener.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }
}

// Stand-in for the PickerView library's ArrayWheelAdapter: the items a WheelView shows.
package com.bigkoo.pickerview.adapter;

import java.util.List;

/**
 * Holds a WheelView's items; each is shown as its toString().
 */
public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }
}

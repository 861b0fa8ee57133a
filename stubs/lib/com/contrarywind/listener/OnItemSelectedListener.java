// Stand-in for the WheelView library's OnItemSelectedListener: the index the user picked.
package com.contrarywind.listener;

/**
 * Told the index of the item the user selected in a WheelView.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}

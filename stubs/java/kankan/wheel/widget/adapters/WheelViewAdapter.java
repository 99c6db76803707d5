/*
 * Stand-in for the kankan wheel library (kankan.wheel.widget.adapters): the items a WheelView
 * shows.
 */
package kankan.wheel.widget.adapters;

public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}

/*
 * Stand-in for the kankan wheel widget library, which no registry serves: a vertical wheel of
 * text items showing the current item between its neighbours; a fling or drag moves one item up or
 * down, and every change of the current item is told to the changing listeners.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends TextView {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private String[] items = new String[0];
    private int currentItem;
    private float downY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setItems(String[] items) {
        this.items = items;
        currentItem = Math.min(currentItem, Math.max(0, items.length - 1));
        showItems();
    }

    public void setCurrentItem(int index) {
        if (items.length == 0) {
            return;
        }
        // An out-of-range index is clamped to the nearest item here; the real WheelView, when not
        // cyclic, ignores such an index and keeps its current item.
        final int item = Math.max(0, Math.min(items.length - 1, index));
        if (item != currentItem) {
            final int old = currentItem;
            currentItem = item;
            showItems();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, item);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void showItems() {
        final StringBuilder text = new StringBuilder();
        for (int i = currentItem - 1; i <= currentItem + 1; i++) {
            text.append(i >= 0 && i < items.length ? items[i] : "").append(i < currentItem + 1 ? "\n" : "");
        }
        setText(text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Dragging up shows the next item, dragging down the previous one.
            final float dy = event.getY() - downY;
            if (Math.abs(dy) > getLineHeight() / 2f) {
                // Each drag moves exactly one item; the real wheel follows the finger and flings,
                // and can pass several items in one gesture.
                setCurrentItem(currentItem + (dy < 0 ? 1 : -1));
            }
        }
        return true;
    }
}

/*
 * Stand-in for the kankan wheel widget library, which no registry serves: the listener told
 * when a wheel's current item changes.
 */
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}

/*
 * Indexes start at 1, unlike ordinals: HOMOSEXUAL has index 2 but ordinal 1.
 */
package tn.network.core.models.data.profile;

public enum Orientation {
    STRAIGHT(1),
    HOMOSEXUAL(2);

    private final int index;

    Orientation(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

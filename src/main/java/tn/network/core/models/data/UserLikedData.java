/*
 * Carries one flag from a like response: whether the like produced a new match, read from the JSON
 * key isNewMatch and returned by isLikeMatched.
 */
package tn.network.core.models.data;

import com.google.gson.annotations.Expose;

public class UserLikedData {
    @Expose
    private boolean isNewMatch;

    public boolean isLikeMatched() {
        return isNewMatch;
    }

    public void setIsLikeMatched(boolean isNew) {
        isNewMatch = isNew;
    }
}

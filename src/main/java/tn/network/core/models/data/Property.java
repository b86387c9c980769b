/*
 * Id and title pair read from the server; only the id has a getter.
 */
package tn.network.core.models.data;

import com.google.gson.annotations.Expose;

/**
 * A server-side value: its id and a readable title.
 */
public class Property {
    @Expose
    private String id;
    @Expose
    private String title;

    public Property(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }
}

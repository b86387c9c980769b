/*
 * Base of every API request: it holds a path, the class the answer's data parses into, and the
 * response once it arrives. isSuccess stays false until setResponse is given a successful
 * response.
 */
package tn.network.core.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * One request to the dating API. Its exposed fields are the request body; the parsed answer is
 * set on it before it is handed to the receivers.
 */
public abstract class ServerAction<D> {
    /**
     * The app's Gson: only exposed fields are read and written.
     */
    public static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    /**
     * Transient and unexposed, so Gson leaves these out of the request body.
     */
    private final transient String path;
    private final transient Class<D> dataClass;
    private transient ServerResponse<D> response;

    protected ServerAction(String path, Class<D> dataClass) {
        this.path = path;
        this.dataClass = dataClass;
    }

    public String getPath() {
        return path;
    }

    public Class<D> getDataClass() {
        return dataClass;
    }

    public ServerResponse<D> getResponse() {
        return response;
    }

    public void setResponse(ServerResponse<D> response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response != null && response.isSuccess();
    }
}

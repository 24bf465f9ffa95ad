package com.lgc.garylianglib.actions;

import java.util.HashMap;

/**
 * The event an action posts on the bus for each reply. It is built only by
 * {@link ActionCreator#sendEvent(String, int, String, Object...)}; subscribers switch on the
 * identifying tag and treat only an error type of 200 as success.
 */
public class Action {

    /**
     * Key under which the reply (the whole response as JSON) is kept.
     */
    public static final String KEY_DEFAULT_OBJ = "key_default_action_obj_";

    /**
     * Key under which the message of a failed request is kept.
     */
    public static final String KEY_MSG = "KEY_MSG";

    private final String type;
    private final int errorType;
    private final String identifying;
    private final HashMap<String, Object> data;

    Action(String type, int errorType, String identifying, HashMap<String, Object> data) {
        this.type = type;
        this.errorType = errorType;
        this.identifying = identifying;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    /**
     * The request tag (the relative URL path the request was made with).
     */
    public String getIdentifying() {
        return identifying;
    }

    /**
     * 200 for a successful reply, -1 when the server answered with a result other than 1, the HTTP
     * code for an HTTP error, or the action's netError for any other failure.
     */
    public int getErrorType() {
        return errorType;
    }

    /**
     * The JSON of the whole reply; null when the request failed.
     */
    public Object getUserData() {
        return data.get(KEY_DEFAULT_OBJ);
    }

    /**
     * The failure message of the given action, or "" when it carries none.
     */
    public String getMsg(Action action) {
        Object msg = action.data.get(KEY_MSG);
        return msg == null ? "" : msg.toString();
    }
}

package com.selrolin.smarttraining.util.jpush;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain stand-in for the push client's alias helper: the push service itself is not part of this
 * build, so setting an alias only keeps it (in SharedPreferences "push_alias"). The app sets "0"
 * on first run and on logout and the user id after login.
 */
public class TagAliasOperatorHelper {

    /** Action code for setting the alias. */
    private static final int ACTION_SET = 2;

    private static final String PREFS = "push_alias";
    private static final String KEY_ALIAS = "alias";

    /**
     * One shared instance with no state of its own; the alias lives only in the preferences.
     */
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /** Carries out bean: an alias action with action 2 (set) keeps bean.alias. Other requests are ignored. */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        // Only set requests are kept. Other actions, or a request with neither flag set, leave the
        // stored alias as it is. sequence is not used.
        if (bean == null || !(bean.isAliasAction || bean.shouldApply) || bean.action != ACTION_SET) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // apply() writes asynchronously. Each set replaces the alias stored before.
        sp.edit().putString(KEY_ALIAS, bean.alias).apply();
    }

    /** Same as {@link #handleAction}. */
    public void execute(Context context, int sequence, TagAliasBean bean) {
        handleAction(context, sequence, bean);
    }

    /** One alias request. isAliasAction and shouldApply are two names for the same flag: either marks an alias request. */
    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
        public boolean shouldApply;
    }
}

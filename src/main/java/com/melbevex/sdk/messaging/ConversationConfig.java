/*
 * Holds the settings of a new conversation. The constructor stores each value exactly as given,
 * and the getters return the same references, so the customData map and the moderators list stay
 * shared with the caller rather than copied. The fields are final, but the map and list they point
 * to can still change.
 */
package com.melbevex.sdk.messaging;

import java.util.List;
import java.util.Map;

/**
 * The settings of a new conversation, beyond its participants.
 */
public class ConversationConfig {
    private final String title;
    private final boolean distinct;
    private final boolean enablePublicJoin;
    /**
     * Nothing here checks customData or moderators, so either may be null and is passed on as
     * null.
     */
    private final Map<Object, Object> customData;
    private final List<String> moderators;
    private final boolean uberConversation;

    /**
     * enablePublicJoin lets users who are not participants join.
     */
    public ConversationConfig(String title, boolean distinct, boolean enablePublicJoin, Map<Object, Object> customData,
                              List<String> moderators, boolean uberConversation) {
        this.title = title;
        this.distinct = distinct;
        this.enablePublicJoin = enablePublicJoin;
        this.customData = customData;
        this.moderators = moderators;
        this.uberConversation = uberConversation;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDistinct() {
        return distinct;
    }

    public boolean isEnablePublicJoin() {
        return enablePublicJoin;
    }

    public Map<Object, Object> getCustomData() {
        return customData;
    }

    public List<String> getModerators() {
        return moderators;
    }

    public boolean isUberConversation() {
        return uberConversation;
    }
}

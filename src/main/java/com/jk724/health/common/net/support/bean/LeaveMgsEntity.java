/*
 * Groups a numeric user message id, a text health manager id and the message content into one
 * object set by the constructor and changeable through setters.
 */
package com.jk724.health.common.net.support.bean;

public class LeaveMgsEntity {
    /**
     * userMessageId : 0
     * healthManagerId : 0
     * content : string
     */

    private int userMessageId;
    /**
     * Typed as String even though the sample above shows 0, so callers pass this id as text.
     */
    private String healthManagerId;
    private String content;

    public LeaveMgsEntity(int userMessageId, String healthManagerId, String content) {
        this.userMessageId = userMessageId;
        this.healthManagerId = healthManagerId;
        this.content = content;
    }

    public int getUserMessageId() {
        return userMessageId;
    }

    public void setUserMessageId(int userMessageId) {
        this.userMessageId = userMessageId;
    }

    public String getHealthManagerId() {
        return healthManagerId;
    }

    public void setHealthManagerId(String healthManagerId) {
        this.healthManagerId = healthManagerId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Carries a parent comment pid and a type string together as one event object. Both fields are
 * mutable strings, set by the constructor or by the setters.
 */
package com.norvitor.ui.eventbus;

public class GetCommentPid {

    /**
     * 上级评论Pid
     */
    private String commentPid;

    private String type;

    public GetCommentPid(String commentPid, String type) {
        this.commentPid = commentPid;
        this.type = type;
    }

    public String getCommentPid() {
        return commentPid;
    }

    public void setCommentPid(String commentPid) {
        this.commentPid = commentPid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

package com.welravel.review.model;

/**
 * Comment settings of a college (type 3) teacher, the answer of admin/detail: online state
 * (1 online, 0 offline) and the levels taken ("1" test, "2" main, "1,2" both, "" none).
 */
public class TeacherStatusInfo {
    private int commentOnlineStatus;
    private String commentLevel;

    public int getCommentOnlineStatus() {
        return commentOnlineStatus;
    }

    public String getCommentLevel() {
        return commentLevel;
    }
}

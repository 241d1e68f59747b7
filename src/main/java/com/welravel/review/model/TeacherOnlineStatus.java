/*
 * Holds a teacher's offline count, id and work status.
 */
package com.welravel.review.model;

import java.io.Serializable;

/**
 * 老师的在线状态
 */

public class TeacherOnlineStatus implements Serializable {

    /**
     * The fields are public as well as having accessors, so direct writes and setter calls change
     * the same state, and no setter logic can be relied on to run.
     */
    public int offLineCount;
    public String teacherId;
    public String workStatus;

    public int getOffLineCount() {
        return offLineCount;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setOffLineCount(int offLineCount) {
        this.offLineCount = offLineCount;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }
}

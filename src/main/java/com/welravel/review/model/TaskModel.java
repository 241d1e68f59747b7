/*
 * Holds two counters, commentSize and notCommentSize, that are set and read independently; nothing
 * keeps them in step or derives a total.
 */
package com.welravel.review.model;

import java.io.Serializable;

/**
 * 任务讨论区首页任务显示实体类
 */

public class TaskModel implements Serializable {
   private int commentSize;
   private int notCommentSize;

    public int getCommentSize() {
        return commentSize;
    }

    public int getNotCommentSize() {
        return notCommentSize;
    }

    public void setCommentSize(int commentSize) {
        this.commentSize = commentSize;
    }

    public void setNotCommentSize(int notCommentSize) {
        this.notCommentSize = notCommentSize;
    }
}

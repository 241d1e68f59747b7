package com.welravel.review.model;

import java.util.List;

/**
 * One page of the college (type 3) task list (production/comment/list): the rows and the total.
 * infoKind is set by the list (0 pending tab, 1 other tabs) before it is posted as REFRESH_COUNT.
 */
public class TaskInfoBean {
    private List<TaskDetailModel.ContentBean> list;
    private int total;
    private int infoKind;

    public List<TaskDetailModel.ContentBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getInfoKind() {
        return infoKind;
    }

    public void setInfoKind(int infoKind) {
        this.infoKind = infoKind;
    }
}

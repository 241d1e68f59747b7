/*
 * Holds one task image record as public fields with matching getters and setters, so values can be
 * read or written either way. It has two separate image fields, taskImage and taskImg, each set
 * and read on its own; nothing ties one to the other.
 */
package com.welravel.reviewed.bean;

public class ClassTaskImage {
    public String id;
    public String taskImage;
    public String taskImg;
    public String taskId;
    public String taskSound;

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskImage() {
        return taskImage;
    }

    public String getTaskImg() {
        return taskImg;
    }

    public String getTaskSound() {
        return taskSound;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskImage(String taskImage) {
        this.taskImage = taskImage;
    }

    public void setTaskImg(String taskImg) {
        this.taskImg = taskImg;
    }

    public void setTaskSound(String taskSound) {
        this.taskSound = taskSound;
    }
}

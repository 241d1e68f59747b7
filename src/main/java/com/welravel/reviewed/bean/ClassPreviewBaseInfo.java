/*
 * Carries the data for previewing one class task: the task's image, list of images and recorded
 * sound, the student's and teacher's profile fields, a like count and the teacher's comment on the
 * task. Every field is set and read through plain getters and setters with no checks or
 * conversion, so values keep the form they were set in, including image sizes held as strings and
 * comments held as JSON text. The nested CommentInfo keeps its own task, student and teacher ids
 * next to the comment content.
 */
package com.welravel.reviewed.bean;

import java.util.List;

public class ClassPreviewBaseInfo {
    private String birthday;
    private String coverImage;
    private String grade;
    /**
     * Unlike the other fields, id is public, so it can be read or changed directly as well as
     * through getId and setId; both reach the same value.
     */
    public String id;
    /**
     * A primitive int, so a count that was never set reads as 0, not null.
     */
    private int likeCount;
    private String nickname;
    /**
     * Raw JSON text; nothing in this class parses or checks it.
     */
    private String otherCommentJson;
    private String studentId;
    private CommentInfo taskComment;
    private String taskImage;
    /**
     * Width and height are strings, so a caller must parse them, for example "640" into 640,
     * before using them as numbers; an unset value stays null.
     */
    private String taskImageHeight;
    private String taskImageWidth;
    /**
     * The list is stored and returned as the same object, so edits made through getTaskImages
     * change this bean's list.
     */
    private List<RecordClassBean.CourseTaskBean> taskImages;

    private String taskSound;
    /**
     * Length paired with taskSound; an int, so 0 when unset.
     */
    private int taskSoundSecond;
    private String teacherHead;
    private String teacherId;
    private String teacherNickname;
    private String teacherPhone;
    private String teacherRealName;
    private String userHead;
    private String userSex;
    private String username;

    /**
     * One comment on a task: its content as JSON text, a sound and a video each paired with a
     * length in seconds, and the ids of its task, student and teacher. It has no toString of its
     * own, so printing it shows only the class name and hash code.
     */
    public static class CommentInfo {

        private String contentJson;
        private String soundComment;
        private int soundCommentSecond;
        private String studentId;
        private String taskId;
        private String teacherId;
        private int videoCommentSecond;
        private String videoUrl;

        public String getContentJson() {
            return contentJson;
        }

        public String getSoundComment() {
            return soundComment;
        }

        public int getSoundCommentSecond() {
            return soundCommentSecond;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public int getVideoCommentSecond() {
            return videoCommentSecond;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setContentJson(String contentJson) {
            this.contentJson = contentJson;
        }

        public void setSoundComment(String soundComment) {
            this.soundComment = soundComment;
        }

        public void setSoundCommentSecond(int soundCommentSecond) {
            this.soundCommentSecond = soundCommentSecond;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setVideoCommentSecond(int videoCommentSecond) {
            this.videoCommentSecond = videoCommentSecond;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getGrade() {
        return grade;
    }

    public String getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOtherCommentJson() {
        return otherCommentJson;
    }

    public String getStudentId() {
        return studentId;
    }

    public CommentInfo getTaskComment() {
        return taskComment;
    }

    public String getTaskImage() {
        return taskImage;
    }

    public String getTaskImageHeight() {
        return taskImageHeight;
    }

    public String getTaskImageWidth() {
        return taskImageWidth;
    }

    public List<RecordClassBean.CourseTaskBean> getTaskImages() {
        return taskImages;
    }

    public String getTaskSound() {
        return taskSound;
    }

    public int getTaskSoundSecond() {
        return taskSoundSecond;
    }

    public String getTeacherHead() {
        return teacherHead;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherNickname() {
        return teacherNickname;
    }

    public String getTeacherPhone() {
        return teacherPhone;
    }

    public String getTeacherRealName() {
        return teacherRealName;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUsername() {
        return username;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOtherCommentJson(String otherCommentJson) {
        this.otherCommentJson = otherCommentJson;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setTaskComment(CommentInfo taskComment) {
        this.taskComment = taskComment;
    }

    public void setTaskImage(String taskImage) {
        this.taskImage = taskImage;
    }

    public void setTaskImageHeight(String taskImageHeight) {
        this.taskImageHeight = taskImageHeight;
    }

    public void setTaskImageWidth(String taskImageWidth) {
        this.taskImageWidth = taskImageWidth;
    }

    public void setTaskImages(List<RecordClassBean.CourseTaskBean> taskImages) {
        this.taskImages = taskImages;
    }

    public void setTaskSound(String taskSound) {
        this.taskSound = taskSound;
    }

    public void setTaskSoundSecond(int taskSoundSecond) {
        this.taskSoundSecond = taskSoundSecond;
    }

    public void setTeacherHead(String teacherHead) {
        this.teacherHead = teacherHead;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherNickname(String teacherNickname) {
        this.teacherNickname = teacherNickname;
    }

    public void setTeacherPhone(String teacherPhone) {
        this.teacherPhone = teacherPhone;
    }

    public void setTeacherRealName(String teacherRealName) {
        this.teacherRealName = teacherRealName;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Lists only part of the fields: birthday, coverImage, taskImages, teacherHead and
        // username are left out. String values are wrapped in single quotes, so an id of 7 prints
        // as id='7' and an unset one as id='null'. taskComment prints in Object's default form, or
        // as null when unset.
        return "ClassPreviewBaseInfo{"
                + "id='" + id + '\''
                + ", studentId='" + studentId + '\''
                + ", teacherId='" + teacherId + '\''
                + ", taskImage='" + taskImage + '\''
                + ", taskImageWidth='" + taskImageWidth + '\''
                + ", taskImageHeight='" + taskImageHeight + '\''
                + ", teacherRealName='" + teacherRealName + '\''
                + ", teacherNickname='" + teacherNickname + '\''
                + ", teacherPhone='" + teacherPhone + '\''
                + ", taskSound='" + taskSound + '\''
                + ", taskSoundSecond=" + taskSoundSecond
                + ", likeCount=" + likeCount
                + ", nickname='" + nickname + '\''
                + ", userHead='" + userHead + '\''
                + ", userSex='" + userSex + '\''
                + ", grade='" + grade + '\''
                + ", otherCommentJson='" + otherCommentJson + '\''
                + ", taskComment=" + taskComment
                + '}';
    }
}

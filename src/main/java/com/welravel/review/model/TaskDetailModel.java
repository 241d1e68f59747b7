/*
 * Models one page of task entries: the outer class keeps the list plus paging counters, and the
 * nested ContentBean holds one task's fields for a student. Values arrive through setters and
 * leave through getters. Only five ContentBean getters change what they return, replacing null or
 * empty text with a fixed placeholder so display code always gets non-empty text. Both classes are
 * Serializable, so a whole page can be passed as one object as long as every stored value,
 * including the content list and the Object-typed team, is serializable too.
 */
package com.welravel.review.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 任务列表实体类
 */
public class TaskDetailModel implements Serializable {

    private List<ContentBean> content;
    /**
     * Stored independently of content, so isEmpty reports only what was set here and never looks
     * at the list itself.
     */
    private boolean empty;
    private int totalElements;
    private int totalPages;
    private int size;
    /**
     * number and numberOfElements are strings while the other paging counters are ints, so callers
     * must parse them before doing arithmetic.
     */
    private String number;
    private int infoKind;
    private String numberOfElements;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getInfoKind() {
        return infoKind;
    }

    public String getNumber() {
        return number;
    }

    public String getNumberOfElements() {
        return numberOfElements;
    }

    public int getSize() {
        return size;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setInfoKind(int infoKind) {
        this.infoKind = infoKind;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setNumberOfElements(String numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * One task entry with no rules linking its fields; every getter except birthday, grade,
     * periods, userNum and username returns the stored value unchanged.
     */
    public static class ContentBean implements Serializable {

        private String id;
        private String studentId;
        private String systemNo;
        private String systemTitle;
        private String taskImage;
        private String taskSound;
        private String teacherId;
        private int countTask;
        private int allocationTime;
        /**
         * The image box, width and height are kept as strings rather than numbers, so any sizing
         * code has to parse them and handle null or non-numeric text.
         */
        private String taskImageBox;
        private String taskImageWidth;
        private String taskImageHeight;
        private int isComment;
        private int commentCount;
        private String teamId;
        private int courseType;
        private String currentTag;
        private String courseLevel;
        /**
         * ctime and commentTime below are longs, unlike the other counters, so they can hold
         * values beyond the int range; this class does no conversion on them.
         */
        private long ctime;
        private int reComment;
        private int reTaskCommentId;
        private int taskSoundSecond;
        private String courseName;
        private String username;
        private String userNum;
        private String periods;
        private String subjectName;
        private String head;
        private String birthday;
        private String sex;
        private String grade;



        private long commentTime;
        /**
         * Typed as Object, so whatever value is set is kept as is; Java serialization of the
         * enclosing entry fails with NotSerializableException if that value is not serializable.
         */
        private Object team;
        private int lessonType;
        private int onceTaskCount;
        private String courseId;
        /**
         * Explicitly starts at 0, which is also what an unset int field would hold, so a new entry
         * reads 0 until setCommentStatus is called.
         */
        private int commentStatus = 0;

        public int getAllocationTime() {
            return allocationTime;
        }

        public String getBirthday() {
            // TextUtils.isEmpty is true for null and for a zero-length string, so both come back
            // as the fixed text 暂无; a string of spaces is not empty and is returned as it is.
            return TextUtils.isEmpty(birthday) ? "暂无" : birthday;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getCommentStatus() {
            return commentStatus;
        }

        public long getCommentTime() {
            return commentTime;
        }

        public int getCountTask() {
            return countTask;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCourseLevel() {
            return courseLevel;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getCourseType() {
            // courseType and lessonType are plain ints with no range check; any value set is
            // returned as is.
            return courseType;
        }

        public long getCtime() {
            return ctime;
        }

        public String getCurrentTag() {
            return currentTag;
        }

        public String getGrade() {
            // Same rule as getBirthday: null or "" becomes 暂无, and any other value passes through.
            return TextUtils.isEmpty(grade) ? "暂无" : grade;
        }

        public String getHead() {
            return head;
        }

        public String getId() {
            return id;
        }

        public int getIsComment() {
            return isComment;
        }

        public int getLessonType() {
            return lessonType;
        }

        public int getOnceTaskCount() {
            return onceTaskCount;
        }

        public String getPeriods() {
            // Falls back to 0期 rather than 暂无, so for example both null and "" yield 0期.
            return TextUtils.isEmpty(periods) ? "0期" : periods;
        }

        public int getReComment() {
            return reComment;
        }

        public int getReTaskCommentId() {
            return reTaskCommentId;
        }

        public String getSex() {
            return sex;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getSystemNo() {
            return systemNo;
        }

        public String getSystemTitle() {
            return systemTitle;
        }

        public String getTaskImage() {
            return taskImage;
        }

        public String getTaskImageBox() {
            return taskImageBox;
        }

        public String getTaskImageHeight() {
            return taskImageHeight;
        }

        public String getTaskImageWidth() {
            return taskImageWidth;
        }

        public String getTaskSound() {
            return taskSound;
        }

        public int getTaskSoundSecond() {
            return taskSoundSecond;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public Object getTeam() {
            // Returns the stored Object without a cast, so callers must know its runtime type
            // before using it.
            return team;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getUserNum() {
            // Null or empty user numbers read as 暂无, so callers cannot tell a missing value from a
            // stored 暂无.
            return TextUtils.isEmpty(userNum) ? "暂无" : userNum;
        }

        public String getUsername() {
            // Same fallback for the user name; the setter still stores null, so only reading
            // through this getter hides it.
            return TextUtils.isEmpty(username) ? "暂无" : username;
        }

        public void setAllocationTime(int allocationTime) {
            this.allocationTime = allocationTime;
        }

        public void setBirthday(String birthday) {
            // Stores the raw value, including null; the 暂无 substitution happens only on read in
            // getBirthday.
            this.birthday = birthday;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setCommentStatus(int commentStatus) {
            this.commentStatus = commentStatus;
        }

        public void setCommentTime(long commentTime) {
            this.commentTime = commentTime;
        }

        public void setCountTask(int countTask) {
            this.countTask = countTask;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCourseLevel(String courseLevel) {
            this.courseLevel = courseLevel;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public void setCurrentTag(String currentTag) {
            this.currentTag = currentTag;
        }

        public void setGrade(String grade) {
            // Unlike getGrade, this keeps null or an empty string exactly as given.
            this.grade = grade;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsComment(int isComment) {
            this.isComment = isComment;
        }

        public void setLessonType(int lessonType) {
            this.lessonType = lessonType;
        }

        public void setOnceTaskCount(int onceTaskCount) {
            this.onceTaskCount = onceTaskCount;
        }

        public void setPeriods(String periods) {
            // Null is accepted here and turned into 0期 later by getPeriods.
            this.periods = periods;
        }

        public void setReComment(int reComment) {
            this.reComment = reComment;
        }

        public void setReTaskCommentId(int reTaskCommentId) {
            this.reTaskCommentId = reTaskCommentId;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setSystemNo(String systemNo) {
            this.systemNo = systemNo;
        }

        public void setSystemTitle(String systemTitle) {
            this.systemTitle = systemTitle;
        }

        public void setTaskImage(String taskImage) {
            this.taskImage = taskImage;
        }

        public void setTaskImageBox(String taskImageBox) {
            this.taskImageBox = taskImageBox;
        }

        public void setTaskImageHeight(String taskImageHeight) {
            this.taskImageHeight = taskImageHeight;
        }

        public void setTaskImageWidth(String taskImageWidth) {
            this.taskImageWidth = taskImageWidth;
        }

        public void setTaskSound(String taskSound) {
            this.taskSound = taskSound;
        }

        public void setTaskSoundSecond(int taskSoundSecond) {
            this.taskSoundSecond = taskSoundSecond;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setTeam(Object team) {
            this.team = team;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public void setUserNum(String userNum) {
            this.userNum = userNum;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}

/*
 * Holds the values for submitting a chosen comment script: course, template and script ids as
 * ints, plus student id, teacher id and level number as strings. equals and hashCode both use
 * exactly these six fields, so two beans with the same values count as one in a HashSet or as a
 * HashMap key. Changing a field after insertion leaves the bean filed under its old hash.
 */
package com.welravel.reviewed.bean;

import java.util.Objects;

public class CommentSubmitBean {

    private int courseId;
    private int templateId;
    private int scriptId;
    private String studentId;
    private String teacherId;
    private String levelNo;

    public int getCourseId() {
        return courseId;
    }

    public String getLevelNo() {
        return levelNo;
    }

    public int getScriptId() {
        return scriptId;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setLevelNo(String levelNo) {
        this.levelNo = levelNo;
    }

    public void setScriptId(int scriptId) {
        this.scriptId = scriptId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares classes with getClass, not instanceof, so a subclass instance never equals a
        // plain CommentSubmitBean, even with the same field values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CommentSubmitBean that = (CommentSubmitBean) o;
        // The ids compare as ints with ==, and the string fields go through Objects.equals, so two
        // null teacherIds count as equal.
        return
                courseId == that.courseId
                && templateId == that.templateId
                && scriptId == that.scriptId
                && Objects.equals(teacherId, that.teacherId)
                && Objects.equals(studentId, that.studentId)
                && Objects.equals(levelNo, that.levelNo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(courseId, templateId, scriptId, studentId, teacherId, levelNo);
    }
}

/*
 * Holds one chosen comment script with the ids of the teacher, student, course, template and level
 * it belongs to, all kept as strings. It implements Serializable, and since every field is a
 * String, a whole instance can go through Java serialization with no extra handling. Getters and
 * setters pass values through unchanged.
 */
package com.welravel.reviewed.bean;

import java.io.Serializable;

public class CommentBaseBean implements Serializable {

    private String teacherId;
    private String scriptId;
    private String studentId;
    private String templateName;
    private String templateId;
    private String scriptContent;
    private String levelNo;
    private String levelName;
    private String courseId;

    public String getCourseId() {
        return courseId;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelNo() {
        return levelNo;
    }

    public String getScriptContent() {
        return scriptContent;
    }

    public String getScriptId() {
        return scriptId;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelNo(String levelNo) {
        this.levelNo = levelNo;
    }

    public void setScriptContent(String scriptContent) {
        this.scriptContent = scriptContent;
    }

    public void setScriptId(String scriptId) {
        this.scriptId = scriptId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    @Override
    public String toString() {
        // Prints all nine fields; teacherId alone is not wrapped in quotes, so a teacherId of 12
        // shows as teacherId=12, while a levelNo of 3 shows as levelNo='3'.
        return "CommentBaseBean{"
                + "templateId='" + templateId + '\''
                + ", templateName='" + templateName + '\''
                + ", courseId='" + courseId + '\''
                + ", scriptId='" + scriptId + '\''
                + ", scriptContent='" + scriptContent + '\''
                + ", levelNo='" + levelNo + '\''
                + ", studentId='" + studentId + '\''
                + ", teacherId=" + teacherId
                + ", levelName='" + levelName + '\''
                + '}';
    }
}

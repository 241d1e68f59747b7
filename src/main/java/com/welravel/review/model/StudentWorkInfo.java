/*
 * Holds a student id, name and submit time as strings; the fields carry an m prefix that the
 * getter and setter names drop, so for example getName reads mName.
 */
package com.welravel.review.model;

import java.io.Serializable;

public class StudentWorkInfo implements Serializable {
  private String mStudentId;
  private String mName;
  private String mSubmitTime;

  public String getName() {
    return mName;
  }

  public String getStudentId() {
    return mStudentId;
  }

  public String getSubmitTime() {
    return mSubmitTime;
  }

  public void setName(String name) {
    mName = name;
  }

  public void setStudentId(String studentId) {
    mStudentId = studentId;
  }

  public void setSubmitTime(String submitTime) {
    mSubmitTime = submitTime;
  }
}

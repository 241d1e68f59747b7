/*
 * Plain holder of five public student profile strings, which RecordClassBean.convetStudentBean
 * fills.
 */
package com.welravel.reviewed.bean;

public class StudentBean {
  public String studentId;
  public String head;
  public String userNum;
  public String sex;
  public String grade;
}

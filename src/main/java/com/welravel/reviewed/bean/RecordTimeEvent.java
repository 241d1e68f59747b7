/*
 * Carries three long values, a begin, pause and record time, through plain getters and setters
 * with no checks; each stays 0 until set.
 */
package com.welravel.reviewed.bean;

public class RecordTimeEvent {
  private long beginTime;
  private long pauseTime;
  private long recordTime;

  public long getBeginTime() {
    return beginTime;
  }

  public long getPauseTime() {
    return pauseTime;
  }

  public long getRecordTime() {
    return recordTime;
  }

  public void setBeginTime(long beginTime) {
    this.beginTime = beginTime;
  }

  public void setPauseTime(long pauseTime) {
    this.pauseTime = pauseTime;
  }

  public void setRecordTime(long recordTime) {
    this.recordTime = recordTime;
  }
}

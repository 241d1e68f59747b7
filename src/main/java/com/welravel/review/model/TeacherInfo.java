/*
 * Holds one teacher's profile as plain fields, each read and written through its own getter and
 * setter with no checks or conversions. A value therefore reads back exactly as it was set and
 * stays null or 0 until then. Because the class is Serializable and every field is a String or an
 * int, an instance can be passed whole without extra handling.
 */
package com.welravel.review.model;

import java.io.Serializable;

/**
 * 老师的个人信息
 */

public class TeacherInfo implements Serializable {

    private String dataAuth;
    /**
     * Ids such as departmentId, dutyId and rankId are strings, so compare them with equals rather
     * than ==.
     */
    private String departmentId;
    private String dingUserid;
    private String dutyId;
    private String headImage;
    private String id;
    /**
     * isLogin and status are strings, not booleans, so comparisons must use the exact text stored
     * here.
     */
    private String isLogin;
    /**
     * joinDate, leaveDate and utime are kept as raw strings; this class does no parsing or format
     * check on them.
     */
    private String joinDate;
    private String leaveDate;
    private String leaveTrain;
    /**
     * level, sex and workPlaceCode are the only int fields, so they default to 0 rather than null
     * when never set.
     */
    private int level;
    private String mid;
    private String nickname;
    /**
     * getPassword and setPassword do no transformation, so the value is returned exactly as it was
     * set.
     */
    private String password;
    private String phone;
    private String rankId;
    private String realName;
    /**
     * sex is an int here, while the task entry keeps sex as a string, so the two values cannot be
     * compared directly.
     */
    private int sex;
    private String status;
    private String subject;
    private String userName;
    private String utime;
    /**
     * weixinIds is one string; any splitting into separate ids is left to callers.
     */
    private String weixinIds;
    /**
     * workPlace holds text while workPlaceCode below holds an int; setting one does not update the
     * other.
     */
    private String workPlace;
    private int workPlaceCode;

    public String getDataAuth() {
        return dataAuth;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDingUserid() {
        return dingUserid;
    }

    public String getDutyId() {
        return dutyId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getId() {
        return id;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public String getLeaveTrain() {
        return leaveTrain;
    }

    public int getLevel() {
        return level;
    }

    public String getMid() {
        return mid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getRankId() {
        return rankId;
    }

    public String getRealName() {
        return realName;
    }

    public int getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getUserName() {
        return userName;
    }

    public String getUtime() {
        return utime;
    }

    public String getWeixinIds() {
        return weixinIds;
    }

    public String getWorkPlace() {
        return workPlace;
    }

    public int getWorkPlaceCode() {
        return workPlaceCode;
    }

    public void setDataAuth(String dataAuth) {
        this.dataAuth = dataAuth;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDingUserid(String dingUserid) {
        this.dingUserid = dingUserid;
    }

    public void setDutyId(String dutyId) {
        this.dutyId = dutyId;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public void setLeaveTrain(String leaveTrain) {
        this.leaveTrain = leaveTrain;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public void setWeixinIds(String weixinIds) {
        this.weixinIds = weixinIds;
    }

    public void setWorkPlace(String workPlace) {
        this.workPlace = workPlace;
    }

    public void setWorkPlaceCode(int workPlaceCode) {
        this.workPlaceCode = workPlaceCode;
    }
}

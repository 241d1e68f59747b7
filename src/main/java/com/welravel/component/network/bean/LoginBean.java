/*
 * Mutable, serializable record of a user name, a token, a nested TeacherBean and twelve fields
 * typed as Object. Every field is private and reached only through a plain getter and setter pair.
 * There is no validation, copying or derived value, so whatever a setter or deserializer stores is
 * returned unchanged.
 */
package com.welravel.component.network.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    /**
     * These twelve fields are typed Object, so callers must check the runtime type before casting.
     * Each is null until set.
     */
    private Object code;
    private Object pwd;
    private Object phone;
    private Object origin;
    private Object rank;
    private Object subject;
    private Object cno;
    private Object department;
    private Object duty;
    private Object rankId;
    private Object departmentId;
    private Object dutyId;
    /**
     * Null until set, so readers of getTeacher must check for null before using it.
     */
    private TeacherBean teacher;
    private String userName;
    /**
     * Stored exactly as given; nothing here checks that it is non-null or non-empty.
     */
    private String token;

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public Object getPwd() {
        return pwd;
    }

    public void setPwd(Object pwd) {
        this.pwd = pwd;
    }

    public Object getPhone() {
        return phone;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public Object getOrigin() {
        return origin;
    }

    public void setOrigin(Object origin) {
        this.origin = origin;
    }

    public Object getRank() {
        return rank;
    }

    public void setRank(Object rank) {
        this.rank = rank;
    }

    public Object getSubject() {
        return subject;
    }

    public void setSubject(Object subject) {
        this.subject = subject;
    }

    public Object getCno() {
        return cno;
    }

    public void setCno(Object cno) {
        this.cno = cno;
    }

    public Object getDepartment() {
        return department;
    }

    public void setDepartment(Object department) {
        this.department = department;
    }

    public Object getDuty() {
        return duty;
    }

    public void setDuty(Object duty) {
        this.duty = duty;
    }

    public Object getRankId() {
        return rankId;
    }

    public void setRankId(Object rankId) {
        this.rankId = rankId;
    }

    public Object getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Object departmentId) {
        this.departmentId = departmentId;
    }

    public Object getDutyId() {
        return dutyId;
    }

    public void setDutyId(Object dutyId) {
        this.dutyId = dutyId;
    }

    /**
     * Returns the held instance itself, so changes made through it are seen by this record.
     */
    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Must be Serializable itself because it is a field of LoginBean. Writing a LoginBean whose
     * teacher field held a non-serializable value would fail with NotSerializableException.
     */
    public static class TeacherBean implements Serializable{

        /**
         * Identifiers and timestamps here are kept as String, so no parsing or range check happens
         * when they are set.
         */
        private String id;
        private String jobnumber;
        private String realName;
        private String userName;
        /**
         * Kept as a plain String, and it is written along with every other field whenever this
         * record is serialized.
         */
        private String password;
        /**
         * The outer record types rankId, dutyId and departmentId as Object, while these are
         * String. Nothing copies or compares values between the two levels.
         */
        private String rankId;
        private String dutyId;
        /**
         * level, sex and workPlaceCode are primitive ints, so they read 0 when never set and can
         * never be null, unlike the String fields.
         */
        private int level;
        private String nickname;
        private String headImage;
        private String status;
        private int sex;
        private String phone;
        private int workPlaceCode;
        private String workPlace;
        private String departmentId;
        private String del;
        private String ctime;
        private String utime;
        private String weixinIds;
        private String mid;
        private String isLogin;
        private String dataAuth;
        private String dingUserid;
        private String cid;
        private String vipTeacherId;
        private String note;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJobnumber() {
            return jobnumber;
        }

        public void setJobnumber(String jobnumber) {
            this.jobnumber = jobnumber;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        /**
         * Separate from LoginBean's own userName; nothing keeps the two values in sync.
         */
        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getRankId() {
            return rankId;
        }

        public void setRankId(String rankId) {
            this.rankId = rankId;
        }

        public String getDutyId() {
            return dutyId;
        }

        public void setDutyId(String dutyId) {
            this.dutyId = dutyId;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getWorkPlaceCode() {
            return workPlaceCode;
        }

        public void setWorkPlaceCode(int workPlaceCode) {
            this.workPlaceCode = workPlaceCode;
        }

        public String getWorkPlace() {
            return workPlace;
        }

        public void setWorkPlace(String workPlace) {
            this.workPlace = workPlace;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public String getDel() {
            return del;
        }

        public void setDel(String del) {
            this.del = del;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getUtime() {
            return utime;
        }

        public void setUtime(String utime) {
            this.utime = utime;
        }

        public String getWeixinIds() {
            return weixinIds;
        }

        public void setWeixinIds(String weixinIds) {
            this.weixinIds = weixinIds;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public String getDataAuth() {
            return dataAuth;
        }

        public void setDataAuth(String dataAuth) {
            this.dataAuth = dataAuth;
        }

        public String getDingUserid() {
            return dingUserid;
        }

        public void setDingUserid(String dingUserid) {
            this.dingUserid = dingUserid;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getVipTeacherId() {
            return vipTeacherId;
        }

        public void setVipTeacherId(String vipTeacherId) {
            this.vipTeacherId = vipTeacherId;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}

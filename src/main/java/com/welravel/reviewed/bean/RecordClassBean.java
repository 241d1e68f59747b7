/*
 * Holds one recorded class: course name and grade, a student's profile, one task image with its
 * size and a task sound, and lists of courseware, knowledge-point metadata, work photos and
 * comment scripts, each typed by a nested bean declared here. Fields are filled through the
 * setters, and the convert methods then reshape the lists into the view-side beans
 * ClassKnowLegerBean and ClassWordsBean, or copy profile fields into a StudentBean. The convert
 * methods iterate their list fields directly, so those lists must be set before the call: a null
 * list throws NullPointerException, while an empty one gives an empty result.
 */
package com.welravel.reviewed.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordClassBean {

  private String courseName;
  private List<CourseScript> commentScript;
  private String grade;
  /**
   * Public and mutable; convertImagesList repeats whatever this holds at call time, so reassigning
   * it changes that method's output.
   */
  public String url = "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/" +
      "u=1473836766,4030812874&fm=26&gp=0.jpg";

  private String taskId;
  private String uploadTime;
  private String taskImage;
  /**
   * Image width and height are kept as strings, not numbers, so a caller that sizes a view from
   * them has to parse them itself.
   */
  private String taskImageWidth;
  private String taskImageHeight;
  /**
   * The sound and its length are both strings as well; this class does no parsing or checking of
   * either.
   */
  private String taskSound;
  private String taskSoundSecond;
  private String studentId;
  private String head;
  private String mobile;
  private String sex;
  private String birthday;
  private String username;
  private String userNum;

  /**
   * No convert method reads this list; it is only exposed through its getter and setter.
   */
  private List<String> batchTaskList;
  /**
   * The explicit null is the same as the default: coursewareList stays null until
   * setCoursewareList runs, and convertGifUrlList and convertWordsList throw NullPointerException
   * before then.
   */
  private List<ClassTaskImage> taskList = null;
  private List<CoursewareListBean> coursewareList = null;
  /**
   * Read by the no-argument convertKnowList; the overload that takes a list ignores this field.
   */
  private List<CoursewareMetaListBean> coursewareMetaList;
  //课堂作品照片
  private List<CourseTaskBean> taskImages;

  /**
   * Getters hand back the stored list itself, not a copy, so a caller that modifies it changes
   * this bean's state and what the convert methods later see.
   */
  public List<String> getBatchTaskList() {
    return batchTaskList;
  }

  public String getBirthday() {
    return birthday;
  }

  public List<CourseScript> getCommentScript() {
    return commentScript;
  }

  public String getCourseName() {
    return courseName;
  }

  public List<CoursewareListBean> getCoursewareList() {
    return coursewareList;
  }

  public List<CoursewareMetaListBean> getCoursewareMetaList() {
    return coursewareMetaList;
  }

  public String getGrade() {
    return grade;
  }

  public String getHead() {
    return head;
  }

  public String getMobile() {
    return mobile;
  }

  public String getSex() {
    return sex;
  }

  public String getStudentId() {
    return studentId;
  }

  public String getTaskId() {
    return taskId;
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

  public List<CourseTaskBean> getTaskImages() {
    return taskImages;
  }

  public List<ClassTaskImage> getTaskList() {
    return taskList;
  }

  public String getTaskSound() {
    return taskSound;
  }

  public String getTaskSoundSecond() {
    return taskSoundSecond;
  }

  public String getUploadTime() {
    return uploadTime;
  }

  public String getUserNum() {
    return userNum;
  }

  public String getUsername() {
    return username;
  }

  /**
   * Setters keep the caller's list reference, so later changes the caller makes to that list are
   * seen by the convert methods.
   */
  public void setBatchTaskList(List<String> batchTaskList) {
    this.batchTaskList = batchTaskList;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public void setCommentScript(List<CourseScript> commentScript) {
    this.commentScript = commentScript;
  }

  public void setCourseName(String courseName) {
    this.courseName = courseName;
  }

  public void setCoursewareList(List<CoursewareListBean> coursewareList) {
    this.coursewareList = coursewareList;
  }

  public void setCoursewareMetaList(List<CoursewareMetaListBean> coursewareMetaList) {
    this.coursewareMetaList = coursewareMetaList;
  }

  public void setGrade(String grade) {
    this.grade = grade;
  }

  public void setHead(String head) {
    this.head = head;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setSex(String sex) {
    this.sex = sex;
  }

  public void setStudentId(String studentId) {
    this.studentId = studentId;
  }

  public void setTaskId(String taskId) {
    this.taskId = taskId;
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

  public void setTaskImages(List<CourseTaskBean> taskImages) {
    this.taskImages = taskImages;
  }

  public void setTaskList(List<ClassTaskImage> taskList) {
    this.taskList = taskList;
  }

  public void setTaskSound(String taskSound) {
    this.taskSound = taskSound;
  }

  public void setTaskSoundSecond(String taskSoundSecond) {
    this.taskSoundSecond = taskSoundSecond;
  }

  public void setUploadTime(String uploadTime) {
    this.uploadTime = uploadTime;
  }

  public void setUserNum(String userNum) {
    this.userNum = userNum;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  /**
   * One comment-script entry: scenario is a single string while scenarioList is an array, and none
   * of the convert methods read this type.
   */
  public static class CourseScript {

    private String level;
    private String levelName;
    private String scenario;
    private String other;
    private String[] scenarioList;

    public String getLevel() {
      return level;
    }

    public String getLevelName() {
      return levelName;
    }

    public String getOther() {
      return other;
    }

    public String getScenario() {
      return scenario;
    }

    /**
     * Returns the array itself, so writing into it alters this entry.
     */
    public String[] getScenarioList() {
      return scenarioList;
    }

    public void setLevel(String level) {
      this.level = level;
    }

    public void setLevelName(String levelName) {
      this.levelName = levelName;
    }

    public void setOther(String other) {
      this.other = other;
    }

    public void setScenario(String scenario) {
      this.scenario = scenario;
    }

    public void setScenarioList(String[] scenarioList) {
      this.scenarioList = scenarioList;
    }
  }

  /**
   * One courseware item; convertGifUrlList and convertWordsList read its private fields directly,
   * which the enclosing class may do.
   */
  public static class CoursewareListBean {

    private String id;
    private String coverImage;
    private String title;
    private String gifImg;
    private String gifImgId;

    public String getCoverImage() {
      return coverImage;
    }

    public String getGifImg() {
      return gifImg;
    }

    public String getGifImgId() {
      return gifImgId;
    }

    public String getId() {
      return id;
    }

    public String getTitle() {
      return title;
    }

    public void setCoverImage(String coverImage) {
      this.coverImage = coverImage;
    }

    public void setGifImg(String gifImg) {
      this.gifImg = gifImg;
    }

    public void setGifImgId(String gifImgId) {
      this.gifImgId = gifImgId;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setTitle(String title) {
      this.title = title;
    }
  }

  /**
   * 课堂知识点
   */
  public static class CoursewareMetaListBean {

    /**
     * Of these fields only title is read in this class, by both convertKnowList overloads; id,
     * coursewareId, img and type are only stored and returned.
     */
    private String coursewareId;
    private String id;
    private String img;
    private String title;
    private String type;

    public String getCoursewareId() {
      return coursewareId;
    }

    public String getId() {
      return id;
    }

    public String getImg() {
      return img;
    }

    public String getTitle() {
      return title;
    }

    public String getType() {
      return type;
    }

    public void setCoursewareId(String coursewareId) {
      this.coursewareId = coursewareId;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setImg(String img) {
      this.img = img;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setType(String type) {
      this.type = type;
    }
  }

  /**
   * 课堂作品
   */
  public static class CourseTaskBean {

    /**
     * The same three image fields as the outer bean's single task image, but one instance per
     * photo in taskImages; the sizes are strings here too.
     */
    private String taskImage;
    private String taskImageHeight;
    private String taskImageWidth;

    public String getTaskImage() {
      return taskImage;
    }

    public String getTaskImageHeight() {
      return taskImageHeight;
    }

    public String getTaskImageWidth() {
      return taskImageWidth;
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
  }

  /**
   * Collects each courseware item's gifImg in list order, skipping values that TextUtils.isEmpty
   * treats as absent, that is null or zero length. Example: items with gifImg g1, an empty string
   * and null give the one-element list [g1]. A new list is built on each call.
   */
  public List<String> convertGifUrlList() {
    ArrayList<String> gifs = new ArrayList<>();
    for (CoursewareListBean item : coursewareList) {
      if (!TextUtils.isEmpty(item.gifImg)) {
        gifs.add(item.gifImg);
      }
    }
    return gifs;
  }

  /**
   * Ignores every list field and returns a new three-element list whose elements are all the
   * current url value; the loop bound 3 sets the count.
   */
  public List<String> convertImagesList() {
    ArrayList<String> images = new ArrayList<>();
    for (int i = 0; i < 3; i++) {
      images.add(url);
    }
    return images;
  }

  /**
   * Builds a ClassKnowLegerBean whose title is the fixed label shared with the overload below, and
   * whose content holds the title of each coursewareMetaList item in order. Null titles are added
   * as null, so the content size always equals the list size; items titled A and B give [A, B].
   */
  public ClassKnowLegerBean convertKnowList() {
    ClassKnowLegerBean knowLegerBean = new ClassKnowLegerBean();
    knowLegerBean.classKnowLegerTitle = "课堂知识点";
    ArrayList<String> knows = new ArrayList<>();
    for (CoursewareMetaListBean item : coursewareMetaList) {
      knows.add(item.title);
    }
    knowLegerBean.classKnowLegerContent = knows;
    return knowLegerBean;
  }

  /**
   * Makes one ClassWordsBean per courseware item with no filtering, so unlike convertGifUrlList an
   * item without a GIF still appears, carrying a null or empty gifUrl. id and title copy straight
   * across, gifUrl takes gifImg and word takes coverImage.
   */
  public List<ClassWordsBean> convertWordsList() {
    List<ClassWordsBean> words = new ArrayList<>();
    for (CoursewareListBean item : coursewareList) {
      ClassWordsBean wordsBean = new ClassWordsBean();
      wordsBean.id = item.id;
      wordsBean.gifUrl = item.gifImg;
      wordsBean.word = item.coverImage;
      wordsBean.title = item.title;
      words.add(wordsBean);
    }
    return words;
  }

  /**
   * Copies studentId, head, sex and grade into a new StudentBean and fills its userNum from the
   * username field; mobile and birthday are not copied.
   */
  public StudentBean convetStudentBean() {
    StudentBean studentBean = new StudentBean();
    studentBean.studentId = studentId;
    studentBean.head = head;
    studentBean.userNum = username;
    studentBean.sex = sex;
    studentBean.grade = grade;
    return studentBean;
  }

  /**
   * Gives the same result as the no-argument convertKnowList but reads the passed list. The
   * parameter shadows the field, so this bean's own coursewareMetaList is neither read nor
   * changed, and a null argument throws NullPointerException.
   */
  public ClassKnowLegerBean convertKnowList(List<CoursewareMetaListBean> coursewareMetaList) {
    ClassKnowLegerBean knowLegerBean = new ClassKnowLegerBean();
    knowLegerBean.classKnowLegerTitle = "课堂知识点";
    ArrayList<String> knows = new ArrayList<>();
    for (RecordClassBean.CoursewareMetaListBean item : coursewareMetaList) {
      knows.add(item.title);
    }
    knowLegerBean.classKnowLegerContent = knows;
    return knowLegerBean;
  }
}

/*
 * Holds one review record as an immutable value: ids of the lesson, teachers, production and
 * student, the comment text and its times, and display strings, with only the actions JSON URL
 * allowed to be null.
 */
package com.welravel.reviewed.bean

/**
 * As a data class, its equality, hashing and copy cover every constructor property, so two records
 * differ if any field differs; all properties are val, so a changed record must be made with copy.
 */
data class ReviewInfoBean(
   val   uid : String,
   val   lessonTeaId : Int,
   val   commentTeaId : Int,
   val   lessonId : Int,
   val   productionId : Int,
   val   productionName : String,
   val   lessonType : Int,
   val   allocationStatus : Int,
   val   status : Int,
   val   allocationTime : Long,
   val   lessonStartTime : Long,
   val   commentContent : String,
   val   commentTime : Long,
   val   commentListen : Int,
   val   clickStatus : String,
   val   commentDate : String,
   val   stuId : Int,
   val   url : String,
   val   stuName : String,
   val   courseName : String,
   val   headPic : String,
   val   id : Int,
   val   ctime : Long,
   val   cid : Int,
   val   utime : Long,
   val   mid : Int,
   val   del :Int,
   val   orderBeanList : String,
   val   channel : Int,
   val   high : String,
   val   width :String,
   val   commentLength : Int,
   val   name :String,
   val   workUploadTime : Long,
   val   birth : Int,
   val   ctimeToStr :String,
   val   utimeToStr :String,
   val   boxUrl :String,
   val   sex :Int,
   // URL of the actions JSON (strokes, rewards) of the comment; absent when there is none
   val   otherCommentJson :String?
)

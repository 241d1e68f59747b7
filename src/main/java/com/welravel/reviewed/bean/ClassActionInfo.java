/*
 * Holds one timed action from a recorded class: action holds one of the ACTION_ codes declared
 * here, and the other fields carry that action's data, such as a pen point, a stroke color and
 * width, a background image or a gif with its size. The class only stores values, and nothing
 * checks that the filled fields fit the action, so readers pick fields by the action code.
 * bgImageIndex defaults to -1, while every other numeric field defaults to 0.
 */
package com.welravel.reviewed.bean;

public class ClassActionInfo {

    /**
     * The codes run from 1 to 11 and none is 0, so an object whose action was never set reads as 0
     * and matches no code.
     */
    public static final int ACTION_DRAW_UODO                =  1;//画板-UODO
    public static final int ACTION_ANIM_ZAN                 =  2;//动画-点赞
    public static final int ACTION_ANIM_CUP                 =  3;//动画-奖杯
    public static final int ACTION_DRAW_LINE                =  4;//画板-线条
    public static final int ACTION_ANIM_GIF_START           =  5;//动画-启动
    public static final int ACTION_ANIM_GIF_END             =  6;//动画-停止
    public static final int ACTION_SWITCH_SCREEN            =  7;//切换横竖屏
    public static final int ACTION_SCALE_SHOW               =  8;//背景-放大
    public static final int ACTION_SCALE_HIDDEN             =  9;//背景-缩小

    public static final int ACTION_SHAPE_OVAL               = 10;//形状-圆形
    public static final int ACTION_ANIM_FLOWER              = 11;//动画-花

    private long timePoint;//时间点
    private int  action;//操作动作
    private int  bgImageIndex = -1;//背景图片索引
    private String  bgImageUrl;//背景图片地址
    private float   x,y;//画笔画的点位置

    /**
     * Color is stored as text in whatever form the producer set it, with no parsing or check in
     * this class.
     */
    private String  color;
    private float   storkeWidth;
    private String  gifUrl;
    private int     width;
    private int     height;
    private int     pTag;

    public int getAction() {
        return action;
    }

    public int getBgImageIndex() {
        return bgImageIndex;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public String getColor() {
        return color;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public int getHeight() {
        return height;
    }

    public float getStorkeWidth() {
        return storkeWidth;
    }

    public long getTimePoint() {
        return timePoint;
    }

    public int getWidth() {
        return width;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getpTag() {
        return pTag;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setBgImageIndex(int bgImageIndex) {
        this.bgImageIndex = bgImageIndex;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setStorkeWidth(float storkeWidth) {
        this.storkeWidth = storkeWidth;
    }

    public void setTimePoint(long timePoint) {
        this.timePoint = timePoint;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setpTag(int pTag) {
        this.pTag = pTag;
    }
}

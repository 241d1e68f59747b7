package com.welravel.reviewed.bean;

/**
 * A vocabulary entry. Public fields only, with no accessors.
 */
public class ClassWordsBean {

    public String id;//词汇id
    public String title;//词汇英文名
    public String word;//词汇解析
    public String gifUrl;//词汇动态文件
}

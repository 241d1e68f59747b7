/*
 * Holds one knowledge point as public fields: a title and a list of explanation lines.
 */
package com.welravel.reviewed.bean;

import java.util.List;

public class ClassKnowLegerBean {

    public String classKnowLegerTitle;//知识点描述
    public List<String> classKnowLegerContent;//知识点讲解
}

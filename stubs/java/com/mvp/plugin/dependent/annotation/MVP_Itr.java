// Stand-in for the MVP code-gen plugin runtime (com.mvp.plugin.dependent.annotation.MVP_Itr): marks
// a view or presenter method that belongs in its generated interface (the plugin's runtime jar is
// not served by the Maven registry).
package com.mvp.plugin.dependent.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface MVP_Itr {
}

// Stand-in for the MVP code-gen plugin runtime (com.mvp.plugin.dependent.annotation.MVP_V): marks a
// view (activity) with the key its generated interfaces and manager are named after, the package they
// go in and its presenter classes (the plugin's runtime jar is not served by the Maven registry).
package com.mvp.plugin.dependent.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface MVP_V {
    String key();

    String packaged() default "";

    Class<?>[] presenters();
}

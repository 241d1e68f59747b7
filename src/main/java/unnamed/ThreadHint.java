/*
 * Declares an annotation for methods and types, kept at runtime and documented, whose required
 * value is an RxJava BackpressureKind.
 */
package unnamed;

import io.reactivex.annotations.BackpressureKind;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ ElementType.METHOD, ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface ThreadHint {

    BackpressureKind value();
}

package io.agora.base.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stands in for Agora's io.agora.base.internal.CalledByNative (the RTC stand-in, see io.agora.rtc2.RtcEngine): marks
 * the members that Agora's native code calls, optionally naming the class they belong to.
 */
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface CalledByNative {
    String value() default "";
}

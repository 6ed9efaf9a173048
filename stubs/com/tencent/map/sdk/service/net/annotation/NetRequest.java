// Stand-in for the map SDK's @NetRequest: marks a service request method with its method, path and user agent.
package com.tencent.map.sdk.service.net.annotation;

import com.tencent.map.sdk.service.net.NetMethod;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetRequest {
    NetMethod method();

    String path();

    String userAgent() default "";
}

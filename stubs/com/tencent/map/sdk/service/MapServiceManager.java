// Stand-in for the map SDK's service manager: one instance per service class, and request proxies that
// send each @NetRequest method through HttpConnector to the address in the system property
// "map.service.host" (unset: no address, so every request fails).
package com.tencent.map.sdk.service;

import com.tencent.map.sdk.service.net.NetMethod;
import com.tencent.map.sdk.service.net.annotation.NetRequest;
import com.tencent.map.sdk.service.protocol.IService;
import com.tencent.tencentmap.mapsdk.maps.engine.HttpConnector;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class MapServiceManager {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <T extends IService> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(type.getName(), e);
            }
            services.put(type, service);
        }
        return type.cast(service);
    }

    public static <R extends IService.Request> R createRequest(Class<R> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            NetRequest request = method.getAnnotation(NetRequest.class);
            if (request == null) {
                throw new UnsupportedOperationException(method.getName());
            }
            String url = System.getProperty("map.service.host", "") + request.path();
            if (request.method() == NetMethod.URL) {
                return url;
            }
            return new HttpConnector().post(url, request.userAgent(), (byte[]) args[0]);
        }));
    }
}

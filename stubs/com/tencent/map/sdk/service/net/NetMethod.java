// Stand-in for the map SDK's NetMethod: how a @NetRequest method is served (POST sends, URL only builds the address).
package com.tencent.map.sdk.service.net;

public enum NetMethod {
    POST, URL
}

// Stand-in for the map SDK's JNICallback: the interfaces the native core calls back into Java with.
package com.tencent.map.lib.gl;

public class JNICallback {
    /** Called once a frame has been rendered; implementers that need no hook keep the default. */
    public interface RenderCallback {
        default void onRender() {
        }
    }

    public interface FrameListener {
        void onFrameStart();

        void onFrameEnd();
    }

    public interface EventListener {
    }
}

/*
 * Clears the engine's texture cache during drawFrame's GL task pass using that frame's GL context,
 * and does nothing when the engine has no core.
 */
package com.tencent.map.lib.basemap.engine;

import javax.microedition.khronos.opengles.GL10;

 class TextureCacheClearTask implements MapEngine.GlTask
    {
      
      MapEngine engine ;

      TextureCacheClearTask(MapEngine engine) {
        this.engine = engine;
      }
      
        @Override
        public void execute(GL10 gl)
        {
        if (this.engine.engineCore == null) {
          return;
        }
        this.engine.glCache.clear(gl);
      }
    }

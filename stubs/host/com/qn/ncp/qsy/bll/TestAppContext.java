// Host part (Robolectric plays the phone): Robolectric starts "Test" + the manifest's application class in its
// place, in the tests and in the start alike. On the JVM SoLoader has no native-library folder and Fresco's
// native code cannot load, so Fresco runs in SoLoader's test mode with native code disabled.
package com.qn.ncp.qsy.bll;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;

public class TestAppContext extends AppContext {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build());
    }
}

package com.jk724.health.shadows;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco keeps fetched image bytes in native memory chunks by default, from libimagepipeline.so,
 * which the test JVM cannot load: the first image answer would kill the test process. This shadow
 * has the app's own pipeline set-up use Fresco's Java-heap buffer chunks instead. Registered for
 * every test in robolectric.properties.
 */
@Implements(ImagePipelineConfig.class)
public class ShadowImagePipelineConfigForJvm {
    @Implementation
    protected int getMemoryChunkType() {
        return MemoryChunkType.BUFFER_MEMORY;
    }
}

package com.jk724.health.shadows;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco's native code (libimagepipeline.so, libnative-imagetranscoder.so) cannot load in the test
 * JVM: the first image answer, or the first JPEG to resize and rotate, would kill the test process.
 * This shadow has the app's own pipeline set-up use Fresco's Java-heap buffer chunks and its Java
 * JPEG transcoder instead. Registered for every test in robolectric.properties.
 */
@Implements(ImagePipelineConfig.class)
public class ShadowImagePipelineConfigForJvm {
    @Implementation
    protected int getMemoryChunkType() {
        return MemoryChunkType.BUFFER_MEMORY;
    }

    @Implementation
    protected Integer getImageTranscoderType() {
        return ImageTranscoderType.JAVA_TRANSCODER;
    }
}

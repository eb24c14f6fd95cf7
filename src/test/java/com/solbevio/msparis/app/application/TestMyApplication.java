package com.solbevio.msparis.app.application;

import android.graphics.BitmapFactory;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.soloader.SoLoader;

/**
 * Robolectric takes this in place of MyApplication: the program's own application, with Fresco's
 * native loader in test mode first (the JVM can load none of Fresco's Android .so files). Then
 * Fresco is set up again on its Java-only paths: memory chunks on the Java heap, the Java
 * transcoder, and the platform's BitmapFactory as decoder (Fresco's own decoders hand BitmapFactory
 * a bitmap to reuse, which Robolectric's legacy graphics don't).
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .setImageDecoder((image, length, quality, options) -> new CloseableStaticBitmap(
                        BitmapFactory.decodeStream(image.getInputStream()), SimpleBitmapReleaser.getInstance(), quality, image.getRotationAngle()))
                .build());
    }
}

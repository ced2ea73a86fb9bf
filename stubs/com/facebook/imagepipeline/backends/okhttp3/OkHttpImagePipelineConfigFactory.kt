package com.facebook.imagepipeline.backends.okhttp3

import android.content.Context
import com.facebook.imagepipeline.core.ImagePipelineConfig
import okhttp3.OkHttpClient

// Stand-in for Fresco's imagepipeline-okhttp3 (not served here): an image pipeline whose network
// fetches go through the given OkHttpClient.
object OkHttpImagePipelineConfigFactory {

    @JvmStatic
    fun newBuilder(context: Context, okHttpClient: OkHttpClient): ImagePipelineConfig.Builder =
        ImagePipelineConfig.newBuilder(context)
            .setNetworkFetcher(OkHttpNetworkFetcher(okHttpClient))
}

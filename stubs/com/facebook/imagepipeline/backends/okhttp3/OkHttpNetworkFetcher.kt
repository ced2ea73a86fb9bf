/*
 * Fetches each image with one OkHttp call, which is cancelled when the producer context asks for
 * cancellation. Unlike Fresco's fetcher, this stub records no queue or fetch times in its plain
 * FetchState, so it reports no timing extras.
 */
package com.facebook.imagepipeline.backends.okhttp3

import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.producers.BaseNetworkFetcher
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks
import com.facebook.imagepipeline.producers.Consumer
import com.facebook.imagepipeline.producers.FetchState
import com.facebook.imagepipeline.producers.NetworkFetcher
import com.facebook.imagepipeline.producers.ProducerContext
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

// Stand-in for Fresco's OkHttpNetworkFetcher: one OkHttp call per fetch, cancelled when the
// request is cancelled.
class OkHttpNetworkFetcher(private val client: OkHttpClient) : BaseNetworkFetcher<FetchState>() {

    override fun createFetchState(consumer: Consumer<EncodedImage>, context: ProducerContext): FetchState =
        FetchState(consumer, context)

    override fun fetch(fetchState: FetchState, callback: NetworkFetcher.Callback) {
        val request = Request.Builder().url(fetchState.uri.toString()).get().build()
        val call = client.newCall(request)
        fetchState.context.addCallbacks(object : BaseProducerContextCallbacks() {
            override fun onCancellationRequested() {
                call.cancel()
            }
        })
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                response.use {
                    try {
                        if (!it.isSuccessful) {
                            callback.onFailure(IOException("Unexpected HTTP code $it"))
                            return
                        }
                        val body = it.body ?: run {
                            callback.onFailure(IOException("Response has no body"))
                            return
                        }
                        val length = body.contentLength().let { l -> if (l < 0) -1 else l.toInt() }
                        callback.onResponse(body.byteStream(), length)
                    } catch (e: Exception) {
                        callback.onFailure(e)
                    }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                if (call.isCanceled()) callback.onCancellation() else callback.onFailure(e)
            }
        })
    }
}

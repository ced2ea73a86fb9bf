/*
 * Declares the RxJava consumer type that receives incoming push messages.
 */
package ru.bravania.app.pushnotification

import io.reactivex.functions.Consumer
import ru.bravania.pushkit.domain.model.PushMessage

interface PushMessageConsumer : Consumer<PushMessage>

/*
 * Returns product data for a user from SlnetDataHolder, deferring each lookup to subscription.
 */
package ru.bravania.lib.slnet.demo.service

import io.reactivex.Single
import javax.inject.Inject
import ru.bravania.lib.slnet.demo.data.SlnetDataHolder
import ru.bravania.lib.slnet.internal.SlnetProductsService
import ru.bravania.lib.slnet.model.products.Products

class SlnetProductsServiceDemo @Inject constructor(
        private val dataHolder: SlnetDataHolder
) : SlnetProductsService {

    /**
     * Both methods yield Products; the holder decides what differs between them.
     */
    override fun getProductsHash(userId: Long): Single<Products> {
        return Single.fromCallable { dataHolder.getProductsHash(userId) }
    }

    override fun getProducts(userId: Long): Single<Products> {
        return Single.fromCallable { dataHolder.getProducts(userId) }
    }
}

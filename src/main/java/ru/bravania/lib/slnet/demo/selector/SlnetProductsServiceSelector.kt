/*
 * Chooses per call between the demo and origin SlnetProductsService from provider.isDemoEnabled,
 * forwarding userId untouched.
 */
package ru.bravania.lib.slnet.demo.selector

import io.reactivex.Single
import ru.bravania.lib.slnet.demo.DemoProvider
import ru.bravania.lib.slnet.internal.SlnetProductsService
import ru.bravania.lib.slnet.model.products.Products

class SlnetProductsServiceSelector(
        private val provider: DemoProvider,
        private val origin: SlnetProductsService,
        private val demo: SlnetProductsService
) : SlnetProductsService {

    /**
     * getProductsHash and getProducts both yield Single<Products> and pass through the same
     * demo/origin check, so they stay on one side while the flag is unchanged.
     */
    override fun getProductsHash(userId: Long): Single<Products> =
            if (provider.isDemoEnabled) demo.getProductsHash(userId) else origin.getProductsHash(userId)

    override fun getProducts(userId: Long): Single<Products> =
            if (provider.isDemoEnabled) demo.getProducts(userId) else origin.getProducts(userId)
}

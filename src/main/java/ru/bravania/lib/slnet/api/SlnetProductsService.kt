package ru.bravania.lib.slnet.api

import io.reactivex.Single
import ru.bravania.lib.slnet.model.products.Products

/**
 * The product (vehicle) library of the current user.
 */
interface SlnetProductsService {

    fun getProductsHash(): Single<Products>

    fun getProducts(): Single<Products>
}

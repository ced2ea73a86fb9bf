/*
 * Exposes the product calls by reading the stored user id and passing it to the internal products
 * service. Each call is built inside the `invoke` extension imported for UserIdStorage, and the
 * Single it yields is returned unchanged.
 */
package ru.bravania.lib.slnet.internal.impl

import io.reactivex.Single
import ru.bravania.lib.slnet.api.SlnetProductsService
import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.slnet.internal.invoke
import ru.bravania.lib.slnet.model.products.Products
import ru.bravania.lib.slnet.internal.SlnetProductsService as PrivateSlnetProductsService

internal class SlnetProductsServiceImpl(
    val delegate: PrivateSlnetProductsService,
    private val userIdStorage: UserIdStorage
) : SlnetProductsService {

    override fun getProductsHash(): Single<Products> {
        // The user id is read from the storage again instead of using the lambda argument
        return userIdStorage {
            delegate.getProductsHash(userIdStorage.userId)
        }
    }

    override fun getProducts(): Single<Products> {
        // Same route as the hash call, differing only in which delegate method receives the id.
        return userIdStorage {
            delegate.getProducts(userIdStorage.userId)
        }
    }

}

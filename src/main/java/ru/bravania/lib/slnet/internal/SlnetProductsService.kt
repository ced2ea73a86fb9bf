/*
 * Retrofit calls for the product library of a user, addressed by the SLNet user id in the path.
 * The hash path returns the same Products type as the full list.
 */
package ru.bravania.lib.slnet.internal

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import ru.bravania.lib.slnet.api.SlnetService
import ru.bravania.lib.slnet.model.products.Products

interface SlnetProductsService : SlnetService {

    /*
     * GET: v1/user/{id}/products/hash
     */

    @GET("v1/user/{id}/products/hash")
    fun getProductsHash(
        @Path("id") userId: Long
    ): Single<Products>

    /*
     * GET: v1/user/{id}/products
     */

    @GET("v1/user/{id}/products")
    fun getProducts(
        @Path("id") userId: Long
    ): Single<Products>
}

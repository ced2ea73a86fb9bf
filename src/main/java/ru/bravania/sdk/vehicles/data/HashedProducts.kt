package ru.bravania.sdk.vehicles.data

import ru.bravania.lib.slnet.model.products.Products

/**
 * The products library together with the hash it was fetched for.
 */
internal data class HashedProducts(
    val hash: String,
    val vehicles: Products,
    val marketBaseUrl: String?
)

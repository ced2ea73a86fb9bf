package ru.bravania.lib.slnet.model.products

import com.google.gson.annotations.SerializedName
import ru.bravania.lib.slnet.model.SlnetResponse

/**
 * The product (vehicle) library. The hash call returns only the hash.
 */
data class Products(
    @SerializedName("hash") val hash: String? = null,
    @SerializedName("products") val products: ProductList? = null
) : SlnetResponse()

data class ProductList(
    @SerializedName("market_base_url") val marketBaseUrl: String? = null,
    @SerializedName("items") val items: List<Product>? = null
)

/**
 * A group (groupName set) or a leaf product of the library tree; parent names its group.
 */
data class Product(
    @SerializedName("group_name") val groupName: String? = null,
    @SerializedName("parent") val parent: String? = null,
    @SerializedName("path") val path: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("hash") val hash: String? = null
)

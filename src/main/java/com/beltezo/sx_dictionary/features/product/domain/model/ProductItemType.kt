/*
 * Names the three kinds of product item: course, membership and physical good.
 */
package com.beltezo.sx_dictionary.features.product.domain.model

enum class ProductItemType { COURSE, MEMBERSHIP, PHYSICAL_GOOD }

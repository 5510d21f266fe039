/*
 * Fixed set of detail tabs, each with a display title; declaration order sets each ordinal.
 */
package com.beltezo.sx_dictionary.features.product.domain.model

enum class ProductDetailTab(val title: String) {
    INTRODUCTION("课程介绍"),
    SYLLABUS("课程目录"),
    REVIEWS("评价");
}

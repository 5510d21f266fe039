package com.beltezo.sx_dictionary.core.common

// 扩展函数，将 PageResponse<T> 转换为 PagingResult<R>
// PageResponse<T>: 网络或数据层返回的原始数据类型，其中 T 是列表中每个元素的类型。
// PagingResult<R>: UI 层使用的数据类型，其中 R 是列表中每个元素的类型。通常 R 会是 T 对应的领域模型或 UI 模型。
// `mapper: (T) -> R`: 一个 Lambda 函数，它接收一个类型为 T 的对象，并返回一个类型为 R 的对象。

fun <T, R> PageResponse<T>.toPagingResult(mapper: (T) -> R): PagingResult<R> {
    // 对每个元素应用映射逻辑，并保留是否有下一页的信息
    return PagingResult(
        data = this.content.map(mapper),
        hasNextPage = this.hasNextPage
    )
}

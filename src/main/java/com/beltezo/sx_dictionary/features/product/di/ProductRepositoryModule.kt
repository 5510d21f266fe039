/*
 * Tells Dagger which concrete class to inject for each of five repository interfaces. Each @Binds
 * method is abstract and has no body: Dagger reads the parameter type as the implementation and
 * the return type as the interface it satisfies. Because the module is installed in
 * SingletonComponent and each binding is @Singleton, every injection site in the app shares one
 * instance per interface.
 */
package com.beltezo.sx_dictionary.features.product.di

import com.beltezo.sx_dictionary.features.product.data.repository.CourseRepositoryImpl
import com.beltezo.sx_dictionary.features.product.data.repository.OrderRepositoryImpl
import com.beltezo.sx_dictionary.features.product.data.repository.PaymentRepositoryImpl
import com.beltezo.sx_dictionary.features.product.data.repository.ProductRepositoryImpl
import com.beltezo.sx_dictionary.features.product.domain.repository.CourseLessonRepository
import com.beltezo.sx_dictionary.features.product.domain.repository.CourseRepository
import com.beltezo.sx_dictionary.features.product.domain.repository.OrderRepository
import com.beltezo.sx_dictionary.features.product.domain.repository.PaymentRepository
import com.beltezo.sx_dictionary.features.product.domain.repository.ProductRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import com.beltezo.sx_dictionary.features.product.data.repository.LessonRepositoryImpl as ProductLessonRepositoryImpl

/**
 * 课程中心仓库依赖注入模块：把产品、支付、订单、课程和课时仓库的实现绑定到各自的接口（单例）。
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class ProductRepositoryModule {

    @Binds
    @Singleton
    abstract fun bindProductRepository(productRepositoryImpl: ProductRepositoryImpl): ProductRepository

    @Binds
    @Singleton
    abstract fun bindPaymentRepository(paymentRepositoryImpl: PaymentRepositoryImpl): PaymentRepository

    @Binds
    @Singleton
    abstract fun bindOrderRepository(orderRepositoryImpl: OrderRepositoryImpl): OrderRepository

    @Binds
    @Singleton
    abstract fun bindCourseRepository(courseRepositoryImpl: CourseRepositoryImpl): CourseRepository

    /**
     * The lesson implementation is imported under the alias ProductLessonRepositoryImpl and bound
     * to CourseLessonRepository. Callers must therefore inject CourseLessonRepository to receive
     * it.
     */
    @Binds
    @Singleton
    abstract fun bindLessonRepository(lessonRepositoryImpl: ProductLessonRepositoryImpl): CourseLessonRepository
}

// Stand-ins for RxHttp's annotations rxhttp.wrapper.annotation.DefaultDomain and Parser (library not
// served); they only mark what the generated rxhttp.wrapper.param.RxHttp is built from.
package rxhttp.wrapper.annotation

import kotlin.reflect.KClass

@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class DefaultDomain

@Target(AnnotationTarget.CLASS)
annotation class Parser(val name: String, val wrappers: Array<KClass<*>> = [])

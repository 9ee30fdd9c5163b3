package com.zennetec.nowchat

/**
 * Marks code that the coverage report leaves out; its name must keep "Generated" for the tool to
 * honour it.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class ExcludeFromJacocoGeneratedReport

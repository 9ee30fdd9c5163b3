/*
 * Annotation with no members that is kept at runtime.
 */
package com.zennetec.nowchat

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
internal annotation class NowChatScope

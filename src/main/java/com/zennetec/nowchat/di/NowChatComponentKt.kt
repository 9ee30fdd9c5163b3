/*
 * Holds two string constants under a fixed Java facade name.
 */
@file:JvmName("NowChatComponentKt")

package com.zennetec.nowchat.di

const val CUSTOM_THEME_COLORS = "custom_theme_colors"
const val DEVICE_ID = "deviceId"

/*
 * Enumerates seven contact kinds, including an Unknown value.
 */
package com.zennetec.nowchat.network

enum class ContactType {
    Phone,
    Email,
    Chat,
    Link,
    Text,
    Icon,
    Unknown
}

package com.zennetec.analytics.internal.layers.detection.base

import android.view.View
import android.view.ViewGroup
import java.lang.reflect.Field

object ViewUtils {

    fun getTouchListener(view: View): View.OnTouchListener? {
        val propName = decodeString("")
        return readHiddenField(view, propName)
    }

    /**
     * Decodes a string by XOR-ing its characters with two alternating masks, starting from the end
     */
    fun decodeString(obf: Any): String {
        val source = obf as String
        val length = source.length
        val arr = CharArray(length)
        var i = length - 1
        while (i >= 0) {
            val next = i - 1
            arr[i] = (source[i].code xor 0x1d).toChar()
            if (next < 0) {
                break
            }
            i -= 2
            arr[next] = (source[next].code xor 0x5f).toChar()
        }
        return String(arr)
    }

    fun forEachView(root: View, callback: (View) -> Unit) {
        val nodes = ArrayList<View>()
        nodes.add(root)

        while (!nodes.isEmpty()) {
            val view = nodes.removeAt(nodes.size - 1)
            callback.invoke(view)

            if (view is ViewGroup) {
                val vg = view as ViewGroup
                var i = 0
                val count = vg.getChildCount()
                while (i < count) {
                    nodes.add(vg.getChildAt(i))
                    i++
                }
            }
        }
    }

    /**
     * Reads a field through an intermediate holder object of the view; if that lookup fails,
     * reads the field from the view itself
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> readHiddenField(target: View, fieldName: String): T? {
        val outerClassName = decodeString("")
        
        try {
            val holderClassName = decodeString("")
            val outerClass = Class.forName(outerClassName)
            val holderField: Field? = outerClass.getDeclaredField(decodeString(""))
            var holder: Any? = null
            if (holderField != null) {
                holderField.setAccessible(true)
                holder = holderField.get(target)
            }

            val holderClass = Class.forName(holderClassName)
            val field: Field? = holderClass.getDeclaredField(fieldName)
            if (field != null && holder != null) {
                field.setAccessible(true)
                return field.get(holder) as T?
            }
        } catch (ignored: Exception) {
            val fallbackClass = Class.forName(outerClassName)
            val field: Field? = fallbackClass.getDeclaredField(fieldName)
            if (field != null) {
                field.setAccessible(true)
                return field.get(target) as T?
            }
        }
        return null
    }
}

/*
 * Maps SkillCardNDS cards exactly like QACardNDS, except that collapseDescription returns true.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard

import javax.inject.Inject

internal class SkillCardNDSOutputCard @Inject constructor() : QACardNDSOutputCard() {
    override fun collapseDescription(): Boolean = true

    companion object {
        const val TEMPLATE_NAME = "SkillCardNDS"
    }
}

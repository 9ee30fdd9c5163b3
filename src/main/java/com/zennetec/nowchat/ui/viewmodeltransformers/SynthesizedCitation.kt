package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.ui.controls.inline.outputCard.CardOption

/**
 * SynthesizedCitation is a data structure for the citations of InlineCitations.
 *
 * @param label the label of the citation
 * @param href the URL link of the citation if the citation has a URL link
 * @param icon the icon string of the citation
 * @param type the kind of the citation
 * @param actionIndex the action index of the citation
 * @param cardOption indicates the card option of conversational inline citations
 * @param isEnabled is a boolean value indicating whether the citation is enabled
 * @param category if present, categorizes the citation
 * @param person if present, fields of the personalized UI card to represent records
 */

data class SynthesizedCitation(
    val label: String?,
    val href: String?,
    val icon: String?,
    val type: CitationType = CitationType.NUMBERED,
    val actionIndex: Int? = null,
    val cardOption: CardOption? = null,
    val isEnabled: Boolean = true,
    val category: String?,
    val person: Person? = null,
) {
    /**
     * NUMBERED is the default type for a citation built without an explicit type, so adding or
     * reordering constants does not change that default. Code that branches on this enum with a
     * `when` expression must cover every constant, so a new kind has to be handled wherever the
     * type is matched.
     */
    enum class CitationType {
        CONVERSATIONAL_INLINE, NON_CONVERSATIONAL_INLINE, SKILL, NUMBERED
    }

    /**
     * @param fields a list of fields of the personalized UI card
     * @param header header field of the personalized UI card
     * @param iconId icon field of the personalized UI card
     * @param table the table for update action definition of the personalized UI card
     * @param sysId the record id for update action definition of the personalized UI card
     * @param source the source for update action definition of the personalized UI card
     */
    data class Person(
        val fields: List<Field>?,
        val header: String?,
        val iconId: String?,
        val table: String?,
        val sysId: String?,
        val source: String?,
    ) {
        /**
         * @param id id of the field
         * @param label label of the field
         * @param value value of the field
         */
        data class Field(
            val id: String?,
            val label: String?,
            val value: Any?,
        )

        /**
         * File sits beside Field inside Person but is not referenced by any property of Person or
         * SynthesizedCitation.
         */
        data class File(val name: String?, val link: String?, val icon: String?,)
    }
}

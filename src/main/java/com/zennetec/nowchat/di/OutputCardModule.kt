/*
 * Declares how concrete output card types are exposed as the common OutputCard type. Five methods
 * each take a specific NDS card and return it as OutputCard. The last method takes
 * FallbackOutputCard instead.
 */
package com.zennetec.nowchat.di

import com.zennetec.nowchat.ui.controls.inline.outputCard.CatalogCardNDSOutputCard
import com.zennetec.nowchat.ui.controls.inline.outputCard.FallbackOutputCard
import com.zennetec.nowchat.ui.controls.inline.outputCard.GAIQACardNDSOutputCard
import com.zennetec.nowchat.ui.controls.inline.outputCard.OutputCard
import com.zennetec.nowchat.ui.controls.inline.outputCard.QACardNDSOutputCard
import com.zennetec.nowchat.ui.controls.inline.outputCard.RecordCardNDSOutputCard
import com.zennetec.nowchat.ui.controls.inline.outputCard.SkillCardNDSOutputCard

internal abstract class OutputCardModule {

    abstract fun provideReCardNDSOutputCard(outputCard: RecordCardNDSOutputCard): OutputCard

    abstract fun provideSkillCardNDSOutputCard(outputCard: SkillCardNDSOutputCard): OutputCard

    abstract fun provideQANDSOutputCard(outputCard: QACardNDSOutputCard): OutputCard

    abstract fun provideGAIQANDSOutputCard(outputCard: GAIQACardNDSOutputCard): OutputCard

    abstract fun provideCatalogCardNDSOutputCard(outputCard: CatalogCardNDSOutputCard): OutputCard

    /**
     * Unlike the other methods, this one takes the fallback card rather than a specific NDS card
     * type.
     */
    abstract fun provideOutputCardMap(defaultOutputCard: FallbackOutputCard): OutputCard
}

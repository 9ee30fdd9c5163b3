/*
 * Pairs each parameter screen variant with the tag used to find its fragment and a lambda that
 * builds one. Each lambda calls a private factory in the companion object. No fragment is created
 * when the enum loads; each call to fragmentProvider returns a new instance.
 */
package com.zennetec.mobilesky.parameter

import androidx.fragment.app.Fragment
import app.attachment3.ParameterAttachmentFragment
import app.choice.ChoiceSelectionFragment
import app.comment.CommentDialog
import app.comment.TextParameterFragment
import indoormap.ItemSectionsViewModel
import app.inputaction.attachment.InputActionAttachmentModalFragment
import app.barcode.multiscan.MultiScanFragment
import ranking.RankingModalFragment
import app.inject.ReferenceListFragment
import signature.SignatureDialogFragment
import signature.SignatureDialogFragment2
import app.barcode.singlescan.BarcodeScannerFragment

/**
 * Fragment tag (used when attempting to find the fragment in the parent screen)
 * Fragment provider (provides instance of this fragment)
 */
enum class ParameterFragmentType(
    val fragmentTag: String,
    val fragmentProvider: () -> Fragment
) {
    /**
     * Tags are matched by their string, not by the entry name. Most entries use a literal, while
     * the indoor map and input-action attachment entries take the tag from their fragment class.
     */
    PARAMETER_TEMPLATE_FRAGMENT(
        "ParameterTemplateFragment",
        { createTemplateFragment() }
    ),
    PARAMETER_STRING_MODAL_FRAGMENT(
        "ParameterStringModalFragment",
        { createStringModalFragment() }
    ),
    PARAMETER_COMMENT_MODAL_FRAGMENT(
        "ParameterCommentModalFragment",
        { createCommentModalFragment() }
    ),
    PARAMETER_ATTACHMENT_MODAL_FRAGMENT(
        "ParameterAttachmentModalFragment",
        { createAttachmentModalFragment() }
    ),
    PARAMETER_CHOICE_MODAL_FRAGMENT(
        "ParameterChoiceModalFragment",
        { createChoiceModalFragment() }
    ),
    /**
     * The entry name says dialog but the tag says bottom sheet. Lookups must use
     * "ParameterSignatureBottomSheetFragment", which is distinct from the tag of the signature
     * modal entry below.
     */
    PARAMETER_SIGNATURE_DIALOG_FRAGMENT(
        "ParameterSignatureBottomSheetFragment",
        { createSignatureBottomSheetFragment() }
    ),
    PARAMETER_SIGNATURE_MODAL_FRAGMENT(
        "ParameterSignatureModalFragment",
        { createSignatureModalFragment() }
    ),
    PARAMETER_REFERENCE_LIST_MODAL_FRAGMENT(
        "ParameterReferenceListModalFragment",
        { createReferenceListModalFragment() }
    ),
    PARAMETER_RANKING_MODAL_FRAGMENT(
        "ParameterRankingModalFragment",
        { createRankingModalFragment() }
    ),
    /**
     * ItemSectionsViewModel.tag() is called once, when the enum class initializes, because it is a
     * constructor argument rather than part of the lambda.
     */
    PARAMETER_INDOOR_MAP_MODAL_FRAGMENT(
        ItemSectionsViewModel.tag(),
        { createIndoorMapModalFragment() }
    ),
    PARAMETER_BARCODE_SINGLE_SCAN_MODAL_FRAGMENT(
        "ParameterBarcodeSingleScanModalFragment",
        { createBarcodeSingleScanFragment() }
    ),
    PARAMETER_BARCODE_MULTI_SCAN_MODAL_FRAGMENT(
        "ParameterBarcodeMultiScanModalFragment",
        { createBarcodeMultiScanFragment() }
    ),
    /**
     * The semicolon after the last entry is required by Kotlin before the companion object's
     * members.
     */
    INPUT_ACTION_ATTACHMENT_FRAGMENT(
        InputActionAttachmentModalFragment.TAG,
        { createAttachmentFragment() }
    );

    /**
     * These factories are private, so the only way to reach them is the entries' fragmentProvider
     * lambdas. Each one forwards to the fragment class's own newInstance() or create(), and each
     * declares Fragment as its return type, which matches the lambdas' () -> Fragment.
     */
    companion object {
        @JvmStatic private fun createCommentModalFragment(): Fragment {
            return CommentDialog.create()
        }

        @JvmStatic private fun createAttachmentModalFragment(): Fragment {
            return ParameterAttachmentFragment.newInstance()
        }

        @JvmStatic private fun createChoiceModalFragment(): Fragment {
            return ChoiceSelectionFragment.create()
        }

        @JvmStatic private fun createSignatureBottomSheetFragment(): Fragment {
            return SignatureDialogFragment.newInstance()
        }

        @JvmStatic private fun createSignatureModalFragment(): Fragment {
            return SignatureDialogFragment2.create()
        }

        @JvmStatic private fun createReferenceListModalFragment(): Fragment {
            return ReferenceListFragment.create()
        }

        @JvmStatic private fun createRankingModalFragment(): Fragment {
            return RankingModalFragment.newInstance()
        }

        /**
         * Backs PARAMETER_INDOOR_MAP_MODAL_FRAGMENT, whose tag comes from the same class.
         */
        @JvmStatic
        private fun createIndoorMapModalFragment(): Fragment {
            return ItemSectionsViewModel.newInstance()
        }

        @JvmStatic private fun createTemplateFragment(): Fragment {
            return ParameterTemplateFragment.newInstance()
        }

        @JvmStatic private fun createStringModalFragment(): Fragment {
            return TextParameterFragment.newInstance()
        }

        @JvmStatic private fun createBarcodeSingleScanFragment(): Fragment {
            return BarcodeScannerFragment.newInstance()
        }

        @JvmStatic private fun createBarcodeMultiScanFragment(): Fragment {
            return MultiScanFragment.create()
        }
        /**
         * Backs INPUT_ACTION_ATTACHMENT_FRAGMENT. The other attachment entry,
         * PARAMETER_ATTACHMENT_MODAL_FRAGMENT, builds a ParameterAttachmentFragment instead.
         */
        @JvmStatic private fun createAttachmentFragment(): Fragment {
            return InputActionAttachmentModalFragment.newInstance()
        }
    }
}

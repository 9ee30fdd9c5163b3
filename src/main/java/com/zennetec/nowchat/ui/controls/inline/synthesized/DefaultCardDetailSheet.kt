package com.zennetec.nowchat.ui.controls.inline.synthesized

import androidx.compose.runtime.Composable
import com.squareup.picasso.Picasso
import com.zennetec.nowchat.helpers.UrlUtils
import com.zennetec.nowchat.ui.WithProviders
import com.zennetec.nowchat.ui.controls.inline.outputCard.DefaultCard
import com.zennetec.nowchat.ui.picassoProvider
import com.zennetec.nowchat.ui.urlUtilProvider

/**
 * The body of the card detail sheet: the card drawn in full, with the image loader and URL helper
 * its images need.
 */
@Composable
fun DefaultCardDetailSheet(cardValues: DefaultCard.CardValues, picasso: Picasso, urlUtils: UrlUtils) {
    WithProviders(listOf(picassoProvider(picasso), urlUtilProvider(urlUtils))) {
        DefaultCard.DefaultCard(cardValues = cardValues)
    }
}

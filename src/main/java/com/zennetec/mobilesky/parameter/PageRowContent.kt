/*
 * Draws one page entry of a list as a row, with the page text and the fragment's navigation
 * progress stacked on the left and, optionally, a select icon on the right. It is a composable
 * function value, so a caller can pass it to a layout as content; invoke only calls Content.
 * Colors come from colorOf with the PrimaryTextColor and IconColor requests, and tapping the icon
 * runs a PageSelectAction for this fragment and page.
 */
package com.zennetec.mobilesky.parameter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import app.res.DrawableIds2
import app.res.ResourceIds2
import theming.colorOf
import theming.LocalTextStyles

class PageRowContent(
    private val showIcon: Boolean,
    private val fragment: ParameterTemplateFragment,
    private val page: Page,
    private val text: String,
) :

    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Content()
    }

    @Composable
    private fun Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Weight 1f lets the column take all the width the icon leaves, so the icon stays at
            // the end of the row.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Long text is cut at three lines with an ellipsis instead of making the row
                // taller.
                Text(
                    text = text,
                    color = colorOf(colorRequest = PrimaryTextColor),
                    textAlign = TextAlign.Left,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = LocalTextStyles.current.body,
                )

                fragment.BottomSheetNavigationProgressContent(page = page)
            }
            if (showIcon) {
                // The click handler is remembered with fragment and page as keys, so recomposition
                // reuses it until either one changes; when showIcon is false the row has no click
                // target.
                Icon(
                    painter = painterResource(id = DrawableIds2.selectPageIcon),
                    contentDescription = stringResource(id = ResourceIds2.selectPageDescription),
                    modifier = Modifier
                        .wrapContentSize()
                        .clickable(onClick = remember(fragment, page) { PageSelectAction(fragment, page) }),
                    tint = colorOf(colorRequest = IconColor)
                )
            }
        }
    }
}

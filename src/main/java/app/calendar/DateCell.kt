package app.calendar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.kizitonwose.calendar.core.yearMonth
import theming.LocalTextStyles
import theming.color
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle as JavaTextStyle
import java.util.Locale

/**
 * One date cell of the month grid or the week row: the day number in a filled circle when it is
 * the selected date, ringed while the cell holds focus, greyed when it lies outside the visible
 * month (when one is given), with a dot below when the date has indications. In a week that
 * spans two months ([isNextMonth]) the first day of the new month also shows the month's short
 * name. A tap selects the date.
 */
@Composable
internal fun DateCell(
    date: LocalDate,
    selectedDate: State<LocalDate?>,
    indications: State<IndicationsHolder?>,
    onClick: (LocalDate) -> Unit,
    visibleMonth: State<YearMonth?>?,
    isFocused: Boolean,
    isNextMonth: Boolean = false
) {
    val isSelected = selectedDate.value == date
    val isToday = LocalDate.now() == date
    val count = indications.value?.indicationsMap?.get(date) ?: 0

    val textColor = when {
        isSelected -> color { onPrimaryColor }
        isToday -> color { primaryColor }
        visibleMonth?.value != null && date.yearMonth != visibleMonth.value -> color { secondaryTextColor }
        else -> color { primaryTextColor }
    }
    val textStyle = if (isSelected || isToday) LocalTextStyles.current.bodyBold else LocalTextStyles.current.body

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(role = Role.Button) { onClick(date) }
    ) {
        if (isNextMonth && date.dayOfMonth == 1 && !isSelected) {
            Text(
                text = date.month.getDisplayName(JavaTextStyle.SHORT_STANDALONE, Locale.getDefault()),
                color = textColor,
                style = textStyle
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth(0.66f)
                .aspectRatio(1f)
                .run {
                    when {
                        isSelected -> background(color { primaryColor }, RoundedCornerShape(50))
                        isFocused || isToday -> border(BorderStroke(1.dp, color { primaryColor }), RoundedCornerShape(50))
                        else -> this
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = date.dayOfMonth.toString(),
                color = textColor,
                textAlign = TextAlign.Center,
                style = textStyle
            )
        }
        if (count > 0) {
            Box(
                modifier = Modifier
                    .background(color { indicatorColor }, RoundedCornerShape(2.dp))
                    .width(4.dp)
                    .height(4.dp)
            )
        }
    }
}

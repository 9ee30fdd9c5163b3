/*
 * Shows a live debug list of the messages arriving on one AMB channel. AMBDebugScreen connects the
 * client and subscribes to the channel in an effect keyed on the channel id, while getChannelFlow
 * turns the client's Rx observable for that channel into a Flow that grows a list with every
 * message. The screen collects that list as lifecycle-aware state and draws each entry with
 * AMBDebugRow in a LazyColumn, with gray dividers between rows.
 */
package debug

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zennetec.amb.AMBClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext

/**
 * getChannelFlow, and so its scan operator, is called directly in the composable body; this
 * annotation silences the lint check for that.
 */
@SuppressLint("FlowOperatorInvokedInComposition")
object AMBDebugCompose {

    @Composable
    fun AMBDebugScreen(
        ambClient: AMBClient,
        channelId: String,
        modifier: Modifier = Modifier,
    ) {
        // Connect and subscribe off the main thread whenever the channel changes
        LaunchedEffect(channelId) {
            withContext(Dispatchers.IO) {
                // await suspends until connect completes, so the channel is subscribed only once
                // connected; if connect fails, await throws and subscribeChannel is skipped.
                ambClient.connect(false).await()
                ambClient.subscribeChannel(channelId)
            }
        }

        val messages by getChannelFlow(ambClient, channelId).collectAsStateWithLifecycle(initialValue = emptyList())

        LazyColumn(
            modifier = modifier.fillMaxSize(),
        ) {
            itemsIndexed(messages ?: emptyList()) { index, item ->
                AMBDebugRow(message = item)

                // No divider after the last item
                if (index < (messages?.lastIndex ?: 0)) {
                    Divider(
                        color = Color.Gray,
                        thickness = 1.dp
                    )
                }
            }
        }
    }

    /**
     * Flow of all messages received so far on [channelId], accumulated in arrival order.
     */
    private fun getChannelFlow(ambClient: AMBClient, channelId: String): Flow<List<AMBClient.MessageWrapper>> {
        // scan first emits the empty seed, then a new list per message: after messages A and B it
        // has emitted [], [A], [A, B].
        return ambClient.observeChannel(channelId).asFlow()
            .scan(emptyList()) { messages, message ->
                messages + message
            }
    }

    /**
     * Shows the message's data when it has any, otherwise the whole message.
     */
    @Composable
    fun AMBDebugRow(
        message: AMBClient.MessageWrapper,
    ) {
        // A message whose data is null or empty falls back to the whole message's text.
        val text = if (!message.message.data.isNullOrEmpty()) {
            message.message.data.toString()
        } else {
            message.message.toString()
        }

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            Text(text = text)
        }
    }
}

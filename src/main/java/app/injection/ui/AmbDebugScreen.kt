/*
 * A Compose screen for watching one AMB channel. It has a header row with Back and the client's
 * connection state, then a text field with an Open button, and below them the message view of the
 * opened channel. Two remembered states drive it: the typed text, and the channel last opened.
 * Pressing Open copies the trimmed text into the opened channel, and that recomposes the screen
 * with the message view for it.
 */
package app.injection.ui

import amb.AmbClientHolder
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.model.ThemeColors
import debug.AMBDebugCompose

/**
 * The AMB debug screen: a channel to listen on and, once one is opened, the messages that arrive
 * on it (AMBDebugCompose connects the client and subscribes); Back leaves the screen.
 */
@Composable
fun AmbDebugScreen(themeColors: ThemeColors, ambClientHolder: AmbClientHolder, onBack: () -> Unit) {
    // Keeps the field's text across recompositions; typing changes only this and opens nothing.
    val channelInput = remember { mutableStateOf("") }
    // The channel whose messages are shown; null until Open is pressed with non-blank text.
    val openChannel = remember { mutableStateOf<String?>(null) }
    Column(
        modifier = Modifier.fillMaxSize().background(Color(themeColors.backgroundColor)).padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = onBack) { Text("Back") }
            Text("AMB: ${ambClientHolder.ambClient.connectionState}", color = Color(themeColors.titleTextColor))
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextField(
                value = channelInput.value,
                onValueChange = { channelInput.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Channel") }
            )
            // Trimming drops surrounding spaces, so "  news " opens "news". A blank field sets the
            // channel back to null, which removes the message view. Opening another name replaces
            // the shown channel.
            Button(onClick = { openChannel.value = channelInput.value.trim().ifEmpty { null } }) { Text("Open") }
        }
        // Composed only while a channel is open, and composed again with the new name whenever
        // Open sets a different one.
        openChannel.value?.let { AMBDebugCompose.AMBDebugScreen(ambClientHolder.ambClient, it) }
    }
}

/*
 * Supplies the chat service's shared objects from a single stateless instance. The handler methods
 * return the handler they are given, typed as the common interface. Session ids are read through a
 * Provider on each call, so they follow whatever the stored session holds at that moment. The
 * template map is built by parsing each system message's JSON asset with a map adapter like the
 * one provideMessageJsonAdapter builds.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;
import com.zennetec.nowchat.network.BrandingSettings;
import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.network.StartSessionInformation;
import com.zennetec.nowchat.network.SystemMessage;
import com.zennetec.nowchat.network.handlers.AMBAckHandler;
import com.zennetec.nowchat.network.handlers.ActionMessageHandler;
import com.zennetec.nowchat.network.handlers.AuxiliaryMessageHandler;
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.LiveAgentMessageHandler;
import com.zennetec.nowchat.network.handlers.RichControlHandler;
import com.zennetec.nowchat.network.handlers.SetTopActionHandler;
import com.zennetec.nowchat.network.handlers.StreamingMessageHandler;
import com.zennetec.nowchat.network.handlers.SystemErrorHandler;
import com.zennetec.nowchat.network.handlers.UnknownRichControlHandler;
import com.zennetec.nowchat.repo.BrandingSettingsDao;
import com.zennetec.nowchat.repo.SessionInformationDao;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import javax.inject.Provider;

/**
 * The chat service's bindings, read through the ChatServiceModule_* factories: each incoming
 * message handler bound as an IncomingMessageHandler, the started session's ids, the main thread
 * handler, and the system message templates read from the assets.
 */
public final class ChatServiceModule {

    /**
     * This is the one instance: the private constructor keeps any other from being made, and no
     * method reads instance state.
     */
    public static final ChatServiceModule INSTANCE = new ChatServiceModule();

    private ChatServiceModule() {
    }

    /**
     * Nothing is wrapped: the same AMBAckHandler object comes back and only its static type
     * changes; the other handler methods below do likewise.
     */
    public IncomingMessageHandler provideAMBReflectMessageHandler(AMBAckHandler ackHandler) {
        return ackHandler;
    }

    public IncomingMessageHandler provideActionMessageHandler(ActionMessageHandler actionMessageHandler) {
        return actionMessageHandler;
    }

    public IncomingMessageHandler provideAuxiliaryMessageHandler(AuxiliaryMessageHandler auxiliaryMessageHandler) {
        return auxiliaryMessageHandler;
    }

    public IncomingMessageHandler provideLiveAgentMessageHandler(LiveAgentMessageHandler liveAgentMessageHandler) {
        return liveAgentMessageHandler;
    }

    public IncomingMessageHandler provideRichControlMessageHandler(RichControlHandler richControlHandler) {
        return richControlHandler;
    }

    public IncomingMessageHandler provideSetTopActionHandler(SetTopActionHandler setTopActionHandler) {
        return setTopActionHandler;
    }

    public IncomingMessageHandler provideStreamingMessageHandler(StreamingMessageHandler streamingMessageHandler) {
        return streamingMessageHandler;
    }

    public IncomingMessageHandler provideSystemErrorHandler(SystemErrorHandler systemErrorHandler) {
        return systemErrorHandler;
    }

    public IncomingMessageHandler provideUnknownRichControlHandler(UnknownRichControlHandler unknownRichControlHandler) {
        return unknownRichControlHandler;
    }

    /** The stored branding settings. */
    public BrandingSettings provideBrandingSettings(BrandingSettingsDao brandingSettingsDao) {
        return brandingSettingsDao.get();
    }

    /**
     * Builds a new repository on each call.
     */
    public ChatAgentStateRepository provideChatAgentStateRepository() {
        return new ChatAgentStateRepository();
    }

    /** The stored start-session response; null before a session has started. */
    public StartSessionInformation provideSessionStartMessage(SessionInformationDao sessionInfoDao) {
        return sessionInfoDao.get();
    }

    /**
     * Reads the session through the provider at call time; with no stored session the id is null
     * rather than an exception.
     */
    public String provideConsumerAccountId(Provider<StartSessionInformation> startSessionResponseProvider) {
        StartSessionInformation information = startSessionResponseProvider.get();
        return information != null ? information.getConsumerAccountId() : null;
    }

    public String provideGuestSessionId(Provider<StartSessionInformation> startSessionResponseProvider) {
        StartSessionInformation information = startSessionResponseProvider.get();
        return information != null ? information.getGuestSessionIdentifier() : null;
    }

    public String provideSessionId(Provider<StartSessionInformation> startSessionResponseProvider) {
        StartSessionInformation information = startSessionResponseProvider.get();
        return information != null ? information.getSessionId() : null;
    }

    /**
     * Builds a new Handler on each call, each posting to the main looper.
     */
    public Handler provideMainThreadHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /** Reads a message as a JSON object of string keys. */
    public JsonAdapter<Map<String, Object>> provideMessageJsonAdapter(Moshi moshi) {
        // Values are typed Object, so nested objects and arrays come back as maps and lists that
        // the caller must cast.
        return moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class));
    }

    /**
     * The template of each system message type, read from the asset file its SystemMessage
     * names, in declaration order of the types.
     */
    public Map<MessageType, Map<String, Object>> provideMessageTemplateMap(AssetManager assetManager,
                                                                       JsonAdapter<Map<String, Object>> jsonAdapter) {
        Map<MessageType, Map<String, Object>> templates = new LinkedHashMap<>();
        for (MessageType type : MessageType.values()) {
            // Only types whose control is a SystemMessage get an entry; the others are absent from
            // the map, not mapped to null.
            if (type.getControlType() instanceof SystemMessage) {
                String fileName = ((SystemMessage) type.getControlType()).getTemplateFileName();
                // Both resources close when the block ends, scanner first. For example,
                // AMB_CLIENT_ECHO opens amb_client_echo.json from the assets.
                try (InputStream stream = assetManager.open(fileName);
                     Scanner scanner = new Scanner(stream, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
                    // The \A delimiter makes the whole stream one token, so next() returns the
                    // full file. An empty file has no token, so the empty string goes to the
                    // adapter instead.
                    templates.put(type, jsonAdapter.fromJson(scanner.hasNext() ? scanner.next() : ""));
                } catch (IOException e) {
                    // A missing asset or an IOException from parsing aborts the whole map; it is
                    // rethrown unchecked so the method needs no throws clause.
                    throw new UncheckedIOException(e);
                }
            }
        }
        return templates;
    }

    /**
     * The Application itself is the Context handed out, so that context lives as long as the app.
     */
    public Context providesContext(Application application) {
        return application;
    }
}

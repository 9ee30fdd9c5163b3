package com.zennetec.nowchat.network

/**
 * Kind of an incoming or stored chat message. Each type carries the control it stands for: a rich
 * control (matched by uiType), an action message (matched by actionMessage.type), a system
 * template (matched against the template file of that name), or none.
 */
enum class MessageType(val controlType: ControlType?) {
    UNKNOWN_MESSAGE(null),
    UNKNOWN_RICH_CONTROL(RichControl(null, RichControl.Type.OUTPUT)),
    LIVE_AGENT_MESSAGE(null),

    // Input rich controls
    TOPIC_PICKER_MESSAGE(RichControl("TopicPicker", RichControl.Type.INPUT)),
    BOOLEAN_CONTROL_MESSAGE(RichControl("Boolean", RichControl.Type.INPUT)),
    CUSTOM_CONTROL_MESSAGE(RichControl("CustomControl", RichControl.Type.INPUT)),
    LIST_PICKER_CONTROL_MESSAGE(RichControl("Picker", RichControl.Type.INPUT)),
    INPUT_TEXT_CONTROL_MESSAGE(RichControl("InputText", RichControl.Type.INPUT)),
    MULTI_PART_CONTROL_MESSAGE(RichControl("MultiPart", RichControl.Type.INPUT)),
    DATE_PICKER_CONTROL_MESSAGE(RichControl("Date", RichControl.Type.INPUT)),
    TIME_PICKER_CONTROL_MESSAGE(RichControl("Time", RichControl.Type.INPUT)),
    DATE_TIME_PICKER_CONTROL_MESSAGE(RichControl("DateTime", RichControl.Type.INPUT)),
    FILE_UPLOAD_CONTROL_MESSAGE(RichControl("FileUpload", RichControl.Type.INPUT)),

    // Output rich controls
    SYSTEM_ERROR_CONTROL_MESSAGE(RichControl("SystemError", RichControl.Type.OUTPUT)),
    OUTPUT_TEXT_CONTROL_MESSAGE(RichControl("OutputText", RichControl.Type.OUTPUT)),
    IMAGE_OUTPUT_CONTROL_MESSAGE(RichControl("OutputImage", RichControl.Type.OUTPUT)),
    LINK_CONTROL_MESSAGE(RichControl("OutputLink", RichControl.Type.OUTPUT)),
    DYNAMIC_LOADER_CONTROL_MESSAGE(RichControl("DynamicLoader", RichControl.Type.OUTPUT)),
    GROUPED_PARTS_OUTPUT_CONTROL_MESSAGE(RichControl("GroupedPartsOutputControl", RichControl.Type.OUTPUT)),
    OUTPUT_HTML_CONTROL_MESSAGE(RichControl("OutputHtml", RichControl.Type.OUTPUT)),
    OUTPUT_UNFURLING_CARD_CONTROL_MESSAGE(RichControl("OutputUnfurlingCard", RichControl.Type.OUTPUT)),
    OUTPUT_TABLE_CONTROL_MESSAGE(RichControl("OutputTable", RichControl.Type.OUTPUT)),
    OUTPUT_CARD_CONTROL_MESSAGE(RichControl("OutputCard", RichControl.Type.OUTPUT)),

    // Action messages
    SYSTEM(ActionMessage("System")),
    SEPARATOR(ActionMessage("Separator")),
    START_SPINNER(ActionMessage("StartSpinner")),
    STOP_SPINNER(ActionMessage("StopSpinner")),
    SWITCH_TO_LIVE_AGENT(ActionMessage("SwitchToLiveAgent")),
    SWITCH_TO_VIRTUAL_AGENT(ActionMessage("SwitchToVirtualAgent")),
    SWITCH_TO_AUTO_PILOT(ActionMessage("SwitchToAutoPilot")),
    CONNECT_TO_LIVE_AGENT(ActionMessage("ConnectToLiveAgent")),
    SUBSCRIBE_TO_CHAT_PRESENCE(ActionMessage("SubscribeToChatPresence")),
    SUBSCRIBE_TO_SUPPORT_QUEUE(ActionMessage("SubscribeToSupportQueue")),
    TOPIC_FINISHED(ActionMessage("TopicFinished")),
    CHAT_SUB_HEADER_MESSAGE(ActionMessage("ChatSubHeader")),
    PROCESSING_MESSAGE(ActionMessage("Processing")),

    // System messages, matched against a template
    AMB_REFLECTED_CLIENT_MESSAGE(SystemMessage("amb_reflected_client_message.json")),
    AMB_CLIENT_ECHO(SystemMessage("amb_client_echo.json")),
    START_LIVE_AGENT_SUPPORT_ACKNOWLEDGEMENT_MESSAGE(SystemMessage("start_live_agent_support_acknowledgement_message.json")),
    SET_TOP_ACTIONS_MESSAGE(SystemMessage("set_top_actions_message.json")),

    STANDARD_SEARCH_RESULTS(AuxiliaryMessage),
    STREAMING_MESSAGE(StreamingMessage);

    /**
     * True for rich controls that wait for the user's answer.
     */
    fun isInputRichControl(): Boolean = (controlType as? RichControl)?.type == RichControl.Type.INPUT

    companion object {
        /**
         * Rich control type for a uiType; a uiType no type knows gives UNKNOWN_RICH_CONTROL.
         */
        fun fromUiTypeString(uiType: String): MessageType =
            entries.firstOrNull { (it.controlType as? RichControl)?.uiType?.equals(uiType, ignoreCase = true) == true }
                ?: UNKNOWN_RICH_CONTROL

        /**
         * Action message type for an actionMessage.type, or null when none matches.
         */
        fun fromActionMessageTypeString(type: String): MessageType? =
            entries.firstOrNull { (it.controlType as? ActionMessage)?.actionMessageType?.equals(type, ignoreCase = true) == true }
    }
}

package logging;

/**
 * The stored choice for links that lead outside the instance: nothing chosen yet (the user is
 * asked), load them in place accepting the risk, or hand them to the external browser.
 */
public enum LogLevel {
    DEFAULT,
    ACCEPT_RISK,
    USE_EXTERNAL_BROWSER
}

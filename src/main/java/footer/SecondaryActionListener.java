package footer;

/**
 * A screen that reacts to the secondary action of the host's footer/tab bar
 * (listtemplate.ListTemplateFragment re-applies its toolbar style there).
 */
public interface SecondaryActionListener {
    void onSecondaryAction();
}

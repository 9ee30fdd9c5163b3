package headless;

/**
 * Marks a fragment without a screen of its own (one that works for the activity in the background).
 * FragmentNavigator leaves such fragments in place when it removes the fragments of other screens.
 */
public interface HeadlessFragment {
}

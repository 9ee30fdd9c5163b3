package app.quickactions

import androidx.fragment.app.Fragment

/**
 * The screen of a landing page's quick actions menu; the application component injects it
 * (it has nothing injected yet: no caller opens it or reads a member of it).
 */
class QuickActionsFragment : Fragment()

package parameterstate

import app.action.ParameterAction2

/** No action yet: the parameter screen's starting state. */
object ParameterActionNone : ParameterAction2

package app.parameter

/**
 * The parameter a parameter input row (ParameterInputBinding2) shows. No caller reads a member of
 * it yet.
 */
interface ParameterModel

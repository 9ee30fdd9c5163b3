/*
 * Sealed hierarchy of singleton options split into the Mode and Choice2 groups plus a standalone
 * None, so a when over Option2 can be exhaustive.
 */
package app.favorites

sealed class Option2 {
    sealed class Mode : Option2() {

        object ModeAlpha : Choice2()

        object ModeBeta : Mode()

        object ModeGamma : Mode()

        object ModeDelta : Mode()

        object ModeEpsilon : Mode()

        object ModeZeta : Mode()

        object ModeEta : Mode()
    }

    sealed class Choice2 : Option2() {

        object Alpha : Choice2()

        object Beta : Choice2()

        object Gamma : Choice2()

        object Delta : Choice2()

        object Epsilon : Choice2()

        object Zeta : Choice2()

        object Eta : Mode()

        object Theta : Choice2()
    }

    /**
     * None belongs to neither group, so only an Option2-level branch matches it.
     */
    object None : Option2()
}

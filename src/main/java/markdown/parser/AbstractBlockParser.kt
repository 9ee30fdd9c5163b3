/*
 * A base for block parsers that cache one computed result together with the offset it applies to,
 * and answer later queries from that cache. Subclasses supply computeOffset, computeResult and the
 * default action, and they call setResult to store both values. handleAction runs the resolved
 * action on the marker and the output node.
 */
package markdown.parser

import f50.c.a_2
import f50.g
import g50.b

abstract class AbstractBlockParser(
    protected val constraints: b,
    private val marker: g.a_2
) : BlockParser {

    private var currentResult: BlockParser.Result? = null

    /**
     * The value starts at -2 so that the first offset query recomputes. Once -1 is stored, it is
     * never recomputed and results cancel.
     */
    private var cachedOffset: Int = -2

    override fun getOffset(pos: a_2): Int {
        return if (currentResult != null) {
            // Once setResult has stored a result, the offset is always one past the current
            // position.
            pos.h() + 1
        } else {
            if (cachedOffset != -1 && cachedOffset <= pos.h()) {
                cachedOffset = computeOffset(pos)
            }

            cachedOffset
        }
    }

    protected abstract fun computeOffset(pos: a_2): Int

    override fun getParserConstraints() = constraints

    override fun getResult(pos: a_2, currentConstraints: b): BlockParser.Result {
        // With no stored result, a cachedOffset of 5 at position 3 cancels because 5 exceeds 3,
        // while at position 5 the result is computed. With a stored result at another position,
        // the parser passes.
        return if (cachedOffset == pos.h() || currentResult == null) {
            if (cachedOffset != -1 && cachedOffset <= pos.h()) {
                if (cachedOffset < pos.h() && !canContinue(pos)) {
                    BlockParser.Result.cancel()
                } else {
                    currentResult ?: computeResult(pos, currentConstraints)
                }
            } else {
                BlockParser.Result.cancel()
            }
        } else {
            BlockParser.Result.pass()
        }
    }

    protected abstract fun computeResult(pos: a_2, currentConstraints: b): BlockParser.Result

    override fun handleAction(dirtyAction: BlockParser.Action): Boolean {
        // DEFAULT is resolved first, so a NOTHING returned by getDefaultAction also counts as
        // unhandled.
        val action = if (dirtyAction == BlockParser.Action.DEFAULT) getDefaultAction() else dirtyAction

        action.execute(marker, getOutputNode())
        return action != BlockParser.Action.NOTHING
    }

    /**
     * Action used in place of [BlockParser.Action.DEFAULT].
     */
    protected abstract fun getDefaultAction(): BlockParser.Action

    abstract fun getOutputNode(): v40.a_2

    protected fun setResult(offset: Int, result: BlockParser.Result) {
        cachedOffset = offset
        currentResult = result
    }
}
